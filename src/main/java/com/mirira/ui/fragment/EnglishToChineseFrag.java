/*
 * Shows one English-to-Chinese question, with the word, its pronunciation and a list of Chinese
 * definition options, and records the learner's answer. Questions arrive on the LiveEventBus
 * channel "event_test_activity_1", which is observed once from onResume. Each arrival resets the
 * ResultEntry and rebuilds the option views. A tap goes to setTrueOrFalse, which depends on the
 * host activity. In ExerciseActivity the answer is judged at once and a wrong answer can be
 * retried. In TestActivity the choice is only marked and the reveal is deferred. toNext then adds
 * the entry to the host's static postBean.result list.
 */
package com.mirira.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseFragment;
import com.mirafen.lib_common_ui.utils.UIUtil;
import com.mirafen.lib_common_ui.view.ExamToCSelectTextView;
import com.mirira.R;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.ResultEntry;
import com.mirira.module.classroom.study.StudySectionContract;
import com.mirira.ui.activity.ExerciseActivity;
import com.mirira.ui.activity.TestActivity;
import com.mirira.ui.activity.WordNewDetailActivity;
import com.mirira.utils.WordUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * des : 英语出中文
 */

public class EnglishToChineseFrag extends BaseFragment implements StudySectionContract.ErrorView {
    /**
     * These views are set by EnglishToChineseFrag_ViewBinding, and its unbind sets them back to
     * null; setContainerClicker and errorView check fragEngToChiLl for that reason.
     */
    @BindView(R.id.frag_exam_type)
    TextView fragExamType;
    @BindView(R.id.frag_exam_word)
    TextView fragExamWord;
    @BindView(R.id.frag_exam_symbol)
    TextView fragExamSymbol;
    @BindView(R.id.frag_exam_trumpet)
    ImageView fragExamTrumpet;
    @BindView(R.id.frag_eng_to_chi_ll)
    LinearLayout fragEngToChiLl;
    @BindView(R.id.frag_eng_to_chi_dont_know)
    TextView fragEngToChiDontKnow;
    @BindView(R.id.frag_eng_to_chi_tip_tv)
    TextView fragEngToChiTipTv;
    @BindView(R.id.frag_eng_to_chi_tip_iv)
    ImageView fragEngToChiTipIv;
    @BindView(R.id.frag_eng_to_chi_tip_ll)
    RelativeLayout fragEngToChiTipLl;

