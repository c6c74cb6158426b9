/*
 * Settings screen with two checkboxes, each backed by an MMKV boolean: the first holds whether
 * exercise sound is on, the second whether push is on. Both default to true when the key was never
 * written. Toggling a box writes its new state at once, so nothing is saved on leaving. Two rows
 * open the address manager and the definition manager. The presenter callback updateMySettingView
 * copies the first box's state into the app-wide setting and shows a toast.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.module.my.UserContract;
import com.mirira.module.my.UserModel;
import com.mirira.module.my.UserPresenter;
import com.tencent.mmkv.MMKV;

public class SettingActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.SettingView {

    @BindView(R.id.definition_switch)
    CheckBox definitionSwitch;
    @BindView(R.id.chys)
    CheckBox chys;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_setting;
    }

    @Override
    protected void initViewAndEvents() {
        // 练习音效开关
        boolean is_exercise_music_open = MMKV.defaultMMKV().decodeBool("is_exercise_music_open", true);
        // setChecked runs before the listener is attached, so restoring the saved value does not
        // write it back.
        definitionSwitch.setChecked(is_exercise_music_open);
        definitionSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                MMKV.defaultMMKV().encode("is_exercise_music_open", true);
            } else {
                MMKV.defaultMMKV().encode("is_exercise_music_open", false);
            }
        });

        // 推送开关
        boolean is_ys_push_open = MMKV.defaultMMKV().decodeBool("is_ys_push_open", true);
        chys.setChecked(is_ys_push_open);
        chys.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                MMKV.defaultMMKV().encode("is_ys_push_open", true);
            } else {
                MMKV.defaultMMKV().encode("is_ys_push_open", false);
            }
        });
    }

    @Override
    protected void initData() {

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.pron_cont, R.id.constraintLayout_address})
    public void viewClick(View view) {
        // Both row ids reach this method through the binding; any other id does nothing.
        switch (view.getId()) {
            case R.id.constraintLayout_address:
                AddressManagerActivity.start(this);
                break;
            case R.id.pron_cont:
                DefinitionManagerActivity.start(context);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateMySettingView(Object o) {
        // Stores checked as 1 and unchecked as 0 on the shared setting object.
        QjyApp.getSetting().show_list_definition = definitionSwitch.isChecked() ? 1 : 0;
        ToastUtils.showCenterToast("设置成功");
    }
}
