package com.mirira.cc.interf;

/**
 * Link-mic (RTC) state events for the hand-raise controls, handed on by DWLiveCoreHandler.
 */
public interface DWLiveRTCStatusListener {

    /**
     * 进入连麦
     */
    void onEnterRTC(boolean isVideoRtc);

    /**
     * 退出连麦
     */
    void onExitRTC();

    /**
     * 老师关闭了连麦
     */
    void onCloseSpeak();

    /**
     * 老师开放了连麦
     */
    void onOpenSpeak();
}
