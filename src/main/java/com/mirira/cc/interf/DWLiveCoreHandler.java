/*
 * Connects the CC live SDK to the live room screen by passing every room and link-mic callback to
 * whichever listener the screen has set, and dropping the event when that listener is null. The
 * room listener reaches the SDK only through setPlayer and setDocView, which resend it together
 * with the current player and doc view. The link-mic listener reaches the SDK only through
 * initRtc, so neither kind of event can arrive before those calls. Two flags follow the link-mic
 * callbacks: isAllowRtc gates startRTCConnect, and isRtcing answers isRtcing(). destroy clears
 * every listener, view and flag, so the same instance starts clean for the next room.
 */
package com.mirira.cc.interf;

import android.view.Surface;
import android.view.SurfaceView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;
import com.bokecc.sdk.mobile.live.rtc.RtcClient;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.orhanobut.logger.Logger;
import com.mirira.application.QjyApp;
import com.mirira.cc.function.FunctionHandler;
import com.mirira.cc.view.LiveVideoView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Single point between the CC live SDK and the live room screen. It is the SDK's room and RTC
 * listener and hands each event to the listener the screen registered for it. Events come on the
 * SDK's thread; the listeners move to the UI thread themselves.
 */
public class DWLiveCoreHandler {

    /**
     * Created eagerly when the class loads and never replaced, so destroy() has to reset all state
     * by hand instead of swapping in a fresh object.
     */
    private static DWLiveCoreHandler dwLiveCoreHandler = new DWLiveCoreHandler();

    public static DWLiveCoreHandler getInstance() {
        return dwLiveCoreHandler;
    }

    private DWLiveCoreHandler() {
    }

    /**
     * Each listener is null until the screen sets it and again after destroy(). Every dispatch
     * below checks for null, so events that arrive before a screen registers, or after it has
     * left, are dropped without error.
     */
    private DWLiveChatListener dwLiveChatListener;
    private DWLiveMoreFunctionListener dwLiveMoreFunctionListener;
    private DWLiveRoomListener dwLiveRoomListener;
    private DWLiveRTCListener dwLiveRTCListener;
    private DWLiveRTCStatusListener dwLiveRTCStatusListener;
    private FunctionHandler functionHandler;
    private LiveVideoView liveVideoView;

    /**
     * Sent to the SDK as a pair on every set. Whichever of the two has not been set yet is passed
     * as null.
     */
    private DWLivePlayer player;
    private DocView docView;

    /**
     * Set by the SDK: whether the teacher currently lets viewers raise hands.
     */
    private boolean isAllowRtc;
    /**
     * True from the moment a link is up until it is hung up, fails or the room closes.
     */
    private boolean isRtcing;

    public void setDwLiveChatListener(DWLiveChatListener listener) {
        dwLiveChatListener = listener;
    }

    public void setDwLiveMoreFunctionListener(DWLiveMoreFunctionListener listener) {
        dwLiveMoreFunctionListener = listener;
    }

    public void setDwLiveRoomListener(DWLiveRoomListener listener) {
        dwLiveRoomListener = listener;
    }

    public void setDwLiveRTCListener(DWLiveRTCListener listener) {
        dwLiveRTCListener = listener;
    }

    public void setDwLiveRTCStatusListener(DWLiveRTCStatusListener listener) {
        dwLiveRTCStatusListener = listener;
    }

    /**
     * 投票等互动功能的处理器
     */
    public void setFunctionHandler(FunctionHandler handler) {
        functionHandler = handler;
    }

    /**
     * The view that is told when the stream starts and ends.
     */
    public void setLiveVideoView(LiveVideoView view) {
        liveVideoView = view;
    }

    /**
     * LiveVideoView calls this from its constructor, so the SDK first receives this player with a
     * null doc view, and receives both once setDocView runs.
     */
    public void setPlayer(DWLivePlayer player) {
        this.player = player;
        setDWLivePlayParams();
    }

