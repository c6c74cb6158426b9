package com.mirira.cc.interf;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;

import java.util.TreeSet;

/**
 * Chat of a replay, handed on by DWReplayCoreHandler.
 */
public interface DWReplayChatListener {

    /**
     * 回放的全部聊天
     */
    void onChatMessage(TreeSet<ReplayChatMsg> chatMsgs);
}