    /**
     * Child index of the option whose id equals the question node's id, found while the options
     * are built.
     */
    private int rightPosition;
    private int selectPosition;
    private AnimationDrawable animDrawable;
    private ExerciseToCBean.ListBean testBean;
    private ResultEntry resultEntry;
    private boolean isDontKnow;
    /**
     * Keeps onResume from registering a second observer when the fragment resumes again.
     */
    private boolean isObserved;
    /**
     * Shared player instance; its isPlaying flag is checked before every play so clips never
     * overlap.
     */
    private AudioPlayerManager playerManager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_eng_to_chi;
    }

    @Override
    protected void initViewAndEvents() {
        // Frame animation on the trumpet icon; startVoice plays audio only while this animation is
        // not running.
        animDrawable = AnimUtil.getAnimDrawableY(getActivity(), null, fragExamTrumpet);
        playerManager = AudioPlayerManager.getInstance();
    }

    @Override
    protected void initData() {
        initEvent();
        // Tests offer no hint, so the hint button is hidden and made unclickable.
        if (getActivity() instanceof TestActivity) {
            fragEngToChiDontKnow.setVisibility(View.INVISIBLE);//设置不可见，但是还占用位置
            fragEngToChiDontKnow.setClickable(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isObserved) {
            return;
        }
        isObserved = true;
        // The observer is tied to this fragment's lifecycle, and each posted ListBean is a new
        // question that replaces the current one.
        LiveEventBus.get().with("event_test_activity_1", ExerciseToCBean.ListBean.class).observe(this, testBean -> {
            isDontKnow = false;
            this.testBean = testBean;

            // A new ResultEntry per question means entries already added to postBean.result are
            // not changed by later questions.
            resultEntry = new ResultEntry();
            fragEngToChiDontKnow.setText("提示一下");
            // Without example text, or for entry type "3", there is nothing to hint with, so the
            // button starts on the view-answer label. contents must hold at least one element
            // here.
            if (testBean.node.contents.get(0).content_json == null
                    || TextUtils.isEmpty(testBean.node.contents.get(0).content_json.content)
                    || "3".equals(testBean.node.entry.entry_type)) {
                fragEngToChiDontKnow.setText("查看答案");
            }
            resultEntry.question_type = testBean.question_type;
            // parseInt throws NumberFormatException if node_id is not numeric.
            resultEntry.node_id = Integer.parseInt(testBean.node_id);
            resultEntry.answer_id = testBean.answer_id;
            resultEntry.status = "1";
            resultEntry.level = testBean.level;

            //隐藏语境框
            if (fragEngToChiTipLl.getVisibility() == View.VISIBLE) {
                fragEngToChiTipLl.setVisibility(View.GONE);
            }

            fragExamWord.setText(testBean.node.entry.entry_text);
            fragExamSymbol.setText(testBean.node.main_pos_title + WordUtils.formatPron(testBean.node.entry.ame_pron));
            //移除之前的布局
            fragEngToChiLl.removeAllViews();
            if (testBean.node.entry.ame_audio_url != null && !playerManager.isPlaying) {
                startVoice(testBean.node.entry.ame_audio_url);
            }
            //循环添加新的布局
            for (int i = 0; i < testBean.options.size(); i++) {
                ExerciseToCBean.ListBean.OptionsBean tem = testBean.options.get(i);
                ExamToCSelectTextView tv = UIUtil.getToCSelectTv(getActivity());
                //放值
                tv.setWordString(tem.definition);
                tv.setWordSymbol(tem.entry_text);
                //设置点击事件
                int finalI = i;
                tv.setOnClickListener((ExamToCSelectTextView.OnClickListener) view1 -> setTrueOrFalse(finalI));
                //添加到布局中
                fragEngToChiLl.addView(tv);
                // For example, with option ids [a, b, c] and node id b, rightPosition becomes 1.
                if (TextUtils.equals(tem.id, testBean.node.id)) {
                    rightPosition = i;
                }
            }
        });
    }

    /**
     * 进入下一题
     */
    private void toNext() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ExerciseActivity) {
            fragEngToChiTipLl.setVisibility(View.GONE);
            ExerciseActivity exerciseActivity = (ExerciseActivity) activity;
            //记录错误次数
            resultEntry.wrong_num = exerciseActivity.getWrongClickNum();
            ExerciseActivity.postBean.result.add(resultEntry);//训练
            exerciseActivity.postEventToAct();
        } else if (activity instanceof TestActivity) {
            TestActivity testActivity = (TestActivity) activity;
            resultEntry.question_index = testActivity.getProgress();//进度
            // Entries with the same answer_id are removed first, so changing an answer in a test
            // leaves one entry per question.
            for (Iterator<ResultEntry> iterator = TestActivity.postBean.result.iterator(); iterator.hasNext(); ) {
                ResultEntry o = iterator.next();
                if (o.answer_id == resultEntry.answer_id) {//判断一下是否有重复的 有则删除
                    iterator.remove();//替换添加一条
                }
            }
            TestActivity.postBean.result.add(resultEntry);//检测
            TestActivity.isCheckAnswer = "1";
        }
    }

    @Override
    public void OnEventMain(BaseBean data) {
        super.OnEventMain(data);
        // Sent on return from the word detail screen; it makes the options clickable again and
        // resets their look.
        switch (data.msgType) {
            case "event_word_detail_to_exercise_to_c":
                //该界面再次初始化
                setContainerClicker(true);
                break;
        }
    }

    @OnClick({R.id.frag_exam_trumpet, R.id.frag_eng_to_chi_dont_know})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_exam_trumpet:
                // Replays the word only when a URL exists and nothing is playing; a question must
                // already have arrived.
                if (!TextUtils.isEmpty(testBean.node.entry.ame_audio_url) && !playerManager.isPlaying) {
                    startVoice(testBean.node.entry.ame_audio_url);
                }
                break;
            case R.id.frag_eng_to_chi_dont_know:
                isDontKnow = true;
                // The button label works as its state. On the hint label, entry type "3" opens the
                // word detail (request code 12). Other types switch the label to view-answer and
                // show the example box. On the view-answer label, the box is hidden and the detail
                // opens.
                if (TextUtils.equals(fragEngToChiDontKnow.getText().toString().trim(), "提示一下")) {
                    if ("3".equals(testBean.node.entry.entry_type)) {
                        ArrayList<String> ids = new ArrayList<>();
                        ids.add(testBean.node.id);
                        WordNewDetailActivity.start(getActivity(), ids, 12);
                    } else {
                        fragEngToChiDontKnow.setText("查看答案");
                        fragEngToChiTipLl.setVisibility(View.VISIBLE);
                        // If contents is empty or content_json is null the error is only logged,
                        // and the box stays visible with its previous text.
                        try {
                            fragEngToChiTipTv.setText("提示：" + testBean.node.contents.get(0).content_json.content);
                        } catch (Exception e) {
                            Logger.e("例句数据有问题");
                        }
                    }
                } else if (TextUtils.equals(fragEngToChiDontKnow.getText().toString().trim(), "查看答案")) {
                    fragEngToChiTipLl.setVisibility(View.GONE);
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(testBean.node.id);
                    WordNewDetailActivity.start(getActivity(), ids, 12);
                }
                break;
        }
    }

    /**
     * 播放语音
     *
     * @param audioUrl 音频地址
     */
    private void startVoice(String audioUrl) {
        // Plays once, starts the trumpet animation, and stops it through the completion listener.
        if (animDrawable != null && !animDrawable.isRunning()) {
            playerManager.playWithTimes(audioUrl, 1);
            //开始播放动画
            animDrawable.start();
            playerManager.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                @Override
                public void isPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void isPlayingComplete() {
                    animDrawable.stop();
                }
            });
        }
    }

    /**
     * selectIndex is a child index of fragEngToChiLl.
     */
    private void setTrueOrFalse(int selectIndex) {
        selectPosition = selectIndex;
        //展示正确、错误
        for (int i = 0; i < fragEngToChiLl.getChildCount(); i++) {
            //取出LinearLayout中的textView 也就是重构的textView
            ExamToCSelectTextView childAt = (ExamToCSelectTextView) fragEngToChiLl.getChildAt(i);
            //训练界面不能再更改
            if (getActivity() instanceof ExerciseActivity) {
                childAt.setOnClickListener((ExamToCSelectTextView.OnClickListener) null);
            } else if (getActivity() instanceof TestActivity) {
                //测试界面需要选中(点击后)
                if (selectIndex == i) {
                    childAt.setSelectState(true);
                } else {
                    childAt.setSelectState(false);
                }
            }
        }
        //选中位置
        ExamToCSelectTextView childAt = (ExamToCSelectTextView) fragEngToChiLl.getChildAt(selectIndex);
        // Null when selectIndex is past the last child.
        if (childAt == null) return;
        //设置提交的答案
        resultEntry.answer = "{\"body\":\"" + childAt.getWordString() + "\"" + "}";
        //训练模式
        if (getActivity() instanceof ExerciseActivity) {
            // is_correct becomes 1 only if the wrong-tap count is zero. After a wrong tap then a
            // right one the count is 1, so the 0 set in the wrong branch stays.
            if (selectIndex == rightPosition) {
                childAt.setRight(true);
                if (((ExerciseActivity) getActivity()).getWrongClickNum() == 0) {
                    resultEntry.is_correct = 1;//正确
                }
                //其余选项显示次选项值
                for (int i = 0; i < testBean.options.size(); i++) {
                    if (selectIndex != i) {
                        ExamToCSelectTextView childAt2 = (ExamToCSelectTextView) fragEngToChiLl.getChildAt(i);
                        childAt2.setShowSecond(true);
                    }
                }
            } else {
                //选择错误
                isDontKnow = true;//错误
                resultEntry.is_correct = 0;
                ((ExerciseActivity) getActivity()).setWrongClickNumAdd();//添加错误次数

                childAt.setWrong(true);

                //例句为空或类型为3时进入单词详情，否则显示例句框
                if (testBean.node.contents.get(0).content_json == null
                        || TextUtils.isEmpty(testBean.node.contents.get(0).content_json.content)
                        || "3".equals(testBean.node.entry.entry_type)) {
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(testBean.node.id);
                    WordNewDetailActivity.start(getActivity(), ids, 12);
                } else {
                    fragEngToChiDontKnow.setText("查看答案");
                    fragEngToChiTipLl.setVisibility(View.VISIBLE);
                    try {
                        fragEngToChiTipTv.setText("提示：" + testBean.node.contents.get(0).content_json.content);
                    } catch (Exception e) {
                        Logger.e("例句数据有问题");
                    }
                }

                //为何需要开启点击事件 因为需要重新点击重新选择正确的答案
                fragEngToChiDontKnow.postDelayed(() -> setContainerClicker(true), 1000);
                return;
            }
        }
        //检测模式
        if (getActivity() instanceof TestActivity) {
            if (selectIndex == rightPosition) {
                resultEntry.is_correct = 1;//正确
            } else {
                resultEntry.is_correct = 0;//错误
            }
            ((TestActivity) getActivity()).setExerciseFragmentListener(() -> {
                ExamToCSelectTextView childAt3 = (ExamToCSelectTextView) fragEngToChiLl.getChildAt(selectIndex);
                if (selectIndex == rightPosition) {
                    childAt3.setRight(true);
                } else {
                    childAt3.setWrong(true);
                }
            });
        }
        //在训练模式下播放语音
        if (testBean.node.entry.ame_audio_url != null && !playerManager.isPlaying && getActivity() instanceof ExerciseActivity) {
            playerManager.playWithTimes(testBean.node.entry.ame_audio_url, 1);
            playerManager.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                @Override
                public void isPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void isPlayingComplete() {
                    animDrawable.stop();
                }
            });
        }
        // Reached after a right answer in exercises and after every choice in tests.
        toNext();
    }

    /**
     * 设置点击
     *
     * @param isOpen 是否重置选项状态
     */
    private void setContainerClicker(boolean isOpen) {
        if (fragEngToChiLl != null) {
            //循环监听
            for (int i = 0; i < fragEngToChiLl.getChildCount(); i++) {
                ExamToCSelectTextView childAt = (ExamToCSelectTextView) fragEngToChiLl.getChildAt(i);
                //设置点击事件
                int finalI = i;
                childAt.setOnClickListener((ExamToCSelectTextView.OnClickListener) view -> setTrueOrFalse(finalI));
                //是否取消背景
                if (isOpen) {
                    childAt.resetView();
                }
            }
        }
    }

    private void initEvent() {

    }

    /**
     * Contract callback; it makes the options selectable and resets their look again.
     */
    @Override
    public void errorView() {
        //错误后需要再点击
        if (fragEngToChiLl != null) {
            setContainerClicker(true);
        }
    }
}
