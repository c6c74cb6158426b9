package com.mirira.cc.interf;

import com.bokecc.sdk.mobile.live.pojo.SettingInfo;

/**
 * Room state events of the live room, handed on by DWLiveCoreHandler.
 */
public interface DWLiveRoomListener {

    void showRoomTitle(String title);

    /**
     * 在线人数
     */
    void showRoomUserNum(int num);

    /**
     * 被踢出直播间
     */
    void onKickOut();

    /**
     * 数据源切换, with the new source type ("30" and "50" put the document on the main view)
     */
    void onSwitchSource(String sourceType);

    /**
     * 直播间设置 (chat allowed, source type)
     */
    void onRoomSettingInfo(SettingInfo settingInfo);

    /**
     * 提示信息
     */
    void onInformation(String data);
}
