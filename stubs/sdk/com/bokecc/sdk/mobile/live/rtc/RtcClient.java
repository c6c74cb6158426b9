// Stand-in for the CC (bokecc) SDK: the link-up ("连麦") client that lets a viewer speak with the
// teacher.
package com.bokecc.sdk.mobile.live.rtc;

public class RtcClient {

    public interface RtcClientListener {
        /**
         * Whether the teacher lets viewers ask to speak.
         */
        void onAllowSpeakStatus(boolean isAllowSpeak);

        void onEnterSpeak(boolean isVideoRtc, boolean needAdjust, String videoSize);

        void onDisconnectSpeak();

        void onSpeakError(Exception e);
    }
}
