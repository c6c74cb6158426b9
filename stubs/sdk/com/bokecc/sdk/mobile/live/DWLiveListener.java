// Stand-in for the CC (bokecc) SDK: the events of a live room.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;

import org.json.JSONObject;

import java.util.ArrayList;

public interface DWLiveListener {

    void onLiveStatus(DWLive.PlayStatus status);

    void onStreamEnd(boolean isNormal);

    void onHistoryChatMessage(ArrayList<ChatMessage> chatMessages);

    void onPublicChatMessage(ChatMessage chatMessage);

    void onSilenceUserChatMessage(ChatMessage chatMessage);

    void onChatMessageStatus(String msgStatusJson);

    void onBanDeleteChat(String userId);

    void onBanChat(int mode);

    void onUnBanChat(int mode);

    void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> broadCastMsgs);

    void onBroadcastMsg(BroadCastMsg broadCastMsg);

    void onBroadcastMsgDel(String id);

    void onPrivateChat(PrivateChatInfo info);

    /**
     * A private message the viewer sent.
     */
    void onPrivateChatSelf(PrivateChatInfo info);

    void onAnnouncement(boolean isRemove, String announcement);

    void onUserCountMessage(int count);

    void onKickOut(int type);

    void onSwitchSource(String switchInfo);

    void onRoomSettingInfo(SettingInfo settingInfo);

    void onInformation(String msg);

    void onVoteStart(int voteCount, int voteType);

    void onVoteStop();

    void onVoteResult(JSONObject jsonObject);

    void onException(DWLiveException exception);
}
