/*
 * Settings screen for the default pronunciation voice, stored as default_pron_voice: 1 for ame, 2
 * for bre, 3 for all. Three check boxes act as one choice. On load, the box matching the app-wide
 * QjyApp.getSetting() object is checked. A user tap checks the tapped box, unchecks the other two,
 * writes the new code into that shared object and sends it to the server through the presenter.
 * getMySettingsView can also check a box from a server SettingDTO.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import butterknife.BindView;

import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.UserSettingBean;
import com.mirira.bean.dto.SettingDTO;
import com.mirira.module.my.UserContract;
import com.mirira.module.my.UserModel;
import com.mirira.module.my.UserPresenter;

import java.util.HashMap;
import java.util.Map;

public class DefinitionManagerActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.DefinitionManagerView {

    @BindView(R.id.all_check)
    CheckBox allCheck;
    @BindView(R.id.ame_check)
    CheckBox ameCheck;
    @BindView(R.id.bre_check)
    CheckBox breCheck;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_definition_manager;
    }

    @Override
    protected void initViewAndEvents() {
        allCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only during a user touch, so the programmatic setChecked calls in
            // this class pass through without updating or sending anything.
            if (!buttonView.isPressed()) return;
            // A tap on the checked box keeps it checked and sends no request.
            if (!isChecked) buttonView.setChecked(true);
            // The shared setting object is changed before the request is sent, and
            // updateMySettingView ignores the reply, so the local value does not wait for the
            // server.
            if (isChecked) {
                allCheck.setChecked(isChecked);
                setCheckedView(ameCheck, breCheck);
                QjyApp.getSetting().default_pron_voice = 3;
                Map<String, String> params = new HashMap<>();
                params.put("default_pron_voice", "3");
                mPresenter.updateMySetting(params);
            }
        });
        ameCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            // Same rule as the first box: re-checking the tapped box means a tap cannot leave no
            // option selected.
            if (!isChecked) buttonView.setChecked(true);
            if (isChecked) {
                ameCheck.setChecked(isChecked);
                setCheckedView(breCheck, allCheck);
                QjyApp.getSetting().default_pron_voice = 1;
                Map<String, String> params = new HashMap<>();
                params.put("default_pron_voice", "1");
                mPresenter.updateMySetting(params);
            }
        });

        breCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            if (!isChecked) buttonView.setChecked(true);
            if (isChecked) {
                breCheck.setChecked(isChecked);
                setCheckedView(allCheck, ameCheck);
                QjyApp.getSetting().default_pron_voice = 2;
                Map<String, String> params = new HashMap<>();
                params.put("default_pron_voice", "2");
                mPresenter.updateMySetting(params);
            }
        });
    }

    @Override
    protected void initData() {
        refreshMySettingData();
    }

    private void refreshMySettingData() {
        UserSettingBean bean = QjyApp.getSetting();
        // Any code other than 3 or 2, including 0 or an unknown value, falls back to the ame box.
        if (3 == bean.default_pron_voice) {
            allCheck.setChecked(true);
            setCheckedView(ameCheck, breCheck);
        } else if (2 == bean.default_pron_voice) {
            breCheck.setChecked(true);
            setCheckedView(allCheck, ameCheck);
        } else {
            ameCheck.setChecked(true);
            setCheckedView(breCheck, allCheck);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DefinitionManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void getMySettingsView(SettingDTO data) {
        // A null setting leaves the boxes as they are. Unlike refreshMySettingData, any code other
        // than 1 or 2 selects all here.
        if (data.setting != null) {
            if (data.setting.default_pron_voice == 1) {
                ameCheck.setChecked(true);
            } else if (data.setting.default_pron_voice == 2) {
                breCheck.setChecked(true);
            } else {
                allCheck.setChecked(true);
            }
        }
    }

    @Override
    public void updateMySettingView(String data) {

    }

    /**
     * Unchecks both boxes; callers pass the two that are not the chosen one.
     */
    private void setCheckedView(CheckBox checkBox, CheckBox checkBox1) {
        checkBox.setChecked(false);
        checkBox1.setChecked(false);
    }
}
