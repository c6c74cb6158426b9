/*
 * Plays a sequence of spoken digits for a number-memory drill and then opens the answer screen.
 * Setup reads the digit count, the interval and the language from the intent, and asks the
 * presenter for a paper. The presenter answers through showPaperInfo, which maps each paper item
 * to a digit clip and starts a repeating task. That task plays one clip per tick, advancing
 * position, until position reaches memoryNum. The shared audio player's playing-state listener
 * refreshes the remaining-count label each time a clip stops, unless the screen is paused.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.RememberPaperBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class ListenNumberMemoryListenActivity extends BaseActivity<MemoryPresenter, MemoryModel> implements MemoryContract.PaperView {
    private int memoryNum;
    private String interval;
    private String lan;
    private ArrayList<String> questions;
    private List<String> resourceList;
    private MyTimeTask timeTask;
    private AudioPlayerManager playerManager;
    private RememberPaperBean rememberPaperBean;
    /**
     * Set in onPause and cleared in onResume; while true, a clip that stops leaves the
     * remaining-count label unchanged.
     */
    private boolean isPause;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_trumpet)
    ImageView ivTrumpet;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_listen_count)
    TextView tvListenCount;
    /**
     * Index of the next clip in questions. The timer task increments it, and the player listener
     * reads it to compute the remaining count.
     */
    private int position;

    public static void start(Context context, int memoryNum, String interval, String lan) {
        Intent intent = new Intent(context, ListenNumberMemoryListenActivity.class);
        intent.putExtra("memoryNum", memoryNum);
        intent.putExtra("interval", interval);
        intent.putExtra("lan", lan);
        context.startActivity(intent);
    }

    @Override
    protected void initViewAndEvents() {
        // The screen is kept awake because playback runs for the whole round without any touch
        // input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        memoryNum = getIntent().getIntExtra("memoryNum", 0);
        interval = getIntent().getStringExtra("interval");
        lan = getIntent().getStringExtra("lan");
        // Html.fromHtml renders the count in green after the plain label, e.g. memoryNum 10 shows
        // the label followed by a green 10.
        String count = "待播报个数：" + "<font color='#5BAD17'>" + memoryNum + "</font>";

        tvListenCount.setText(Html.fromHtml(count));
    }

    @Override
    protected void initData() {
        mPresenter.setInterval(interval);
        mPresenter.setLan(lan);
        // The result comes back asynchronously through showPaperInfo, which is what starts
        // playback.
        mPresenter.getRememberPaper(5, memoryNum, 0, 0);
        resourceList = new ArrayList<>();
        // "1" picks the Chinese clips and any other value, null included, picks the English ones.
        // Either way, list index n holds the clip for digit n.
        if ("1".equals(lan)) {
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_0);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_1);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_2);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_3);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_4);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_5);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_6);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_7);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_8);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_9);
        } else {
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.en.number_0);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.en.number_1);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.en.number_2);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.en.number_3);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.en.number_4);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.en.number_5);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.en.number_6);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.en.number_7);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.en.number_8);
            resourceList.add(QjyApp.getListenMemoryResourceBean().number.en.number_9);
        }
    }

    private void delayVoice() {
        questions = new ArrayList<>();
        for (RememberPaperBean.ListBean listBean : rememberPaperBean.list) {
            // Each body must be a decimal digit string that works as an index into resourceList,
            // e.g. body "7" adds resourceList.get(7), the clip for 7; anything else makes
            // Integer.valueOf or get throw.
            questions.add(resourceList.get(Integer.valueOf(listBean.body)));
        }
        playerManager = AudioPlayerManager.getInstance();
        // The count-down clip starts half a second after the paper arrives, posted through the
        // label's handler onto the UI thread.
        tvListenCount.postDelayed(() -> {
                    playerManager.setAudioUrlAndStart(QjyApp.getListenMemoryResourceBean().start.count_down);
                },
                500);

        playerManager.setIsPlayingChangedListener(isPlaying -> {
            if (!isPlaying && !isPause) {
                // Position is already incremented when a clip stops, so with memoryNum 10 the end
                // of the first digit clip shows 10 - 1 = 9.
                String count = "待播报个数：" + "<font color='#5BAD17'>" + (memoryNum - position) + "</font>";
                tvListenCount.setText(Html.fromHtml(count));
            }
        });
        // interval must be an integer string here or parseInt throws.
        timeTask = new MyTimeTask(Integer.parseInt(interval), 5000, new TimerTask() {
            @Override
            public void run() {
                // After the last clip, e.g. memoryNum 3 once indices 0, 1 and 2 have played, the
                // fourth tick stops the task and hands the same paper to the answer screen.
                if (position == memoryNum) {
                    //结束倒计时
                    timeTask.stop();
                    ListenNumberRememberAnswerActivity.start(ListenNumberMemoryListenActivity.this, rememberPaperBean);
                    finish();
                    return;
                }
                // The TimerTask runs off the UI thread, so the tip's visibility change is posted
                // to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTip.setVisibility(View.VISIBLE);
                    }
                });
                // The paper must hold at least memoryNum items, or this lookup goes out of range.
                // The player is used on the main thread only, so the clip is started there too.
                String url = questions.get(position);
                // url is read into a local before position++ so the posted lambda plays this
                // tick's clip, whatever position holds by the time it runs.
                runOnUiThread(() -> playerManager.setAudioUrlAndStart(url));
                if (position == memoryNum) {
                    //结束倒计时
                    timeTask.stop();
                    tvListenCount.postDelayed(() -> {
                        ListenNumberRememberAnswerActivity.start(ListenNumberMemoryListenActivity.this, rememberPaperBean);
                        finish();
                    },500);
                }
                position++;
            }
        });
        timeTask.start();
    }

    /**
     * Presenter callback carrying the requested paper; it is the only place delayVoice is called.
     */
    @Override
    public void showPaperInfo(RememberPaperBean paperBean) {
        this.rememberPaperBean = paperBean;
        delayVoice();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_listen_number_listen;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * Both objects stay null if no paper arrived, hence the checks. Stopping the task keeps a
     * pending tick from opening the answer screen after this activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (playerManager != null) {
            playerManager.stop(false);
            playerManager.release();
        }
        if (timeTask != null) {
            timeTask.stop();
        }
        super.onDestroy();
    }
}