    /**
     * 设置文档控件. The screen sets it again before each start, because the doc view moves between
     * containers.
     */
    public void setDocView(DocView docView) {
        // Re-registers with the SDK on every call, so moving the doc view to another container and
        // setting it again takes effect before the next start.
        this.docView = docView;
        setDWLivePlayParams();
    }

    private void setDWLivePlayParams() {
        // dwLiveListener is a field initialiser, so it already exists by the time any setter can
        // call this, and the SDK always receives the same listener object.
        DWLive.getInstance().setDWLivePlayParams(dwLiveListener, QjyApp.getContext(), docView, player);
    }

    /**
     * 开始播放
     */
    public void start(Surface surface) {
        // LiveVideoView calls this only once its TextureView has produced a surface, and otherwise
        // defers the call until the surface exists.
        DWLive.getInstance().start(surface);
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Only playback stops. The listeners, the player, the doc view and both link-mic flags are
        // kept, so a later start() resumes with the same setup.
        DWLive.getInstance().stop();
    }

    /**
     * 退出直播间: releases the SDK and drops every reference to the closed screen.
     */
    public void destroy() {
        // The SDK is released before the fields are cleared. Resetting isAllowRtc means that in
        // the next room, hand-raise requests are ignored until the SDK reports that speaking is
        // allowed.
        DWLive.getInstance().onDestroy();
        isRtcing = false;
        isAllowRtc = false;
        dwLiveChatListener = null;
        dwLiveMoreFunctionListener = null;
        dwLiveRoomListener = null;
        dwLiveRTCListener = null;
        dwLiveRTCStatusListener = null;
        functionHandler = null;
        liveVideoView = null;
        player = null;
        docView = null;
    }

    /******************************* 连麦 ***************************************/

    /**
     * Hands the SDK the views it draws the viewer's camera and the teacher's video into.
     */
    public void initRtc(SurfaceView localRender, SurfaceView remoteRender) {
        // Registering rtcClientListener here is what lets the link-mic flags and listeners below
        // receive anything at all.
        DWLive.getInstance().setRtcClientParameters(rtcClientListener, localRender, remoteRender);
    }

    /**
     * 当前是否正在连麦
     */
    public boolean isRtcing() {
        return isRtcing;
    }

    /**
     * 申请连麦 (video or voice only). Does nothing while the teacher has not opened hand-raising.
     */
    public void startRTCConnect(boolean isVideoRtc) {
        // isAllowRtc starts false and is reset by destroy(), so a request made before the first
        // onAllowSpeakStatus callback returns silently, and the caller gets no sign that it was
        // ignored.
        if (!isAllowRtc) {
            return;
        }
        // true requests a video link through startRtcConnect, and false requests a voice-only link
        // through startVoiceRTCConnect.
        if (isVideoRtc) {
            DWLive.getInstance().startRtcConnect();
        } else {
            DWLive.getInstance().startVoiceRTCConnect();
        }
    }

    /**
     * 取消连麦申请
     */
    public void cancelRTCConnect() {
        DWLive.getInstance().disConnectApplySpeak();
        // The flag is cleared at once instead of waiting for a callback, so isRtcing() reads false
        // as soon as the request is withdrawn.
        isRtcing = false;
    }

