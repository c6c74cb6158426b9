/*
 * Shows a completion screen whose title, word-count line and encouragement text are chosen from an
 * integer page type passed in the launch intent. Callers go through start, which packs the type
 * and counts into extras under the same keys that initViewAndEvents reads back, so the key strings
 * must match on both sides. The texts are set once from the intent and nothing here changes them
 * later.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTextView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.application.QjyApp;

public class FinishExerciseActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_start_exercise)
    CommonTextView tvStartExercise;

    public static void start(Context context, int type, int wordsNum, int wrongNum) {
        Intent intent = new Intent(context, FinishExerciseActivity.class);
        intent.putExtra("pageType", type);
        intent.putExtra("wordNum", wordsNum);
        intent.putExtra("wrongNum", wrongNum);
        context.startActivity(intent);
    }

    /**
     * Overload for callers with no wrong-answer count; it passes 0, so type 1 would report zero
     * wrong questions.
     */
    public static void start(Context context, int type, int wordsNum) {
        start(context, type, wordsNum, 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_finish_exercise;
    }

    @Override
    protected void initViewAndEvents() {
        // Missing extras fall back to type 1 and zero counts, so an intent without extras shows
        // the first variant with 0 words.
        int pageType = getIntent().getIntExtra("pageType", 1);
        int wordNum = getIntent().getIntExtra("wordNum", 0);
        int wrongNum = getIntent().getIntExtra("wrongNum", 0);
        String title = "完成复习";
        String content = null;
        String des = null;
        // Types 1 to 4 each set a title, content and description, and only type 1 includes the
        // wrong count: wordNum 20 and wrongNum 3 give a line listing 20 words and 3 wrong
        // questions. Any other type leaves all three texts null.
        switch (pageType) {
            case 1:
                title = "完成复习";
                content = "共" + wordNum + "个单词，" + wrongNum + "道错题";
                des = "本次复习完成，马克快来巩固提升一下吧！";
                break;
            case 2:
                title = "完成复习";
                content = "共" + wordNum + "个单词";
                des = "本次复习完成，马克快来小试牛刀一下吧！";
                break;
            case 3:
                title = "完成学习";
                content = "共" + wordNum + "个单词";
                des = "本次学习完成，马克快来小试牛刀一下吧！";
                break;
            case 4:
                title = "完成自学";
                content = "共" + wordNum + "个单词";
                des = "本次自学完成，马克快来小试牛刀一下吧！";
                break;
            default:
                title = null;
                break;
        }

        titleBar.setCenterString(title);
        tvContent.setText(content);
        tvDescription.setText(des);
    }

    @Override
    protected void initData() {

    }


    /**
     * Tapping the start button only shows a centred toast through the application context.
     */
    @OnClick(R.id.tv_start_exercise)
    public void onViewClicked() {
        ToastUtils.showCenterToast(QjyApp.getContext(), "start");
    }
}
