/*
 * Shows one full-spelling question and grades and submits it. OnEventMain is the entry point: one
 * message builds the question through showView, one hides the question views 600 ms later, and one
 * clears the typed letters. Letters picked from the option grid fill the blanks of an
 * ExamSpellContainer. When the filled count reaches the number of blanks, toNext compares the
 * spelling with the right answers and sends postBean through the presenter. getEndExercise shows
 * the streak and points and then asks the host activity for the next question. questionBean,
 * postBean, isFirstClick and isTipOrVoice hold the state of the current question, and showView
 * resets them.
 */
package com.mirira.ui.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.utils.CommonUtil;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.LazyFragment;
import com.mirafen.lib_common_ui.bean.SpellSelectBean;
import com.mirafen.lib_common_ui.view.ExamSpellContainer;
import com.mirira.R;
import com.mirira.adapter.FullSpellToCAdapter;
import com.mirira.bean.ExerciseCommitQuestionBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.ExerciseToCPostBean;
import com.mirira.module.exercise.ExerciseToCContract;
import com.mirira.module.exercise.ExerciseToCModel;
import com.mirira.module.exercise.ExerciseToCPresenter;
import com.mirira.ui.activity.ExerciseToCActivity;
import com.mirira.ui.activity.WordNewDetailActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FullSpellSelectToCFrag extends LazyFragment<ExerciseToCPresenter, ExerciseToCModel> implements ExerciseToCContract.ExerciseEndView {
    @BindView(R.id.esl_full_spell)
    ExamSpellContainer eslFullSpell;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.ll_gold)
    LinearLayout llGold;
    @BindView(R.id.picture_sdv)
    SimpleDraweeView pictureSdv;
    @BindView(R.id.tv_even_right)
    TextView tvEvenRight;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.cl_even_right)
    ConstraintLayout clEvenRight;
    @BindView(R.id.recycle_view)
    SwipeRecyclerView recycleView;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_gold_count)
    TextView tvGoldCount;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    /**
     * Set from the host activity in showView. toNext and the click handlers read it, so they
     * depend on showView having run for the current question.
     */
    private ExerciseToCBean.ListBean questionBean;
    /**
     * Created fresh in showView for each question. toNext fills it, and the same object is sent to
     * the presenter, so values set by a wrong attempt stay for a later correct one.
     */
    private ExerciseToCPostBean postBean;
    private FullSpellToCAdapter adapter;
    /**
     * Turns false after a wrong answer while tips are shown. A later correct answer then leaves
     * is_correct at the 0 set by that wrong attempt.
     */
    private boolean isFirstClick = true;
    /**
     * Set by a tap on tip or voice. A correct first answer is then recorded as wrong.
     */
    private boolean isTipOrVoice;
    /**
     * Opens the word detail 1.5 s after a wrong answer. It is cancelled before a new one starts
     * and in onDestroyView.
     */
    private CountDownTimer timer;
    private AudioPlayerManager playerManager;
    /**
     * Posted on tvVoice by cleanView and removed in onDestroyView, so it cannot run after the
     * views are torn down.
     */
    private Runnable runnable;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_full_spell_to_c;
    }

    @Override
    protected void initViewAndEvents() {
        runnable = new Runnable() {
            @Override
            public void run() {
                clEvenRight.setVisibility(View.INVISIBLE);
                llGold.setVisibility(View.INVISIBLE);
                pictureSdv.setVisibility(View.GONE);
                eslFullSpell.setVisibility(View.GONE);
                tvSymbol.setVisibility(View.GONE);
            }
        };
        playerManager = AudioPlayerManager.getInstance();
    }

    @Override
    protected void initData() {

    }

    /**
     * 展示试题
     */
    private void showView() {
        // A correct answer disables the tip button, so each new question turns it back on.
        tvTip.setClickable(true);
        clEvenRight.setVisibility(View.INVISIBLE);
        llGold.setVisibility(View.INVISIBLE);
        pictureSdv.setVisibility(View.GONE);
        if (isTipOrVoice) {
            isTipOrVoice = false;
        }
        if (!isFirstClick) {
            isFirstClick = true;
        }
        // The cast requires the host to be ExerciseToCActivity; any other host throws
        // ClassCastException.
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity == null) {
            return;
        }
        questionBean = activity.getQuestionBean();
        if (questionBean == null) {
            return;
        }
        // have_collected 0 means not collected. The label text set here is also what onViewClicked
        // compares to choose between collect and cancel.
        if (questionBean.node.word_list_records.have_collected == 0) {
            tvCollection.setText("收藏");
            tvCollection.setTextColor(getResources().getColor(R.color.color_999999));
            tvCollection.setBackgroundResource(R.drawable.rect_shape_4_1_eae8da_stroke);
        } else {
            tvCollection.setText("已收藏");
            tvCollection.setTextColor(getResources().getColor(R.color.color_ff8c00));
            tvCollection.setBackgroundResource(R.drawable.rect_shape_4_1_ffdea8_stroke);
        }
        postBean = new ExerciseToCPostBean();
        postBean.result = new ExerciseToCPostBean.ResultBean();
        if (!activity.isShowTip()) { // 不显示提示时隐藏收藏、提示和发音
            tvCollection.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            tvVoice.setVisibility(View.GONE);
        } else {
            tvCollection.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
            tvVoice.setVisibility(View.VISIBLE);
        }

        // 统计题干中待填空位的数量
        final int[] count = new int[]{0};
        // Spaces are dropped and underscores turned into '3', then every '3' is counted. For
        // example, "a _ p _ e" becomes "a3p3e", giving 2 blanks. A literal '3' in the body is
        // counted as well. The array keeps the counter mutable while still final, so the listener
        // below can read it.
        String replace = questionBean.question_json.body.replace(" ", "").replace("_", "3");
        char[] chars = replace.toCharArray();
        for (char c : chars) {
            if (c == '3') {
                count[0] += 1;
            }
        }
        eslFullSpell.setContainerChild(questionBean.question_json.body, false);
        eslFullSpell.setTextBackground(R.drawable.bg_shape_spell_text_fffbed);
        tvSymbol.setText(questionBean.node.definition);
        eslFullSpell.setVisibility(View.VISIBLE);
        tvSymbol.setVisibility(View.VISIBLE);

        GridLayoutManager manager;
        // The grid has one column per option, up to six. For example, 4 options give 4 columns and
        // 9 options give 6 columns across two rows.
        if (questionBean.spell_options.size() > 6) {
            manager = new GridLayoutManager(getActivity(), 6);
        } else {
            manager = new GridLayoutManager(getActivity(), questionBean.spell_options.size());
        }
        recycleView.setLayoutManager(manager);
        // The adapter gets the blank count along with the options.
        adapter = new FullSpellToCAdapter(questionBean.spell_options, count[0]);
        adapter.setOnToCTextClickerListener(new FullSpellToCAdapter.OnToCTextClickerListener() {
            @Override
            public void onToCTextChecked(String wordMean, int position) {
                // A checked option fills the next slot. Reaching the blank count grades the word
                // immediately, so the last letter picked triggers submission.
                SpellSelectBean spellSelectBean = new SpellSelectBean(wordMean, position);
                eslFullSpell.setChildString(spellSelectBean);
                adapter.addCount();
                if (eslFullSpell.getInputCount() >= count[0]) {
                    toNext();// 开始传值至服务器
                }
            }

            @Override
            public void onToCTextUnChecked(int position) {
                // An empty word with the option's position removes the letter placed from that
                // option.
                SpellSelectBean spellSelectBean = new SpellSelectBean("", position);
                eslFullSpell.deleteText(spellSelectBean);
                adapter.reduceCount();
            }
        });

        recycleView.setAdapter(adapter);
        // 点击已填入的字母将其撤回，重新输入
        eslFullSpell.setOnClickItemListener(view -> {
            // Each slot's tag holds the SpellSelectBean that filled it. A slot with no tag or an
            // empty word has nothing to undo. The option at the stored position is then unchecked
            // so it can be picked again.
            SpellSelectBean spellSelect = (SpellSelectBean) view.getTag();
            if (spellSelect == null || TextUtils.isEmpty(spellSelect.selectWord)) {
                return;
            }
            eslFullSpell.deleteText(spellSelect);
            adapter.reduceCount();
            CheckBox cb_select = (CheckBox) adapter.getViewByPosition(spellSelect.selectPosition, R.id.item_full_spell_letter);
            if (cb_select != null) {
                cb_select.setChecked(false);
            }
        });
    }

    private void cleanView() {
        // The 600 ms delay keeps the streak and points views visible briefly before the question
        // is hidden.
        tvVoice.postDelayed(runnable, 600);
    }

    /**
     * 校验作答并传值至服务器
     */
    private void toNext() {
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity == null) {
            return;
        }
        // questionBean must still be the question that postBean was built for.
        postBean.result.answer_id = questionBean.answer_id;
        postBean.result.node_id = questionBean.node_id;
        List<Integer> wrongIndex = new ArrayList<>();
        String tvLists = eslFullSpell.getTvLists();
        // With no text or no right answers, wrongIndex stays empty and the answer takes the
        // correct path. A null text is written as "null" in the answer body.
        if (tvLists != null && questionBean.question_json.right_answer.size() != 0) {
            String rightOne = "";
            // 多个正确答案取与界面字符串一致的那个，都不一致时取第一个
            for (int i = 0; i < questionBean.question_json.right_answer.size(); i++) {
                String s = questionBean.question_json.right_answer.get(i);
                if (TextUtils.equals(tvLists, s)) {
                    rightOne = s;
                    break;
                }
                if (questionBean.question_json.right_answer.size() - 1 == i) {
                    rightOne = questionBean.question_json.right_answer.get(0);
                }
            }
            // 遍历得到与正确单词的不同字母并作记录
            for (int i = 0; i < tvLists.toCharArray().length; i++) {
                if (i >= rightOne.toCharArray().length || tvLists.toCharArray()[i] != rightOne.toCharArray()[i]) {
                    wrongIndex.add(i);
                }
            }
        }
        // The answer JSON is built by string joining, with the input inserted unescaped.
        postBean.result.answer = "{\"body\":" + "\"" + tvLists + "\"" + "}";
        if (wrongIndex.size() != 0) {
            postBean.result.is_correct = 0;
            // Each wrong attempt raises the activity's wrong count, which is later sent as
            // wrong_num.
            activity.setWrongClickNumAdd();
            eslFullSpell.setSingleTvColorRed(wrongIndex);
            if (activity.isShowTip()) { // 显示提示时，延迟跳转详情
                // Nothing is submitted in this branch. The player reopens the word detail and
                // spells again after the reset-text message, and the later correct answer is what
                // gets submitted.
                if (isFirstClick) {
                    isFirstClick = false;
                }
                if (timer != null) {
                    timer.cancel();
                }
                // Only onFinish does anything, so this is just a 1.5 s delay.
                timer = new CountDownTimer(1500, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        WordNewDetailActivity.start(getActivity(), questionBean.node_id, 10);
                    }
                };
                timer.start();
            } else {
                // 不显示提示时直接提交
                postBean.info_id = activity.getInfoId();
                postBean.result.wrong_num = activity.getWrongClickNum();
                mPresenter.getEndExercise(postBean);
            }
        } else {// 作答无误
            // Blocks the tip button while the correct answer is being submitted.
            tvTip.setClickable(false);
            // 点击过tip或者voice时按答错计
            if (isFirstClick) { // 第一次作答的情况
                if (!isTipOrVoice) { // 未点击tip或者voice的情况
                    postBean.result.is_correct = 1;
                } else {
                    activity.setWrongClickNumAdd();
                    postBean.result.is_correct = 0;
                }
            }
            // A correct answer is submitted from the playback-complete callback. When the
            // audio URL is null, it is submitted at once.
            if (questionBean.node.entry.ame_audio_url != null) {
                // 播放发音，播放完成后提交
                playerManager.playWithTimes(questionBean.node.entry.ame_audio_url, 1);
                // The listener is removed after submitting, so later playback completions do not
                // submit again.
                playerManager.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                    @Override
                    public void isPlayingComplete() {
                        // A detached presenter means the fragment is gone, so nothing is sent.
                        if (mPresenter == null) {
                            return;
                        }
                        if (wrongIndex.size() == 0) {//正确才提交
                            postBean.info_id = activity.getInfoId();
                            postBean.result.wrong_num = activity.getWrongClickNum();
                            mPresenter.getEndExercise(postBean);
                            playerManager.setIsPlayingChangedListener(null);
                        }
                    }

                    @Override
                    public void isPlayingChanged(boolean isPlaying) {

                    }
                });
            } else {
                postBean.info_id = activity.getInfoId();
                postBean.result.wrong_num = activity.getWrongClickNum();
                mPresenter.getEndExercise(postBean);
            }
        }
    }

    /**
     * 清空已输入的字母
     */
    private void resetText() {
        // The container slots are emptied, the adapter count goes back to 0, and every option item
        // is rebound.
        eslFullSpell.cleanTextString();
        adapter.setCount(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getEndExercise(ExerciseCommitQuestionBean data) {
        // Called by the presenter after a successful submit.
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isShowTip()) {
            // The streak label appears only from two correct answers in a row; the value 1 is not
            // shown.
            if (data.continuously_correct > 1) { // 连对两次及以上时展示
                clEvenRight.setVisibility(View.VISIBLE);
                tvEvenRight.setText("连对 X" + data.continuously_correct);
            }
            // 当前累计金币不为零展示金币累计布局
            if (Float.parseFloat(data.points_info.points) != 0) {
                llGold.setVisibility(View.VISIBLE);
                tvGoldCount.setText(data.points_info.points + "");
            }
        }
        // The next question is requested whether tips are shown or not. The shown views stay until
        // the clean-view message hides them.
        activity.nextQuestion();
    }

    @Override
    public void onGetEndExerciseError() {
        // After a failed submit the filled letters are cleared, so the word can be spelt and sent
        // again. The null check covers a view that is already gone.
        if (eslFullSpell != null) {
            resetText();
        }
    }

    @OnClick({R.id.tv_collection, R.id.tv_tip, R.id.tv_voice})
    public void onViewClicked(View view) {
        // All three buttons read questionBean, so they rely on showView having run.
        switch (view.getId()) {
            case R.id.tv_collection:
                ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
                if (activity != null) {
                    if ("收藏".equals(tvCollection.getText().toString())) {
                        // node_id is parsed as an int, and a non-numeric id throws
                        // NumberFormatException. The action depends only on the current label
                        // text.
                        activity.collectWord(Integer.parseInt(questionBean.node_id), "collect", tvCollection);
                    } else if ("已收藏".equals(tvCollection.getText().toString())) {
                        activity.collectWord(Integer.parseInt(questionBean.node_id), "cancel", tvCollection);
                    }
                }
                break;
            case R.id.tv_tip:
                // Opening the detail counts as help, so a correct answer afterwards is scored as
                // wrong.
                isTipOrVoice = true;
                WordNewDetailActivity.start(getActivity(), questionBean.node_id, 10);
                break;
            case R.id.tv_voice:
                // Playback and the help flag happen only when CommonUtil.isFastClick returns true.
                if (CommonUtil.isFastClick()) {
                    isTipOrVoice = true;
                    AudioPlayerManager.getInstance().playWithTimes(questionBean.node.entry.ame_audio_url, 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void OnEventMain(BaseBean baseBean) {
        // msgType is matched as an exact string. Unknown types do nothing here beyond the
        // superclass handling.
        super.OnEventMain(baseBean);
        switch (baseBean.msgType) {
            case "exercise_show_to_c_4":
                showView();
                break;
            case "event_exercise_clean_view":
                cleanView();
                break;
            case "event_word_detail_to_exercise_to_c":
                resetText();
                break;
            default:
                break;
        }
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending hide, the pending detail launch and the playback listener, so none
        // of them act after the view is destroyed.
        tvVoice.removeCallbacks(runnable);
        if (timer != null) {
            timer.cancel();
        }
        if (playerManager != null) {
            playerManager.setIsPlayingChangedListener(null);
        }
    }
}