    /**
     * Each callback updates its flag before notifying anyone, so a listener that reads isRtcing()
     * or calls startRTCConnect() during the callback sees the new state.
     */
    private RtcClient.RtcClientListener rtcClientListener = new RtcClient.RtcClientListener() {

        @Override
        public void onAllowSpeakStatus(boolean isAllowSpeak) {
            // Stored before onOpenSpeak fires, so a listener that applies for a link straight from
            // onOpenSpeak passes the isAllowRtc check.
            isAllowRtc = isAllowSpeak;
            if (dwLiveRTCStatusListener != null) {
                if (isAllowSpeak) {
                    dwLiveRTCStatusListener.onOpenSpeak();
                } else {
                    dwLiveRTCStatusListener.onCloseSpeak();
                }
            }
        }

        @Override
        public void onEnterSpeak(boolean isVideoRtc, boolean needAdjust, String videoSize) {
            isRtcing = true;
            // The view listener receives the video details it needs for layout, while the status
            // listener receives only whether the link is video.
            if (dwLiveRTCListener != null) {
                dwLiveRTCListener.onEnterSpeak(isVideoRtc, needAdjust, videoSize);
            }
            if (dwLiveRTCStatusListener != null) {
                dwLiveRTCStatusListener.onEnterRTC(isVideoRtc);
            }
        }

        @Override
        public void onDisconnectSpeak() {
            isRtcing = false;
            if (dwLiveRTCListener != null) {
                dwLiveRTCListener.onDisconnectSpeak();
            }
            if (dwLiveRTCStatusListener != null) {
                dwLiveRTCStatusListener.onExitRTC();
            }
        }

        @Override
        public void onSpeakError(Exception e) {
            // An error is treated like a hang-up: isRtcing is cleared and the status listener
            // receives the same onExitRTC, so the hand-raise controls have a single exit path.
            // isAllowRtc is not changed by either.
            isRtcing = false;
            if (dwLiveRTCListener != null) {
                dwLiveRTCListener.onSpeakError(e);
            }
            if (dwLiveRTCStatusListener != null) {
                dwLiveRTCStatusListener.onExitRTC();
            }
        }
    };

    /******************************* 直播间事件 ***************************************/

    private DWLiveListener dwLiveListener = new DWLiveListener() {

        /**
         * PLAYING: the stream is running. PREPARING: no stream yet, the teacher has not started.
         */
        @Override
        public void onLiveStatus(DWLive.PlayStatus status) {
            // Statuses other than PLAYING and PREPARING are ignored. PREPARING is reported as an
            // abnormal end, so a lesson that has not started looks the same to the view as a
            // broken stream.
            if (liveVideoView == null) {
                return;
            }
            if (status == DWLive.PlayStatus.PLAYING) {
                liveVideoView.onStreamStart();
            } else if (status == DWLive.PlayStatus.PREPARING) {
                liveVideoView.onStreamEnd(false);
            }
        }

        /**
         * @param isNormal true when the teacher ended the lesson, false when the stream broke off
         */
        @Override
        public void onStreamEnd(boolean isNormal) {
            if (liveVideoView != null) {
                liveVideoView.onStreamEnd(isNormal);
            }
        }

        @Override
        public void onHistoryChatMessage(ArrayList<ChatMessage> chatMessages) {
            // A null list is forwarded as is. Only the broadcast history below drops a null list.
            if (dwLiveChatListener != null) {
                dwLiveChatListener.onHistoryChatMessage(chatMessages);
            }
        }

        @Override
        public void onPublicChatMessage(ChatMessage chatMessage) {
            if (dwLiveChatListener != null) {
                dwLiveChatListener.onPublicChatMessage(chatMessage);
            }
        }

        @Override
        public void onSilenceUserChatMessage(ChatMessage chatMessage) {
            if (dwLiveChatListener != null) {
                dwLiveChatListener.onSilenceUserChatMessage(chatMessage);
            }
        }

        @Override
        public void onChatMessageStatus(String msgStatusJson) {
            if (dwLiveChatListener != null) {
                dwLiveChatListener.onChatMessageStatus(msgStatusJson);
            }
        }

        @Override
        public void onBanDeleteChat(String userId) {
            if (dwLiveChatListener != null) {
                dwLiveChatListener.onBanDeleteChat(userId);
            }
        }

        @Override
        public void onBanChat(int mode) {
            if (dwLiveChatListener != null) {
                dwLiveChatListener.onBanChat(mode);
            }
        }

        @Override
        public void onUnBanChat(int mode) {
            if (dwLiveChatListener != null) {
                dwLiveChatListener.onUnBanChat(mode);
            }
        }

        @Override
        public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> broadCastMsgs) {
            // For example, a null broadcast list is not forwarded, so the listener always receives
            // a list object.
            if (dwLiveChatListener != null && broadCastMsgs != null) {
                dwLiveChatListener.onHistoryBroadcastMsg(broadCastMsgs);
            }
        }

