/*
 * Plays one video from either a local file path or a URI, chosen by the type extra, with a back
 * button and a play overlay. initData reads the extras and hands them to initVideoView, which sets
 * the source and shows a loading dialog. The dialog is dismissed when the player is prepared or
 * reports an error. The play overlay starts playback only after prepared is set, and onPause
 * pauses the video and shows the overlay again. onDestroy stops playback.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirira.R;

import java.io.File;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.video)
    VideoView mVideoView;

    private String url;
    private int type;
    /**
     * Set to true in onPrepared and never reset here. Until then, a tap on play does nothing.
     */
    private boolean prepared;

    /**
     * A type of 0 makes url a file path, and any other value makes it a URI string.
     */
    public static void start(Context context, String url,int type) {
        Intent intent = new Intent(context, VideoActivity.class
        );
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @OnClick({R.id.back, R.id.play})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.play:
                // A tap before preparation finishes leaves the overlay visible, so the user can
                // tap again later.
                if (play.getVisibility() == View.VISIBLE && prepared){
                    mVideoView.start();
                    play.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_video;
    }

    @Override
    protected void initViewAndEvents() {
    }

    @Override
    protected void initData() {
        mMultipleStateView.setFitsSystemWindows(false);

        Intent intent = getIntent();
        type = intent.getIntExtra("type",0);
        url = intent.getStringExtra("url");
        initVideoView();
    }

    private void initVideoView() {
        showLoadingDialog();
        // When type is 0, a missing file shows a toast and closes the screen before any player
        // listener is attached.
        if (type == 0){
            File file = new File(url);
            if (!file.exists()){
                ToastUtils.showCenterToast("视频不存在");
                finish();
                return;
            }
            mVideoView.setVideoPath(file.getAbsolutePath());
        }else {
            // For example, type 1 with a network address passes the parsed URI to setVideoURI.
            Uri parse = Uri.parse(url);
            mVideoView.setVideoURI(parse);
        }
        // Nothing here calls start, so a prepared video waits for a tap on the play overlay.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                dismissDialog();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                dismissDialog();
                // Returning false lets VideoView carry on with its default error handling after
                // the dialog is dismissed.
                return false;
            }
        });
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Returning false marks the info event as not handled.
                return false;
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView == null){
            return ;
        }
        mVideoView.pause();
        // Showing the overlay again means playback resumes only when the user taps play.
        play.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView == null){
            return ;
        }
        // Stops playback when the screen is destroyed. The guard above skips this if the field is
        // null.
        mVideoView.stopPlayback();
        mVideoView.suspend();
    }
}
