/*
 * Steps through a list of words taken from the host activity one at a time, showing each word with
 * its definition and playing its audio. Control runs in a loop: an "exercise_show_to_c_9" event
 * calls showView, then delayNext and showListenWord, which shows the word and calls initPlay. When
 * the audio stops, delayNext starts a 3-second timer whose toNext submits a result, and the
 * presenter's getEndExercise callback calls showListenWord again. When a word has split phonics
 * audio, showSRT runs on a pool thread and sends the word, with the part being spoken highlighted,
 * through MyHandler. The shared play flag, cleared by the button and onPause, stops toNext and the
 * playback listener from advancing.
 */
package com.mirira.ui.fragment;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_audio.bean.SrtBean;
import com.mirafen.lib_audio.utils.SrtParseUtil;
import com.mirafen.lib_base.thread.QjyThreadPool;
import com.mirafen.lib_base.utils.StringUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.LazyFragment;
import com.mirafen.lib_common_ui.utils.TextSpanUtil;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExerciseCommitQuestionBean;
import com.mirira.bean.ExerciseToCBean;
import com.mirira.bean.ExerciseToCPostBean;
import com.mirira.module.exercise.ExerciseToCContract;
import com.mirira.module.exercise.ExerciseToCModel;
import com.mirira.module.exercise.ExerciseToCPresenter;
import com.mirira.ui.activity.ExerciseToCActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ListeningWordAnywhereFrag extends LazyFragment<ExerciseToCPresenter, ExerciseToCModel> implements ExerciseToCContract.ExerciseEndView {


    /**
     * Filled in, and cleared again, by ListeningWordAnywhereFrag_ViewBinding.
     */
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.tv_pron)
    TextView tvPron;
    @BindView(R.id.iv_button_play)
    ImageView ivButtonPlay;

    /**
     * Index of the current word in exerciseList; -1 means no word has been shown yet, which makes
     * delayNext show the first word at once instead of waiting for the timer.
     */
    private int currentIndex;
    /**
     * True while automatic playback runs; toNext returns without submitting while it is false, so
     * a timer already started cannot advance a stopped exercise.
     */
    private boolean play;
    private List<ExerciseToCBean.ListBean> exerciseList;
    private AudioPlayerManager playerManager;
    private TreeMap<Integer, SrtBean> srtBeanTreeMap;
    /**
     * Phonics parts from phonics_split cut at "-", or null when that text is empty; only its
     * length is used, to choose between whole-word and split playback.
     */
    private String[] split;
    private Runnable runnableSRT;
    private MyHandler mHandler = new MyHandler(this);
    private ExerciseToCBean.ListBean listBean;
    private CountDownTimer timer;
    /**
     * Rebuilt by every showSRT run; maps each cue's text to the occurrence index passed to
     * TextSpanUtil.
     */
    private Map<String, Integer> tempNumMap;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_listenting_word_anywhere;
    }

    @Override
    protected void initViewAndEvents() {
        playerManager = AudioPlayerManager.getInstance();
        // 3000 ms in all, with 1000 ms ticks that do nothing, so each word pauses 3 seconds after
        // its audio before onFinish submits it.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                toNext();
            }
        };
        // Reads srtBeanTreeMap when it runs, so it always uses the cues parsed by the latest
        // initPlay.
        runnableSRT = new Runnable() {
            @Override
            public void run() {
                showSRT(srtBeanTreeMap, playerManager.getMediaPlayer());
            }
        };
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoadData() {

    }

    /**
     * Stopping uses stop(true) and leaves the current word in place; starting sets play again and
     * replays the current word from the beginning through initPlay.
     */
    @OnClick(R.id.iv_button_play)
    public void onViewClicked() {
        if (play) {
            play = false;
            playerManager.stop(true);
            ivButtonPlay.setImageResource(R.mipmap.icon_word_listening_play);
        } else {
            play = true;
            initPlay();
            ivButtonPlay.setImageResource(R.mipmap.icon_word_listening_pause);
        }
    }

    @Override
    public void OnEventMain(BaseBean baseBean) {
        super.OnEventMain(baseBean);
        String msgType = baseBean.msgType;
        switch (msgType) {
            case "exercise_show_to_c_9":
                showView();
                break;
        }
    }

    /**
     * Does nothing when the activity is gone or gives no list; otherwise restarts the whole list
     * from its first word.
     */
    private void showView() {
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity != null) {
            play = true;
            exerciseList = activity.getSpecialWordListenData();
            if (exerciseList != null) {
                // delayNext sees -1 and calls showListenWord, which increments the index to 0.
                currentIndex = -1;
                delayNext();
            }
        }
    }

    /**
     * The whole-word path is taken when there are fewer than two phonics parts or no split URL;
     * the split path otherwise, and both paths end in delayNext once the last clip stops.
     */
    private void initPlay() {
        if (!TextUtils.isEmpty(listBean.node.entry.phonics_split)) {
            split = listBean.node.entry.phonics_split.split("-");
        } else {
            split = null;
        }
        String srt = listBean.node.entry.phonics_audio_srt;
        // Cues are keyed by integer in a TreeMap, so showSRT visits them in ascending key order.
        srtBeanTreeMap = SrtParseUtil.parseSrt(srt);
        //分音素或整词播放加载顺序逻辑、分整词播放逻辑
        if (split == null || split.length <= 1 || TextUtils.isEmpty(listBean.node.entry.phonics_audio_split_url)) {
            // Nothing starts if audio is already playing or the word has no whole-word URL. In
            // that case no listener is registered here and the word moves on through delayNext.
            if (!playerManager.isPlaying() && !TextUtils.isEmpty(listBean.node.entry.ame_audio_url)) {
                // Orange marks the word as finished and blue as playing; the tvWord check keeps
                // the listener from touching views after unbind.
                playerManager.playWithTimes(listBean.node.entry.ame_audio_url, 1);
                playerManager.setIsPlayingChangedListener(playing -> {
                    if (tvWord != null) {
                        if (!playing) {
                            tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                            delayNext();
                        } else {
                            tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_4bb8ef));
                        }
                    }
                });
            } else {
                delayNext();
            }
        } else {
            if (!TextUtils.isEmpty(listBean.node.entry.phonics_audio_split_url)) {
                playerManager.playWithTimes(listBean.node.entry.phonics_audio_split_url, 1);
            } else {
                delayNext();
            }
            // Runs a two-stage sequence, telling the stages apart by comparing the player's
            // current URL with the entry's split and whole URLs: split audio starting launches
            // showSRT, split audio stopping starts the whole-word clip and turns the word blue,
            // and whole-word audio stopping restores the plain word and calls delayNext.
            playerManager.setIsPlayingChangedListener(new AudioPlayerManager.DefaultPlayingChangedListener() {
                @Override
                public void isPlayingChanged(boolean isPlaying) {
                    try {
                        // When play has been cleared by the button or onPause, the stop event only
                        // resets the word to plain orange text and nothing advances.
                        if (!play) {
                            tvWord.setText(listBean.node.entry.entry_text);
                            tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                            return;
                        }
                        if (playerManager.getmCurrentUrl().equals(listBean.node.entry.phonics_audio_split_url)) {
                            if (isPlaying) {
                                QjyThreadPool.execute(runnableSRT);
                            } else {
                                if (!TextUtils.isEmpty(listBean.node.entry.phonics_audio_whole_url) && !QjyApp.isExerciseBack) {
                                    // Skipped when QjyApp.isExerciseBack is set or there is no
                                    // whole URL; the word is then left blue and delayNext is not
                                    // called from this listener.
                                    playerManager.playWithTimes(listBean.node.entry.phonics_audio_whole_url, 1);
                                }
                                tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_4bb8ef));
                            }
                        } else if (playerManager.getmCurrentUrl().equals(listBean.node.entry.phonics_audio_whole_url)) {
                            if (!isPlaying) {
                                tvWord.setText(listBean.node.entry.entry_text);
                                tvWord.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_ff8c00));
                                delayNext();
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void isPlayingComplete() {

                }
            });
        }

    }

    /**
     * Before the first word, currentIndex is -1, so the first word is shown at once; after it, the
     * 3-second timer runs and its onFinish calls toNext.
     */
    private void delayNext() {
        if (currentIndex != -1) {
            timer.start();
        } else {
            showListenWord();
        }
    }

    /**
     * Submits the current word as correct, with its text wrapped as a JSON body (entry "cat" gives
     * {"body":"cat"}); the next word is shown only when the presenter reports success through
     * getEndExercise.
     */
    public void toNext() {
        if (!play) {
            return;
        }
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity != null) {
            ExerciseToCPostBean postBean = new ExerciseToCPostBean();
            postBean.info_id = activity.getInfoId();
            postBean.result = new ExerciseToCPostBean.ResultBean();
            postBean.result.is_correct = 1;
            postBean.result.node_id = listBean.node_id;
            postBean.result.answer = "{\"body\":\"" + listBean.node.entry.entry_text + "\"}";
            postBean.result.answer_id = listBean.answer_id;
            mPresenter.getEndExercise(postBean);
        }
    }

    /**
     * Holds the fragment weakly so that pending messages do not keep it alive. A message with what
     * 1 replaces tvWord's text, which lets the pool thread in showSRT update the view on this
     * handler's thread.
     */
    static class MyHandler extends Handler {
        WeakReference<ListeningWordAnywhereFrag> mWeakReference;

        public MyHandler(ListeningWordAnywhereFrag listeningWordAnywhereFrag) {
            mWeakReference = new WeakReference<>(listeningWordAnywhereFrag);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ListeningWordAnywhereFrag fragment = mWeakReference.get();
            if (fragment == null) {
                return;
            }
            if (msg.what == 1) {
                fragment.tvWord.setText((CharSequence) msg.obj);
            }
        }
    }

    //根据时间显示srt文件内容
    private void showSRT(TreeMap<Integer, SrtBean> treeMap, SimpleExoPlayer mediaPlayer) {
        // For each cue in key order, the cue text is appended to the text built so far, and
        // appearNumber of the cue in that text, less one, is stored as its occurrence index. For
        // example, a count of 2 gives index 1, so setColor is passed 1 for a part that repeats
        // earlier text.
        tempNumMap = new HashMap<>();
        Iterator<Integer> iterator = treeMap.keySet().iterator();
        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            SrtBean srtBean = treeMap.get(iterator.next());
            builder.append(srtBean.srtBody);
            int tempNum = StringUtils.appearNumber(builder.toString(), srtBean.srtBody);
            Logger.i("--------" + "appearNumber:" + tempNum + "--------" + "srtBean.srtBody:" + srtBean.srtBody);
            // Stored before the wait below so the lookup in setColor sees this cue's value.
            tempNumMap.put(srtBean.srtBody, tempNum - 1);
            // Spins until playback reaches this cue's window, or moves on if it is already past
            // it. Once playback stops, the remaining cues are passed over without sending anything.
            while (playerManager.isPlaying) {
                long currentPosition = mediaPlayer.getCurrentPosition();
                if (currentPosition >= srtBean.beginTime && currentPosition < srtBean.endTime) {
                    // Colors the cue's part of entry_text blue and posts it to mHandler rather
                    // than setting the view from this pool thread.
                    SpannableStringBuilder spannableString = TextSpanUtil.getInstance().setColor(listBean.node.entry.entry_text, srtBean.srtBody, ContextCompat.getColor(QjyApp.getContext(), R.color.color_4bb8ef), tempNumMap.get(srtBean.srtBody));
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = spannableString;
                    mHandler.sendMessage(msg);
                    break;
                } else if (currentPosition >= srtBean.endTime) {
                    break;
                }
            }
        }
    }

    /**
     * Cancelling the timer keeps toNext from firing after destruction, and removing runnableSRT
     * drops a queued SRT run from the pool.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (runnableSRT != null) {
            QjyThreadPool.remove(runnableSRT);
        }
        super.onDestroy();
    }

    @Override
    public void getEndExercise(ExerciseCommitQuestionBean data) {
        // Advances only after a successful submission; onGetEndExerciseError shows a toast and
        // leaves the sequence on the current word.
        showListenWord();
    }

    /**
     * Moves to the next word and shows it, or hands over to the activity's next data set once past
     * the end. With 3 words and currentIndex 2, the index becomes 3 and nextSpecialListenData is
     * called; the title bar gets the one-based number.
     */
    private void showListenWord() {
        ExerciseToCActivity activity = (ExerciseToCActivity) getActivity();
        if (activity != null) {
            currentIndex++;
            if (currentIndex < exerciseList.size()) {
                activity.setTitleBar(currentIndex + 1);
                listBean = exerciseList.get(currentIndex);
                tvWord.setText(listBean.node.entry.entry_text);
                tvPron.setText(listBean.node.definition);
                initPlay();
            } else {
                activity.nextSpecialListenData();
            }
        }
    }

    @Override
    public void onGetEndExerciseError() {
        ToastUtils.showCenterToast("数据提交失败");
    }

    /**
     * Only when views are bound and the fragment is visible: stops audio and clears play, so a
     * timer still running reaches toNext and returns without submitting.
     */
    @Override
    public void onPause() {
        if (ivButtonPlay != null) {
            if (!isHidden()) {
                play = false;
                playerManager.stop(true);
                ivButtonPlay.setImageResource(R.mipmap.icon_word_listening_play);
            }
        }
        super.onPause();
    }
}
