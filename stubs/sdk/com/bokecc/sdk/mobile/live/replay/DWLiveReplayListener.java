// Stand-in for the CC (bokecc) SDK: the events of a replay.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;

import java.util.TreeSet;

public interface DWLiveReplayListener {

    /**
     * The whole chat of the replay, ordered by time.
     */
    void onChatMessage(TreeSet<ReplayChatMsg> chatMsgs);

    void onException(DWLiveException exception);
}
