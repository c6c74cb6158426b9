/*
 * Shows the end of a PK match against a robot opponent: both players' avatars, names and scores,
 * the win, loss or draw badge, streak labels, and a step-by-step review of each question. initData
 * reads a PkResultEntity from the "data" extra, sets the final result on its commit entity, sends
 * that entity to PkPresenter and renders the first review item. The left and right arrows move
 * currentReviewIndex and re-run renderReviewData, which rebuilds the question, options and audio
 * controls for that item. Audio for both the voice icon and the listening button goes through the
 * AudioPlayerManager instance obtained in initViewAndEvents.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_base.utils.AnimUtil;
import com.mirafen.lib_base.utils.CommonUtil;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.SpellContentView;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.PkOptionReviewEntity;
import com.mirira.module.selfstudy.pk.PkModel;
import com.mirira.module.selfstudy.pk.PkPresenter;
import com.mirira.view.PkExamSelectTextView;
import com.mirira.view.PkScoreView;
import com.mirira.view.ScaleTextView;

import java.util.ArrayList;
import java.util.List;

public class PkResultActivityNew extends BaseActivity<PkPresenter, PkModel> {

    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.avatar_mine)
    SimpleDraweeView avatarMine;
    @BindView(R.id.tv_name_mine)
    TextView tvNameMine;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_option_one)
    PkExamSelectTextView tvOptionOne;
    @BindView(R.id.tv_option_two)
    PkExamSelectTextView tvOptionTwo;
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.tv_streak_mine)
    TextView tvStreakMine;//我的连续答对
    @BindView(R.id.tv_score_mine)
    PkScoreView tvScoreMine;
    @BindView(R.id.avatar_other)
    SimpleDraweeView avatarOther;
    @BindView(R.id.tv_name_other)
    TextView tvNameOther;
    @BindView(R.id.tv_streak_other)
    TextView tvStreakOther;
    @BindView(R.id.tv_score_other)
    PkScoreView tvScoreOther;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.cbox_play)
    ImageView cboxPlay;
    @BindView(R.id.tv_streak_victory_mine)
    TextView tvStreakVictoryMine;
    @BindView(R.id.tv_streak_victory_other)
    TextView tvStreakVictoryOther;
    @BindView(R.id.tv_one_more)
    ScaleTextView tvOneMore;
    @BindView(R.id.tv_quit)
    ScaleTextView tvQuit;
    @BindView(R.id.iv_avatar_bg_left)
    ImageView ivAvatarBgLeft;

    @BindView(R.id.tv_content_spell)
    SpellContentView tvContentSpell;
    @BindView(R.id.tv_word_detail)
    ScaleTextView tvWordDetail;

    /**
     * Starts at 0, so the first render shows the first review item; only the arrow clicks change
     * it, and they keep it within 0 to totalReviewSize - 1.
     */
    private int currentReviewIndex;//当前复盘的下标
    private PkOptionReviewEntity reviewEntity;//当前复盘题数据
    private AnimationDrawable animDrawable;
    private int totalReviewSize;
    private List<PkOptionReviewEntity> reviewList;
    private AudioPlayerManager playerManager;
    /**
     * Mirrors the player's state for the listening button, so a tap during playback does not start
     * the audio again.
     */
    private boolean isPlaying;

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        // The voice icon's frame animation; renderReviewData stops it on every item change and
        // startVoice starts it.
        animDrawable = AnimUtil.getAnimDrawable(this, null, ivVoice);
        playerManager = AudioPlayerManager.getInstance();

    }

    @Override
    protected void initData() {

        tvOptionOne.setShowSecond(false);
        tvOptionTwo.setShowSecond(false);

        // The entity must be present and must carry robotInfo, commitEntity and reviewList,
        // because all three are read directly below.
        PkResultEntity pkResultEntity = (PkResultEntity) getIntent().getSerializableExtra("data");
        // Your own avatar and name come from the logged-in user held by QjyApp, while the
        // opponent's come from the entity's robotInfo.
        ImageLoaderManager.display(avatarMine, QjyApp.getUser_2().avatar);
        tvNameMine.setText(QjyApp.getUser_2().name);
        tvScoreMine.setScore(pkResultEntity.mineScore);

        ImageLoaderManager.display(avatarOther, pkResultEntity.robotInfo.avatar);
        tvNameOther.setText(pkResultEntity.robotInfo.name);
        tvScoreOther.setScore(pkResultEntity.otherScore);

        //展示胜利或者失败效果
        if (pkResultEntity.mineScore > pkResultEntity.otherScore) {//胜
            // Equal scores fall to the final else branch and count as SAME; only a strictly higher
            // score counts as a win.
            ivResult.setImageResource(R.mipmap.icon_pk_result_victory);
            ivAvatarBgLeft.setImageResource(R.mipmap.bg_pk_do_avatar_left_victory);
            //提交对战记录添加一个最终结果的参数
            pkResultEntity.commitEntity.final_result = "WIN";
            //判断是否有连胜，有的话，播放连胜动画   victory_streak 我赢的连胜次数，那我要展示就是 x+1 连胜
            if (pkResultEntity.mineVictoryStreak > 0) {
                tvStreakVictoryMine.setText((pkResultEntity.mineVictoryStreak + 1) + "连胜");
                tvStreakVictoryMine.setVisibility(View.VISIBLE);
                executeStreakVictoryAnim(tvStreakVictoryMine);
            }
        } else if (pkResultEntity.mineScore < pkResultEntity.otherScore) {
            ivResult.setImageResource(R.mipmap.icon_pk_result_fail);
            ivAvatarBgLeft.setImageResource(R.mipmap.bg_pk_do_avatar_left_fail);
            //提交对战记录添加一个最终结果的参数
            pkResultEntity.commitEntity.final_result = "FAIL";
            //判断是否有连胜，有的话，播放连胜动画 victory_streak 对方赢的连胜次数，那他的展示就是 x+1 连胜
            if (pkResultEntity.otherVictoryStreak > 0) {
                tvStreakVictoryOther.setText((pkResultEntity.otherVictoryStreak + 1) + "连胜");
                tvStreakVictoryOther.setVisibility(View.VISIBLE);
                executeStreakVictoryAnim(tvStreakVictoryOther);
            }
        } else {
            ivResult.setImageResource(R.mipmap.icon_pk_result_draw);
            ivAvatarBgLeft.setImageResource(R.mipmap.bg_pk_do_avatar_left_draw);
            //提交对战记录添加一个最终结果的参数
            pkResultEntity.commitEntity.final_result = "SAME";
        }
        //连续答对
        if (pkResultEntity.mineStreak != 0) {
            // A streak of 0 uses INVISIBLE rather than GONE, so the label keeps its space in the
            // layout.
            tvStreakMine.setVisibility(View.VISIBLE);
            tvStreakMine.setText("连续答对" + pkResultEntity.mineStreak + "题");
        } else {
            tvStreakMine.setVisibility(View.INVISIBLE);
        }
        if (pkResultEntity.otherStreak != 0) {
            tvStreakOther.setVisibility(View.VISIBLE);
            tvStreakOther.setText("连续答对" + pkResultEntity.otherStreak + "题");
        } else {
            tvStreakOther.setVisibility(View.INVISIBLE);
        }

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha_scale_0_1);
        // The result badge fades and scales in over 500 ms, which overrides the duration set in
        // the animation resource.
        animation.setDuration(500);
        ivResult.startAnimation(animation);


        //复盘
        reviewList = pkResultEntity.reviewList;

        // totalReviewSize is taken once here and sets the arrow limits; renderReviewData needs at
        // least one item, because it reads index 0.
        totalReviewSize = pkResultEntity.reviewList.size();
        // -1 is neither 0 nor 1, and executeTitleInAnim treats it like 1, so the first item slides
        // in with the right-side animation.
        renderReviewData(-1);
        // final_result has been set in the branches above, so the submitted record carries WIN,
        // FAIL or SAME.
        mPresenter.commitPkData(pkResultEntity.commitEntity);
    }


    /**
     * 复盘渲染
     */
    private void renderReviewData(int type) {//0左1右
        // Stops any voice animation left over from the previous item before the view is rebuilt.
        if (animDrawable != null) {
            animDrawable.stop();
        }
        // With a single review item both arrows are hidden, because index 0 is also the last
        // index.
        if (currentReviewIndex == 0) {//第一题
            ivLeft.setVisibility(View.INVISIBLE);
        } else {
            ivLeft.setVisibility(View.VISIBLE);
        }
        if (currentReviewIndex == (totalReviewSize - 1)) {//最后一题
            ivRight.setVisibility(View.INVISIBLE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }

        reviewEntity = reviewList.get(currentReviewIndex);
        if (reviewEntity.hidden_card == 1) {//不显示单词详情
            tvWordDetail.setVisibility(View.GONE);
        } else {
            tvWordDetail.setVisibility(View.VISIBLE);
        }

        //问题动画
        executeTitleInAnim(rlContent, type);
        //选项动画
        executeTitleInAnim(llOptions, type);

        // switchView sets which content views are visible before the switch below fills in their
        // text.
        switchView(reviewEntity.question_type);

        switch (reviewEntity.question_type) {
            case 3://拼写
            case 5://听力
                break;
            // Case 1 has no break, so after it binds the voice click it continues into case 2 and
            // sets the same title again.
            case 1://英译汉
                tvContent.setText(reviewEntity.title);
                //播放音频
                ivVoice.setOnClickListener(v -> {
                    startVoice(reviewEntity.voiceUrl);
                });
            case 2://汉译英
                tvContent.setText(reviewEntity.title);
                break;
            default:
                break;
        }

        if (reviewEntity.question_type == 3) {//拼写
            tvContentSpell.setText(reviewEntity.title);
        } else if (reviewEntity.question_type == 5) {//听力
            // Reset for each listening item; the playing-changed listener below then keeps it in
            // step with the player.
            isPlaying = false;
            cboxPlay.setOnClickListener(v -> {
                if (!isPlaying) {
                    cboxPlay.setImageResource(R.mipmap.icon_listen_select_pause_pk);
                    playerManager.playWithTimes(reviewEntity.voiceUrl, 1);
                }
            });
            // The lambda parameter shadows the field, hence this.isPlaying; the cboxPlay null
            // check covers callbacks that arrive once the bound views have been cleared.
            playerManager.setIsPlayingChangedListener(isPlaying -> {
                if (cboxPlay == null) {
                    return;
                }
                this.isPlaying = isPlaying;
                if (isPlaying) {
                    cboxPlay.setImageResource(R.mipmap.icon_listen_select_pause_pk);
                } else {
                    cboxPlay.setImageResource(R.mipmap.icon_listen_select_play_pk);
                }
            });
        }

        if (TextUtils.isEmpty(reviewEntity.optionMine)) {
            tvOptionOne.setVisibility(View.GONE);
        } else {
            tvOptionOne.setVisibility(View.VISIBLE);
            // The left box carries my status and the right box carries the opponent's; the other
            // status slot on each box is set to -1.
            tvOptionOne.setOtherStatus(-1);
            tvOptionOne.setWordString(reviewEntity.optionMine);
            tvOptionOne.setMineStatus(reviewEntity.optionMineStatus);
        }
        if (TextUtils.isEmpty(reviewEntity.optionOther)) {
            tvOptionTwo.setVisibility(View.GONE);
        } else {
            tvOptionTwo.setVisibility(View.VISIBLE);
            tvOptionTwo.setMineStatus(-1);
            tvOptionTwo.setWordString(reviewEntity.optionOther);
            tvOptionTwo.setOtherStatus(reviewEntity.optionOtherStatus);
        }

        //当我和Ta，不为空，且我选择的项和Ta一样的时候，左选项显示成功或失败状态，右选项隐藏
        if (!TextUtils.isEmpty(reviewEntity.optionMine) && !TextUtils.isEmpty(reviewEntity.optionOther) && reviewEntity.optionMine.equals(reviewEntity.optionOther)) {
            // When both players picked the same text, a single box shows the pick: the right box
            // is hidden and the left box's other-player status is also set from optionMineStatus.
            tvOptionTwo.setVisibility(View.GONE);
            tvOptionOne.setOtherStatus(reviewEntity.optionMineStatus);
        }

    }


    /**
     * Only types 1, 2, 3 and 5 change visibility; any other type leaves the views as the previous
     * item set them.
     */
    private void switchView(int question_type) {
        switch (question_type) {
            case 1://英选汉
                tvContent.setVisibility(View.VISIBLE);
                tvContentSpell.setVisibility(View.INVISIBLE);
                ivVoice.setVisibility(View.VISIBLE);
                cboxPlay.setVisibility(View.GONE);
                break;
            case 2://汉译英
                tvContent.setVisibility(View.VISIBLE);
                tvContentSpell.setVisibility(View.INVISIBLE);
                ivVoice.setVisibility(View.GONE);
                cboxPlay.setVisibility(View.GONE);
                break;
            case 3://拼写
                tvContent.setVisibility(View.INVISIBLE);
                tvContentSpell.setVisibility(View.VISIBLE);
                ivVoice.setVisibility(View.GONE);
                cboxPlay.setVisibility(View.GONE);
                break;
            case 5://听力
                tvContent.setVisibility(View.INVISIBLE);
                tvContentSpell.setVisibility(View.INVISIBLE);
                ivVoice.setVisibility(View.GONE);
                cboxPlay.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * PkResultEntity is put as a Serializable extra under "data", the key that initData reads.
     */
    public static void start(Context context, PkResultEntity pkResultEntity) {
        Intent intent = new Intent(context, PkResultActivityNew.class);
        intent.putExtra("data", pkResultEntity);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_one_more, R.id.tv_quit, R.id.tv_word_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // These guards keep the index within range, so the arrows do nothing at either end
                // even if tapped.
                if (currentReviewIndex != 0) {
                    currentReviewIndex--;
                    // Passing 0 or 1 picks the slide-in direction for the new item.
                    renderReviewData(0);
                }
                break;
            case R.id.iv_right:
                if (currentReviewIndex != (totalReviewSize - 1)) {
                    currentReviewIndex++;
                    renderReviewData(1);
                }
                break;
            case R.id.tv_one_more:
                // Closes only this screen, unlike tv_quit, which also finishes
                // PkLevelListActivity.
                finish();
                break;
            case R.id.tv_quit:
                ActivityUtils.get().finish(PkLevelListActivity.class);
                finish();
                break;
            case R.id.tv_word_detail://单词详情
                if (CommonUtil.isFastClick()) {
                    // Passes every review word id along with the current index so the detail
                    // screen can open on the same word; it opens only when isFastClick returns
                    // true.
                    WordNewDetailActivity.start(this, getWordIds(), currentReviewIndex, 0);
                }
                break;
        }
    }

    private void startVoice(String voiceUrl) {
        // Does nothing while the animation is already running, so repeated taps do not restart
        // playback.
        if (animDrawable != null && !animDrawable.isRunning()) {
            playerManager.playWithTimes(voiceUrl, 1);
            animDrawable.start();
            // This listener stops the animation when playback completes; it is registered on the
            // same player instance that the listening button uses.
            playerManager.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                @Override
                public void isPlayingComplete() {
                    animDrawable.stop();
                }

                @Override
                public void isPlayingChanged(boolean isPlaying) {

                }
            });
        }
    }

    private void executeTitleInAnim(View view, int type) {
        Animation transitionIn;
        //为0表示是从左边滑动过来的动画，为1表示从右边滑动过来的动画
        if (type == 0) {
            transitionIn = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.transition_in);
        } else {
            transitionIn = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.pk_result_transition_in);
            // Only the right-side animation keeps its final state after it ends.
            transitionIn.setFillAfter(true);
        }

        // Both directions run in 200 ms, whatever duration the resource itself sets.
        transitionIn.setDuration(200);
        view.startAnimation(transitionIn);
    }

    //执行连胜的动画
    private void executeStreakVictoryAnim(View view) {
        Animation animation = AnimationUtils.loadAnimation(QjyApp.getContext(), R.anim.transition_up_down);
        animation.setDuration(500);
        view.startAnimation(animation);
    }


    /**
     * The ids follow reviewList order, so currentReviewIndex points at the current word in this
     * list; a null reviewList gives an empty list.
     */
    private ArrayList<String> getWordIds() {
        ArrayList<String> wordIds = new ArrayList<>();
        if (reviewList != null) {
            for (PkOptionReviewEntity pkOptionReviewEntity : reviewList) {
                wordIds.add(pkOptionReviewEntity.word_id);
            }
        }
        return wordIds;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_pk_result_new;
    }
}
