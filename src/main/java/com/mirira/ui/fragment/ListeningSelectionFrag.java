/*
 * Runs one listening multiple-choice question inside either ExerciseActivity or TestActivity. Each
 * ListBean observed on event_test_activity_5 resets the state, plays the entry's audio once with a
 * trumpet animation and starts a fresh ResultEntry. It also rebuilds one option view per option,
 * noting which index matches node.id. A tap goes through setTrueOrFalse, which records the answer
 * and, depending on the host activity, either judges it at once or defers the display to
 * TestActivity's callback. A correct Exercise answer or any Test answer then reaches toNext, which
 * adds the entry to that activity's static postBean. The event_word_detail_to_exercise_to_c
 * message re-enables option clicks.
 */
package com.mirira.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_base.view.AgileAnimationDrawable;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseFragment;
import com.mirafen.lib_common_ui.utils.UIUtil;
import com.mirafen.lib_common_ui.view.ExamToCSelectTextView;
import com.mirira.R;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.ResultEntry;
import com.mirira.ui.activity.ExerciseActivity;
import com.mirira.ui.activity.TestActivity;
import com.mirira.ui.activity.WordNewDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListeningSelectionFrag extends
        BaseFragment{
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @BindView(R.id.tv_dont_know)
    TextView tvDontKnow;
    @BindView(R.id.tv_question_container_ll)
    LinearLayout containerLl;
    private boolean isDontKnow;
    private ExerciseToCBean.ListBean testBean;
    private ResultEntry resultEntry;
    /**
     * Index in containerLl of the option whose id equals testBean.node.id; it is assigned only
     * when an option matches.
     */
    private int rightPosition;
    /**
     * Last tapped index, read later by the TestActivity callback to mark that option right or
     * wrong.
     */
    private int selectPosition;
    private AgileAnimationDrawable animDrawable;
    private boolean isClickOption;
    /**
     * Mirrors the player's playing state through the listener; the play button ignores taps while
     * it is true.
     */
    private boolean mIsPlaying;
    private AudioPlayerManager playerManager;
    /**
     * Guards onResume so the bus observer is registered once per fragment instance, although
     * onResume runs every time the fragment resumes.
     */
    private boolean isObserved;

    @Override
    protected void initViewAndEvents() {
        // The three trumpet frames are handed to AnimUtil to build the animation shown on ivBtn
        // while audio plays.
        int[] images = {
                R.mipmap.icon_listen_trumpet_2, R.mipmap.icon_listen_trumpet_0, R.mipmap.icon_listen_trumpet_1
        };
        animDrawable = AnimUtil.getAnimDrawableY(getActivity(), images, ivBtn);
    }

    /**
     * @Description 去下一关
     */
    private void toNext() {
        // In ExerciseActivity the activity's wrong-click count is copied into the entry before it
        // is appended and the activity is notified.
        FragmentActivity activity = getActivity();
        if (activity instanceof ExerciseActivity) {
            ExerciseActivity exerciseActivity = (ExerciseActivity) activity;
            resultEntry.wrong_num = exerciseActivity.getWrongClickNum();
            ExerciseActivity.postBean.result.add(resultEntry);
            exerciseActivity.postEventToAct();
        } else if (activity instanceof TestActivity) {
            // In TestActivity the entry gets the current progress, any earlier entry with the same
            // answer_id is removed so that re-answering replaces rather than duplicates, and
            // isCheckAnswer is set to "1".
            TestActivity testActivity = (TestActivity) activity;
            resultEntry.question_index = testActivity.getProgress();
            //如果数据存在 去重
            Iterator<ResultEntry> iterator = TestActivity.postBean.result.iterator();
            while (iterator.hasNext()) {
                ResultEntry result = iterator.next();
                if (result.answer_id == resultEntry.answer_id) {
                    iterator.remove();
                }
            }
            TestActivity.postBean.result.add(resultEntry);
            TestActivity.isCheckAnswer = "1";
        }
    }

    @Override
    protected void initData() {
        // INVISIBLE keeps the button's layout space; making it unclickable as well means
        // onViewClicked never sees a don't-know tap in a test.
        if (getActivity() instanceof TestActivity) {
            tvDontKnow.setVisibility(View.INVISIBLE);
            tvDontKnow.setClickable(false);
        }
        playerManager = AudioPlayerManager.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isObserved) {
            return;
        }
        isObserved = true;

        LiveEventBus.get()
                .with("event_test_activity_5", ExerciseToCBean.ListBean.class)
                .observe(this, new Observer<ExerciseToCBean.ListBean>() {
                    @Override
                    public void onChanged(ExerciseToCBean.ListBean testBean) {
                        // Both flags are reset so a new question starts unanswered.
                        isDontKnow = false;
                        isClickOption = false;
                        ListeningSelectionFrag.this.testBean = testBean;

                        // Audio and animation start only when the entry has a URL. The listener
                        // stops the animation when playback ends and returns early once views are
                        // unbound, which leaves ivBtn null.
                        if (testBean.node.entry.ame_audio_url != null) {
                            playerManager.playWithTimes(testBean.node.entry.ame_audio_url, 1);
                            animDrawable.start();
                            playerManager.setIsPlayingChangedListener((isPlaying) -> {
                                            mIsPlaying = isPlaying;
                                            if (ivBtn == null){
                                                return;
                                            }
                                            if (!isPlaying) {
                                                animDrawable.stop();
                                            }
                                        });
                        }

                        resultEntry = new ResultEntry();
                        // node_id arrives as a string and is parsed here, so a non-numeric value
                        // throws NumberFormatException inside the observer.
                        resultEntry.node_id = Integer.parseInt(testBean.node_id);
                        resultEntry.question_type = testBean.question_type;
                        resultEntry.answer_id = testBean.answer_id;
                        resultEntry.status = "1";
                        resultEntry.level = testBean.level;
                        // Old options are cleared first so that child index equals option index,
                        // which setTrueOrFalse and setContainerClicker rely on.
                        containerLl.removeAllViews();
                        for (int i = 0; i < testBean.options.size(); i++) {
                            int finalI = i;
                            ExerciseToCBean.ListBean.OptionsBean optionsBean = testBean.options.get(i);
                            ExamToCSelectTextView selectTv = UIUtil.getToCSelectTv(getActivity());
                            selectTv.setWordString(optionsBean.entry_text);
                            selectTv.setWordSymbol(optionsBean.definition);
                            selectTv.setShowSecond(false);
                            // Example: with four options where the third has id equal to node.id,
                            // rightPosition becomes 2.
                            if (TextUtils.equals(optionsBean.id,testBean.node.id)){
                                rightPosition = i;
                            }
                            containerLl.addView(selectTv);
                            //点击事件
                            selectTv.setOnClickListener((ExamToCSelectTextView.OnClickListener) view -> {
                                setTrueOrFalse(finalI);
                            });
                        }
                    }
                });
    }

    /**
     * 数据是否正确的判断  错误直接进入单词详情
     */
    private void setTrueOrFalse(int finalI) {
        // In ExerciseActivity every option listener is removed, so one tap is taken per attempt.
        // In TestActivity the options stay clickable and only the selection highlight moves to the
        // tapped index, letting the user change the answer.
        selectPosition = finalI;
        isClickOption = true;
        //避免连续点击
        for (int j = 0; j < containerLl.getChildCount(); j++) {
            ExamToCSelectTextView structureTv = (ExamToCSelectTextView) containerLl.getChildAt(j);
            if (getActivity() instanceof ExerciseActivity) {
                structureTv.setOnClickListener((ExamToCSelectTextView.OnClickListener) null);
            } else if (getActivity() instanceof TestActivity) {
                if (finalI == j) {
                    structureTv.setSelectState(true);
                } else {
                    structureTv.setSelectState(false);
                }
            }
        }

        ExamToCSelectTextView selectTv = (ExamToCSelectTextView) containerLl.getChildAt(finalI);
        if (selectTv == null) {
            return;
        }
        // The answer is stored as a JSON string whose body field holds the tapped option's word
        // text.
        resultEntry.answer = "{\"body\":\"" + selectTv.getWordString() + "\"}";
        if (getActivity() instanceof ExerciseActivity) {
            // A wrong Exercise answer sets is_correct to 0, raises the activity's wrong counter,
            // shows the wrong style and opens WordNewDetailActivity with code 12. It returns
            // before toNext, and the options stay disabled until the word-detail event re-enables
            // them.
            if (finalI != rightPosition) {//错误进入单词详情页
                isDontKnow = true;
                resultEntry.is_correct = 0;
                ((ExerciseActivity) getActivity()).setWrongClickNumAdd();
                selectTv.setWrong(true);
                WordNewDetailActivity.start(getActivity(), testBean.node_id, 12);
                return;
            } else {//正确
                selectTv.setRight(true);
                // A correct answer sets is_correct to 1 only if no wrong click came first.
                // Example: wrong then right leaves the 0 from the wrong attempt, and toNext
                // records wrong_num 1.
                if (((ExerciseActivity) getActivity()).getWrongClickNum() == 0) {
                    resultEntry.is_correct = 1;
                }
            }
        }
        // TestActivity records correctness at once but shows the right or wrong style only when
        // the activity calls the registered listener. The listener reads selectPosition at that
        // moment, so the last choice is the one marked.
        if (getActivity() instanceof TestActivity) {
            if (finalI == rightPosition) {//正确
                resultEntry.is_correct = 1;
            } else {
                resultEntry.is_correct = 0;
            }
            ((TestActivity) getActivity()).setExerciseFragmentListener(() -> {
                ExamToCSelectTextView exerciseToCSelectTextView = (ExamToCSelectTextView) containerLl.getChildAt(selectPosition);
                if (selectPosition == rightPosition) {
                    exerciseToCSelectTextView.setRight(true);
                } else {
                    exerciseToCSelectTextView.setWrong(true);
                }
            });
        }

        // Exercise answers replay the audio once; Test answers do not.
        if (testBean.node.entry.ame_audio_url != null) {
            if (getActivity() instanceof ExerciseActivity) {
                playerManager.playWithTimes(testBean.node.entry.ame_audio_url, 1);
            }
        }
        if (isClickOption) {
            toNext();
        }
    }

    @OnClick({R.id.iv_btn, R.id.tv_dont_know})
    public void onViewClicked(View view) {
        // The play button restarts audio and animation only when nothing is playing, and it
        // re-registers the playing listener each time. Don't-know sends the single node id to
        // WordNewDetailActivity with code 12.
        switch (view.getId()) {
            case R.id.iv_btn:
                if (!mIsPlaying){
                    animDrawable.start();
                    playerManager.playWithTimes(testBean.node.entry.ame_audio_url, 1);
                    playerManager.setIsPlayingChangedListener((isPlaying) -> {
                        mIsPlaying = isPlaying;
                        if (ivBtn == null){
                            return;
                        }
                        if (!isPlaying) {
                            animDrawable.stop();
                        }
                    });
                }
                break;
            case R.id.tv_dont_know:
                isDontKnow = true;
                List<String> newList = new ArrayList<>();
                newList.add(testBean.node.id);
                WordNewDetailActivity.start(getActivity(), (ArrayList<String>) newList, 12);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and releases the instance obtained from AudioPlayerManager.getInstance() when the
        // view is torn down.
        playerManager.stop(true);
        playerManager.release();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_listening_selection;
    }

    @Override
    public void OnEventMain(BaseBean msgEvent) {
        super.OnEventMain(msgEvent);
        switch (msgEvent.msgType) {
            // setContainerClicker(true) re-attaches the option listeners and resets each option's
            // style, undoing the listener removal done after a wrong Exercise answer.
            case "event_word_detail_to_exercise_to_c":      //重新响应点击事件
                setContainerClicker(true);
                break;
        }
    }

    private void setContainerClicker(boolean pass) {
        // containerLl is null once views are unbound, so an event arriving then is ignored.
        if (containerLl == null) {
            return;
        }
        for (int j = 0; j < containerLl.getChildCount(); j++) {
            int finalI = j;
            ExamToCSelectTextView selectTv = (ExamToCSelectTextView) containerLl.getChildAt(j);
            selectTv.setOnClickListener((ExamToCSelectTextView.OnClickListener) view -> {
                setTrueOrFalse(finalI);
            });
            if (pass) {
                selectTv.resetView();
            }
        }
    }
}
