/*
 * Relays a click on an English-to-Chinese PK option back to its EnglishToChinesePkFrag. All six
 * collaborators are fixed in final fields when the listener is created. onClick only calls the
 * fragment's handleOptionClick with them and the tapped view, so this class holds no logic of its
 * own.
 */
package com.mirira.ui.fragment;

import android.view.View;

import com.mirira.bean.PKDoExerciseBean;
import com.mirira.bean.PkOptionReviewEntity;
import com.mirira.bean.PkResultBean;
import com.mirira.view.PkExamSelectTextView;

/**
 * 英译中PK题点击事件处理
 */
public final class EnglishToChinesePkOptionClickListener implements PkExamSelectTextView.OnClickListener {
    private final EnglishToChinesePkFrag frag;
    private final PkResultBean resultBean;
    private final PkExamSelectTextView selectTextView;
    private final PkOptionReviewEntity reviewEntity;
    private final PKDoExerciseBean.QuestionListBean questionBean;
    private final Runnable runnable;

    public EnglishToChinesePkOptionClickListener(EnglishToChinesePkFrag englishToChinesePkFrag, PkResultBean pkResultBean, PkExamSelectTextView pkExamSelectTextView, PkOptionReviewEntity pkOptionReviewEntity, PKDoExerciseBean.QuestionListBean questionListBean, Runnable runnable) {
        this.frag = englishToChinesePkFrag;
        this.resultBean = pkResultBean;
        this.selectTextView = pkExamSelectTextView;
        this.reviewEntity = pkOptionReviewEntity;
        this.questionBean = questionListBean;
        this.runnable = runnable;
    }

    @Override // com.mirira.view.PkExamSelectTextView.OnClickListener
    public final void onClick(View view) {
        // Argument order must match handleOptionClick's parameter list. The runnable is passed
        // through untouched, and the fragment decides whether to run it.
        this.frag.handleOptionClick(this.resultBean,this.selectTextView,this.reviewEntity,this.questionBean,this.runnable, view);
    }
}
