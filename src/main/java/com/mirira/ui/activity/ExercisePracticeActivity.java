/*
 * Hosts question fragments for a practice session. initViewAndEvents reads testId and fromWhere,
 * creates seven question fragments, adds them all to one container in a single transaction, and
 * then hides every one through showOrHind(null). initData asks the presenter to start the exercise
 * for testId, using the current book and class ids from QjyApp. Which fragment is visible depends
 * only on showOrHind, which always hides the whole list before optionally showing one.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.QjySeekBar;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.StudySectionBean;
import com.mirira.module.classroom.study.StudySectionContract;
import com.mirira.module.classroom.study.StudySectionModel;
import com.mirira.module.classroom.study.StudySectionPresenter;
import com.mirira.ui.fragment.ChineseToEnglishToCFrag;
import com.mirira.ui.fragment.EnglishToChineseToCFrag;
import com.mirira.ui.fragment.FullSpellSelectToCFrag;
import com.mirira.ui.fragment.ListeningSelectionToCFrag;
import com.mirira.ui.fragment.ListeningWordAnywhereFrag;
import com.mirira.ui.fragment.PhonicsToCFrag;
import com.mirira.ui.fragment.SimpleSpellToCFrag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExercisePracticeActivity extends BaseActivity<StudySectionPresenter, StudySectionModel> implements StudySectionContract.View, StudySectionContract.ErrorView {
    @BindView(R.id.exam_frag_container)
    RelativeLayout examFragContainer;
    @BindView(R.id.exercise_seek_bar)
    QjySeekBar exerciseSeekBar;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_center_top)
    TextView tvCenterTop;
    @BindView(R.id.tv_type)
    TextView tvType;

    private int testId;
    private String fromWhere;

    /**
     * Holds the seven question fragments in the order they were added; showOrHind walks this list
     * to hide them.
     */
    private List<Fragment> fragments;
    private ChineseToEnglishToCFrag chineseToEnglishToCFrag;
    private EnglishToChineseToCFrag englishToChineseToCFrag;
    private SimpleSpellToCFrag simpleSpellToCFrag;
    private ListeningSelectionToCFrag listeningSelectionToCFrag;
    private FullSpellSelectToCFrag fullSpellSelectToCFrag;
    private PhonicsToCFrag phonicsToCFrag;
    private ListeningWordAnywhereFrag listeningWordAnywhereFrag;

    public static void start(Context context, int testId, String fromWhere) {
        Intent intent = new Intent(context, ExercisePracticeActivity.class);
        intent.putExtra("testId", testId);
        intent.putExtra("fromWhere", fromWhere);
        context.startActivity(intent);
    }

    @Override
    protected void initViewAndEvents() {
        // testId defaults to 0 when the extra is missing.
        testId = getIntent().getIntExtra("testId", 0);
        fromWhere = getIntent().getStringExtra("fromWhere");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction mTran = fm.beginTransaction();
        chineseToEnglishToCFrag = new ChineseToEnglishToCFrag();
        englishToChineseToCFrag = new EnglishToChineseToCFrag();
        simpleSpellToCFrag = new SimpleSpellToCFrag();
        listeningSelectionToCFrag = new ListeningSelectionToCFrag();
        fullSpellSelectToCFrag = new FullSpellSelectToCFrag();
        phonicsToCFrag = new PhonicsToCFrag();
        listeningWordAnywhereFrag = new ListeningWordAnywhereFrag();
        fragments = new ArrayList<>();
        fragments.add(chineseToEnglishToCFrag);
        fragments.add(englishToChineseToCFrag);
        fragments.add(simpleSpellToCFrag);
        fragments.add(listeningSelectionToCFrag);
        fragments.add(fullSpellSelectToCFrag);
        fragments.add(phonicsToCFrag);
        fragments.add(listeningWordAnywhereFrag);
        // All seven fragments share the contain_ll container and stack on top of each other, so
        // hide and show decide which one is seen.
        mTran.add(R.id.contain_ll, chineseToEnglishToCFrag);
        mTran.add(R.id.contain_ll, englishToChineseToCFrag);
        mTran.add(R.id.contain_ll, simpleSpellToCFrag);
        mTran.add(R.id.contain_ll, listeningSelectionToCFrag);
        mTran.add(R.id.contain_ll, fullSpellSelectToCFrag);
        mTran.add(R.id.contain_ll, phonicsToCFrag);
        mTran.add(R.id.contain_ll, listeningWordAnywhereFrag);
        // This commit is queued before the hide transaction in showOrHind, and the fragment
        // manager runs queued transactions in commit order, so the fragments exist before they are
        // hidden.
        mTran.commit();
        showOrHind(null);
    }

    /**
     * Hides every fragment in the list, then shows f if it is not null; passing null leaves all of
     * them hidden. commitAllowingStateLoss does not throw if the activity state has already been
     * saved, but then the change may not survive recreation.
     */
    private void showOrHind(Fragment f) {
        FragmentManager mFagManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFagManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            transaction.hide(fragments.get(i));
        }
        if (f != null) {
            transaction.show(f);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        // book_id and class_id are read from app-wide fields on QjyApp, so the request carries
        // whatever values those fields hold at this moment.
        Map<String, Integer> paramsMap = new HashMap<>();
        paramsMap.put("book_id", QjyApp.currentExerciseBookId);
        paramsMap.put("class_id", QjyApp.currentExerciseClassId);
        mPresenter.getExerciseStart(testId, paramsMap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the iv_close click to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_exercise_practice;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
    }

    @Override
    public void setSectionView(StudySectionBean studySectionBean) {

    }

    @Override
    public void exerciseStart(ExerciseToCBean exerciseToCBean) {

    }

    @Override
    public void commitTestResult() {

    }

    @Override
    public void commitReviewTest(ExerciseResultBean resultBean) {

    }

    @Override
    public void errorView() {

    }

    @Override
    public void error() {

    }
}
