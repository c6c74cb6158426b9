package com.mirira.cc.interf;

import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.mirira.cc.entity.ChatEntity;

/**
 * Announcement and private chat events of the live room, handed on by DWLiveCoreHandler.
 */
public interface DWLiveMoreFunctionListener {

    /**
     * 公告; isRemove means the announcement was deleted
     */
    void onAnnouncement(boolean isRemove, String announcement);

    /**
     * 收到私聊
     */
    void onPrivateChat(PrivateChatInfo info);

    /**
     * 自己发出的私聊
     */
    void onPrivateChatSelf(PrivateChatInfo info);

    /**
     * 跳转到与该用户的私聊
     */
    void jump2PrivateChat(ChatEntity chatEntity);
}
