package com.mirira.cc.interf;

/**
 * Link-mic (RTC) events for the video views, handed on by DWLiveCoreHandler.
 */
public interface DWLiveRTCListener {

    /**
     * 连麦接通; videoSize is "widthxheight", needAdjust asks the view to fit it
     */
    void onEnterSpeak(boolean isVideoRtc, boolean needAdjust, String videoSize);

    /**
     * 连麦挂断
     */
    void onDisconnectSpeak();

    /**
     * 连麦出错
     */
    void onSpeakError(Exception e);
}
