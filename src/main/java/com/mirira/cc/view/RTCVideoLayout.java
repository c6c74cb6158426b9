package com.mirira.cc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirira.cc.interf.DWLiveCoreHandler;

/**
 * 互动直播画面: the teacher's video over the whole layout and the viewer's own camera in a small
 * window at the top right. It is hidden unless a link is up.
 */
public class RTCVideoLayout extends FrameLayout {

    private SurfaceView mRemoteRender;
    private SurfaceView mLocalRender;

    public RTCVideoLayout(Context context) {
        this(context, null);
    }

    public RTCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        mRemoteRender = new SurfaceView(getContext());
        addView(mRemoteRender, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mLocalRender = new SurfaceView(getContext());
        // 本地摄像头画面置于最上层
        mLocalRender.setZOrderMediaOverlay(true);
        addView(mLocalRender, new LayoutParams(DisplayUtils.dip2px(90), DisplayUtils.dip2px(120), Gravity.TOP | Gravity.END));
        setVisibility(GONE);
        DWLiveCoreHandler.getInstance().initRtc(mLocalRender, mRemoteRender);
    }

    /**
     * 连麦接通. A voice link shows no picture. With needAdjust the teacher's video keeps the
     * aspect of videoSize ("widthxheight", e.g. "600x400") at this layout's width.
     */
    public void enterSpeak(boolean isVideoRtc, boolean needAdjust, String videoSize) {
        setVisibility(VISIBLE);
        mRemoteRender.setVisibility(isVideoRtc ? VISIBLE : GONE);
        mLocalRender.setVisibility(isVideoRtc ? VISIBLE : GONE);
        if (isVideoRtc && needAdjust) {
            String[] size = videoSize.split("x");
            int videoWidth = Integer.parseInt(size[0]);
            int videoHeight = Integer.parseInt(size[1]);
            // The width is known only after the layout that follows becoming visible.
            post(() -> {
                LayoutParams params = (LayoutParams) mRemoteRender.getLayoutParams();
                params.width = getWidth();
                params.height = getWidth() * videoHeight / videoWidth;
                mRemoteRender.setLayoutParams(params);
            });
        }
    }

    /**
     * 连麦挂断
     */
    public void disconnectSpeak() {
        setVisibility(GONE);
    }

    /**
     * 连麦出错
     */
    public void speakError(Exception e) {
        setVisibility(GONE);
        ToastUtils.showCenterToast("连麦失败，请稍后重试");
    }

    /**
     * 退出直播间
     */
    public void destroy() {
        setVisibility(GONE);
        removeAllViews();
    }
}
