/*
 * Text-entry screen whose only handled mode, CREATE_USER_NOTE, sends the typed text as a user note
 * for the id passed in the intent. start packs the type, initial text, hint and id as extras, and
 * initData unpacks them. The title bar's right action validates the text and then calls the
 * presenter.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.module.word.WordDetailContract;
import com.mirira.module.word.WordDetailModel;
import com.mirira.module.word.WordDetailPresenter;

import java.util.HashMap;
import java.util.Map;

public class EditTextActivity extends BaseActivity<WordDetailPresenter, WordDetailModel> implements WordDetailContract.View {

    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    /**
     * Stays -1 until initData reads the intent, which falls back to 1 (CREATE_USER_NOTE) when no
     * type extra is present.
     */
    private int type = -1;
    private String id;
    public static final int CREATE_USER_NOTE = 1;

    public static void start(Context context, int type, String value, String defaultValue, String id) {
        Intent intent = new Intent(context, EditTextActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        intent.putExtra("id", id);
        intent.putExtra("defaultValue", defaultValue);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_edit_text;
    }

    @Override
    protected void initViewAndEvents() {
        titleBar.setOnRightClickListener(v -> postEditEvent());
    }

    /**
     * For any other type the right action does nothing.
     */
    private void postEditEvent() {
        if (type == CREATE_USER_NOTE) {//创建用户自定义笔记
            if (TextUtils.isEmpty(edit.getText().toString())) {
                ToastUtils.showCenterToast("内容不能为空");
                return;
            }
            // Length counts UTF-16 chars, so 100 characters pass and 101 fail. Whitespace-only
            // text passes the empty check above.
            if (edit.getText().toString().length() > 100) {
                ToastUtils.showCenterToast("内容不能超过100字");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("content", edit.getText().toString());
            // Finishes right after handing the request to the presenter, without waiting for its
            // result.
            mPresenter.createUserNote(id, params);
            finish();
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        id = intent.getStringExtra("id");
        edit.setText(intent.getStringExtra("value"));
        edit.setHint(intent.getStringExtra("defaultValue"));
    }


}
