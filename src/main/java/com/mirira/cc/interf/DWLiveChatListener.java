package com.mirira.cc.interf;

import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;

import java.util.ArrayList;

/**
 * Public chat and broadcast events of the live room, handed on by DWLiveCoreHandler. They may
 * arrive on a thread other than the UI thread.
 */
public interface DWLiveChatListener {

    /**
     * 历史聊天
     */
    void onHistoryChatMessage(ArrayList<ChatMessage> chatMessages);

    /**
     * 公聊
     */
    void onPublicChatMessage(ChatMessage chatMessage);

    /**
     * A message the viewer sent while silenced; only the viewer sees it.
     */
    void onSilenceUserChatMessage(ChatMessage chatMessage);

    /**
     * 聊天审核状态变化, as {"status": ..., "chatIds": [...]}
     */
    void onChatMessageStatus(String msgStatusJson);

    /**
     * The user was banned and their messages are to be removed.
     */
    void onBanDeleteChat(String userId);

    /**
     * 禁言, type 1: the viewer alone, otherwise the whole room
     */
    void onBanChat(int type);

    /**
     * 解除禁言, with the same type as onBanChat
     */
    void onUnBanChat(int type);

    /**
     * 历史广播
     */
    void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> broadCastMsgList);

    /**
     * 广播
     */
    void onBroadcastMsg(BroadCastMsg broadCastMsg);

    void onBroadcastMsg(String msg);

    /**
     * 删除广播
     */
    void onBroadcastMsgDel(String id);
}
