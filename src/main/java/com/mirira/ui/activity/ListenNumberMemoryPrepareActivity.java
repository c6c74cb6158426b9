/*
 * Shows a preparation screen before a listening round: the estimated round length, the interval
 * and the language, then a one-minute countdown with three highlighted stages. When the countdown
 * ends, it plays a start clip and opens the listen screen only after that clip stops playing; the
 * right title button skips straight there. Both paths clear the playing-state listener this screen
 * installs on the shared audio player before navigating. onDestroy cancels the timer and any
 * pending countdown start.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.utils.TimeUtils;

/**
 * @description: 记忆提示页面
 */
public class ListenNumberMemoryPrepareActivity extends BaseActivity {
    private int memoryNum;
    private String interval;
    private long needTime;
    private String lan;
    private Runnable countDownRunnable;
    private CountDownTimer timer;
    /**
     * isJudge1 and isJudge2 make each stage's highlight, and the ten-second clip, run only once
     * although onTick fires every second.
     */
    private boolean isJudge1;
    private boolean isJudge2;
    /**
     * True only while this screen's listener is installed on the shared player.
     */
    private boolean isStartListenerSet;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_count_down)
    ImageView ivCountDown;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.view_3)
    View view3;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.tv_count_time)
    TextView tvCountTime;

    public static void start(Context context, int memoryNum, String interval, String lan) {
        Intent intent = new Intent(context, ListenNumberMemoryPrepareActivity.class);
        intent.putExtra("memoryNum", memoryNum);
        intent.putExtra("interval", interval);
        intent.putExtra("lan", lan);
        context.startActivity(intent);
    }

    @Override
    protected void initViewAndEvents() {
        memoryNum = getIntent().getIntExtra("memoryNum", 0);
        interval = getIntent().getStringExtra("interval");
        lan = getIntent().getStringExtra("lan");
        Logger.e(memoryNum + "-" + interval + "-" + lan);
        // interval is parsed as milliseconds; a null or non-numeric extra throws here.
        float intervalMillis = Float.parseFloat(interval);
        float count = memoryNum;
        float intervalSeconds = intervalMillis / 1000.0f;
        // One second per digit plus the gaps between digits. For interval "3000" and 10 digits: (3
        // + 1) * 10 - 3 = 37 seconds. For "1500": 2.5 * 10 - 1.5 = 23.5, which the cast truncates
        // to 23.
        needTime = (long) ((intervalSeconds + 1) * count - intervalSeconds);
        String s = TimeUtils.parseSecondToM2(needTime + "");
        tvMessage.setText("本轮记忆用时" + s + "\n播报间隔" + intervalSeconds + "秒\n播报语言：" + ("1".equals(lan) ? "中文" : "英语"));
        // The listener is cleared first so a start clip that is already playing cannot open a
        // second listen screen when it stops.
        titleBar.setOnRightClickListener(v -> {
            clearStartListener();
            ListenNumberMemoryListenActivity.start(ListenNumberMemoryPrepareActivity.this, memoryNum, interval, lan);
            finish();
        });
        // The sixty-second timer and the last-minute clip begin one second after setup. The
        // runnable is kept so onDestroy can cancel it if the screen closes first.
        countDownRunnable = () -> {
            timer.start();
            AudioPlayerManager.getInstance().playWithTimes(QjyApp.getListenMemoryResourceBean().start.last_one_minute, 1);
        };
        tvCountTime.postDelayed(countDownRunnable, 1000);
    }

    @Override
    protected void initData() {
        tvCountTime.setText("01:00");
        // A sixty-second countdown ticking once per second, each tick reporting the remaining
        // milliseconds.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds remaining, truncated; for example, 9500 ms gives 9.
                int time = (int) (millisUntilFinished / 1000);
                if (time > 10 && !isJudge1) {
                    view1.setBackgroundResource(R.drawable.rect_shape_10_ff8c00);
                    tv1.setTextColor(getResources().getColor(R.color.color_ff8c00));
                    isJudge1 = true;
                } else if (time <= 10 && time > 0 && !isJudge2) {
                    AudioPlayerManager.getInstance().playWithTimes(QjyApp.getListenMemoryResourceBean().start.last_ten_second, 1);
                    llMessage.setVisibility(View.VISIBLE);
                    view2.setBackgroundResource(R.drawable.rect_shape_10_ff8c00);
                    tv2.setTextColor(getResources().getColor(R.color.color_ff8c00));
                    isJudge2 = true;
                } else if (time <= 0) {
                    view3.setBackgroundResource(R.drawable.rect_shape_10_ff8c00);
                    tv3.setTextColor(getResources().getColor(R.color.color_ff8c00));
                }
                // Single digits are zero-padded, so 9 shows as "00:09".
                tvCountTime.setText("00:" + (time < 10 ? ("0" + time) : time));
            }

            @Override
            public void onFinish() {
                AudioPlayerManager.getInstance().playWithTimes(QjyApp.getListenMemoryResourceBean().start.start, 1);
                AudioPlayerManager.getInstance().setIsPlayingChangedListener(isPlaying -> {
                    // The URL check makes only the end of the start clip trigger navigation, not
                    // any other clip stopping on the shared player.
                    if (!isPlaying && AudioPlayerManager.getInstance().getmCurrentUrl().equals(QjyApp.getListenMemoryResourceBean().start.start)) {
                        clearStartListener();
                        ListenNumberMemoryListenActivity.start(ListenNumberMemoryPrepareActivity.this, memoryNum, interval, lan);
                        finish();
                    }
                });
                isStartListenerSet = true;
            }
        };
    }

    /**
     * Only clears the listener if this screen set it. Because navigation clears it first,
     * onDestroy then leaves alone any listener the listen screen has installed on the same player.
     */
    private void clearStartListener() {
        if (isStartListenerSet) {
            AudioPlayerManager.getInstance().setIsPlayingChangedListener(null);
            isStartListenerSet = false;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_listen_number_memory;
    }

    /**
     * Removing the callback keeps the delayed runnable from starting the timer and the clip after
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        clearStartListener();
        AudioPlayerManager.getInstance().stop(true);
        if (timer != null) {
            timer.cancel();
        }
        if (countDownRunnable != null) {
            tvCountTime.removeCallbacks(countDownRunnable);
        }
        super.onDestroy();
    }
}
