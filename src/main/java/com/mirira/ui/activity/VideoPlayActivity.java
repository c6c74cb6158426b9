/*
 * Plays one video by the id in the intent and starts playback once the player is prepared. A
 * repeating task reports the course and lesson as watched, but only on ticks when the video is
 * playing, so paused time is not reported. onPause pauses the player. onDestroy stops the task and
 * then releases the player. Back leaves full screen before it closes the screen.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.mirafen.lib_audio.view.MyVideoView1;
import com.mirafen.lib_base.task.MyTimeTask;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.enumeration.CourseRecordType;
import com.mirira.module.common.CommonPresenter;

import java.util.TimerTask;

/**
 * Plays one recorded lesson (or a trial lesson) by its CC video id. While the video plays, the
 * lesson is reported as watched ("record") every 10 s, as the replay screen does for replays.
 */
public class VideoPlayActivity extends BaseActivity {

    /**
     * Both the first delay and the period of the record task, in milliseconds: 10000 ms is one
     * report every 10 s.
     */
    private final long delayTime = 10000;

    private CommonTitleBar titleBar;
    private MyVideoView1 videoView;
    private MyTimeTask recordTask;

    public static void start(Context context, String videoId, String courseId, String lessonId) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessonId", lessonId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_video_play;
    }

    @Override
    protected void initViewAndEvents() {
        titleBar = findViewById(R.id.title_bar);
        videoView = findViewById(R.id.video_view);
        // The activity is passed with the id.
        videoView.setVideoId(getIntent().getStringExtra("videoId"), this);
        // Full screen leaves only the video.
        videoView.setOnChildClickListener(isFullScreen -> {
            titleBar.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
            // Full screen gives the video the whole height; otherwise it wraps its content below
            // the title bar.
            videoView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    isFullScreen ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT));
        });
        videoView.setOnPreparedListener(() -> {
            // Playback starts only once the player reports it is prepared.
            if (videoView != null) {
                videoView.play();
            }
        });
    }

    @Override
    protected void initData() {
        String courseId = getIntent().getStringExtra("courseId");
        String lessonId = getIntent().getStringExtra("lessonId");
        // A separate CommonPresenter sends the record calls.
        CommonPresenter commonPresenter = new CommonPresenter();
        recordTask = new MyTimeTask(delayTime, delayTime, new TimerTask() {
            @Override
            public void run() {
                // Each tick checks isPlaying. For example, 35 s of unbroken play reports at 10, 20
                // and 30 s, and a pause skips the ticks that fall inside it.
                if (videoView.isPlaying()) {
                    commonPresenter.courseRecord(courseId, lessonId, CourseRecordType.record);
                }
            }
        });
        recordTask.start();
    }

    @Override
    protected void onPause() {
        if (videoView != null) {
            // Pausing on leave also stops the reports, since isPlaying then reads false.
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (recordTask != null) {
            // The task is stopped before the player is released, so no later tick queries the
            // released player.
            recordTask.stop();
        }
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen.
        if (videoView.isFullScreen) {
            videoView.setPortrait();
        } else {
            finish();
        }
    }
}
