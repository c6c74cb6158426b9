/*
 * Test screen that shows layout act_for_test and, in initViewAndEvents, fills its
 * ExamSpellContainer with the fixed text "_ the weekend". start() opens it from any Context;
 * initData does nothing.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.ExamSpellContainer;
import com.mirira.R;

/**
 * 测试
 */
public class ForTestActivity extends BaseActivity {

    @BindView(R.id.examSpellContainer)
    ExamSpellContainer examSpellContainer;

    @Override
    protected void initViewAndEvents() {
        examSpellContainer.setContainerChild("_ the weekend",true);
    }

    // 跳转到当前的Activity
    public static void start(Context context) {
        Intent intent = new Intent(context, ForTestActivity.class);
        context.startActivity(intent);
    }

    // 重写的方法
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_for_test;
    }

    @Override
    protected void initData() {

    }

}
