/*
 * A screen with three tappable areas: one opens MakeLevelActivity, one opens PkIndexActivity, and
 * a back icon closes the screen. Its binding class routes all three clicks to onViewClicked.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirira.R;

public class ChallengeActivity extends BaseActivity {
    @Override
    protected void initData() {

    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_challenge;
    }

    @OnClick({R.id.constraintLayout_make_level, R.id.constraintLayout_pk,R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the three ids in the annotation are bound to this method, so the switch needs no
        // default case.
        switch (view.getId()) {
            case R.id.constraintLayout_make_level:
                MakeLevelActivity.start(this);
                break;
            case R.id.constraintLayout_pk:
                PkIndexActivity.start(this);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public static void start(Context context) {
        // Carries no extras; the screen needs no input from its caller.
        Intent intent = new Intent(context, ChallengeActivity.class);
        context.startActivity(intent);
    }
}
