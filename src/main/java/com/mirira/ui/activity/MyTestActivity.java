/*
 * Test screen that plays a video in MyVideoView1 and offers two buttons. One logs into a live room
 * through the DWLive singleton and the other into a replay through DWLiveReplay; each opens the
 * matching player on success. The login listeners may report on other threads, so messages go
 * through toastOnUiThread, which moves them to the main looper when needed. The title bar hides
 * while the video is full screen, and the video is released on destroy.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import butterknife.BindView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.mirafen.lib_audio.view.MyVideoView1;
import com.mirafen.lib_base.utils.CommonUtil;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.cc.activity.LivePlayNewActivity;
import com.mirira.cc.activity.LiveReplayActivity;

public class MyTestActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.video_view1)
    MyVideoView1 videoView1;

    private String videoId1 = "5B97C02C657557479C33DC5901307461";
    private String videoId2 = "5DAA2CD8268C57649C33DC5901307461";
    private String videoId3 = "0290C1B42E96BDED9C33DC5901307461";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_my_test;
    }

    @Override
    protected void initViewAndEvents() {
        // tv_live and tv_reply_live are not bound fields, so their click listeners are attached
        // through findViewById.
        videoView1.setVideoId(videoId1, this);

        findViewById(R.id.tv_live).setOnClickListener(v -> doLiveLogin());
        findViewById(R.id.tv_reply_live).setOnClickListener(v -> doReplyLiveLogin());
    }

    @Override
    protected void initData() {
        // isFullScreen(true) hides the title bar and false shows it again, giving the video the
        // whole screen.
        videoView1.setOnChildClickListener(new MyVideoView1.OnChildClickListener() {
            @Override
            public void isFullScreen(boolean b) {
                if (b) {
                    titleBar.setVisibility(View.GONE);
                } else {
                    titleBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyTestActivity.class));
    }

    /**
     * 新窗口登录
     */
    private void doLiveLogin() {
        // The parameters must be passed to setDWLiveLoginParams before startLogin, because that
        // call also registers the listener that receives the result.
        LoginInfo loginInfo = new LoginInfo();
        //设置直播房间id，必填
        loginInfo.setRoomId("8E5D94B3DB64D7E09C33DC5901307461");
        //设置直播的userId，必填
        loginInfo.setUserId("YOUR_CC_USER_ID");
        //设置观看直播的viewName 必填
        loginInfo.setViewerName(QjyApp.getUser_2().login_name);
        //设置token
        loginInfo.setViewerToken("");
        //设置登录参数，并监听
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                //启动直播页面
                toastOnUiThread("登录成功");
                // On success it opens LivePlayNewActivity with fixed arguments rather than values
                // from the login result.
                LivePlayNewActivity.start(MyTestActivity.this, "啦啦啦", "123", "123", 0);
            }

            @Override
            public void onException(final DWLiveException exception) {
                //登录失败，异常处理
                toastOnUiThread("登录失败" + exception.getLocalizedMessage());
            }
        }, loginInfo);
        //开始登录
        DWLive.getInstance().startLogin();
    }

    /**
     * 回放新窗口直播
     */
    private void doReplyLiveLogin() {
        // The replay login starts only when isFastClick returns true; otherwise the tap is
        // dropped.
        if (!CommonUtil.isFastClick()) {
            return;
        }
        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
        //账号userId
        replayLoginInfo.setUserId("YOUR_CC_USER_ID");
        //房间号roomId
        replayLoginInfo.setRoomId("2A912202D27B3E439C33DC5901307461");
        //回放liveId
        replayLoginInfo.setLiveId("BBE793717A78D03C");
        //回放recordId
        replayLoginInfo.setRecordId("F04AA3A1B6528269");
        //用户名
        replayLoginInfo.setViewerName("测试用户");
        //token
        replayLoginInfo.setViewerToken("123456");
        //设置登录参数
        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {
            @Override
            public void onException(DWLiveException e) {
                //登录失败
                toastOnUiThread("登录失败");

            }

            @Override
            public void onLogin(TemplateInfo templateInfo, Marquee marquee) {
                //登录成功,启动回放页面
                toastOnUiThread("登录成功");
                // Opens LiveReplayActivity with fixed title and ids, using the inherited context
                // instead of MyTestActivity.this.
                LiveReplayActivity.start(context, "测试用户的回放", "F04AA3A1B6528269", "1", "1");
            }
        }, replayLoginInfo);
        //开始登录
        DWLiveReplay.getInstance().startLogin();
    }

    /**
     * Checks the thread first: a call from another thread posts the toast to a Handler on the main
     * looper, and a call on the main thread shows it directly.
     */
    public void toastOnUiThread(final String msg) {
        if (!checkOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showCenterToast(msg);
                }
            });
        } else {
            ToastUtils.showCenterToast(msg);
        }
    }

    protected boolean checkOnMainThread() {
        // True only when the calling thread's looper is the main looper; a thread without a looper
        // gets null here, so the result is false.
        return Looper.myLooper() == Looper.getMainLooper();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The video is released after super.onDestroy, and the null check skips release when the
        // view field is not set.
        if (videoView1 != null) {
            videoView1.release();
        }
    }

}