        @Override
        public void onBroadcastMsg(BroadCastMsg broadCastMsg) {
            if (dwLiveChatListener != null) {
                dwLiveChatListener.onBroadcastMsg(broadCastMsg);
            }
        }

        @Override
        public void onBroadcastMsgDel(String id) {
            if (dwLiveChatListener != null) {
                dwLiveChatListener.onBroadcastMsgDel(id);
            }
        }

        @Override
        public void onPrivateChat(PrivateChatInfo info) {
            // Private chat goes to the more-function listener, not to the chat listener, so a
            // screen that sets only the chat listener never receives it.
            if (dwLiveMoreFunctionListener != null) {
                dwLiveMoreFunctionListener.onPrivateChat(info);
            }
        }

        @Override
        public void onPrivateChatSelf(PrivateChatInfo info) {
            if (dwLiveMoreFunctionListener != null) {
                dwLiveMoreFunctionListener.onPrivateChatSelf(info);
            }
        }

        @Override
        public void onAnnouncement(boolean isRemove, String announcement) {
            if (dwLiveMoreFunctionListener != null) {
                dwLiveMoreFunctionListener.onAnnouncement(isRemove, announcement);
            }
        }

        @Override
        public void onUserCountMessage(int count) {
            if (dwLiveRoomListener != null) {
                dwLiveRoomListener.showRoomUserNum(count);
            }
        }

        /**
         * @param type 10: the same account logged in elsewhere; 20: removed by the teacher
         */
        @Override
        public void onKickOut(int type) {
            // The kick type is not passed on, so being logged in elsewhere (10) and being removed
            // by the teacher (20) lead to the same onKickOut.
            if (dwLiveRoomListener != null) {
                dwLiveRoomListener.onKickOut();
            }
        }

        /**
         * @param switchInfo JSON such as {"source_type":"10","source_type_desc":"..."}; the room is
         *                   handed the source type alone
         */
        @Override
        public void onSwitchSource(String switchInfo) {
            if (dwLiveRoomListener == null) {
                return;
            }
            try {
                // For example, {"source_type":"10",...} hands on "10". If the JSON is malformed or
                // has no source_type key, a JSONException is thrown and the event is dropped after
                // its stack trace is printed.
                dwLiveRoomListener.onSwitchSource(new JSONObject(switchInfo).getString("source_type"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRoomSettingInfo(SettingInfo settingInfo) {
            if (dwLiveRoomListener != null) {
                dwLiveRoomListener.onRoomSettingInfo(settingInfo);
            }
        }

        @Override
        public void onInformation(String msg) {
            if (dwLiveRoomListener != null) {
                dwLiveRoomListener.onInformation(msg);
            }
        }

        /**
         * 开始答题
         *
         * @param voteCount number of options, 2 to 5
         * @param voteType  0 single choice (a judgement when there are 2 options), 1 multiple choice
         */
        @Override
        public void onVoteStart(int voteCount, int voteType) {
            if (functionHandler != null) {
                // The option count and the type are passed on unchecked, so any range checks
                // happen in FunctionHandler.
                functionHandler.onVoteStart(voteCount, voteType);
            }
        }

        @Override
        public void onVoteStop() {
            if (functionHandler != null) {
                functionHandler.onVoteStop();
            }
        }

        @Override
        public void onVoteResult(JSONObject jsonObject) {
            if (functionHandler != null) {
                functionHandler.onVoteResult(jsonObject);
            }
        }

        @Override
        public void onException(DWLiveException exception) {
            // SDK errors are only logged. No listener is told, so the screen gets no signal from
            // here.
            Logger.e("----直播异常----" + exception.getLocalizedMessage());
        }
    };
}
