// Stand-in for the CC (bokecc) SDK: the live-room client. No CC service is reached. A login with a
// room and user id succeeds at once with a viewer made from the login info. Starting playback plays the
// room's stream (the live player's stand-in clip) and reports that the live is on, and what the viewer sends
// comes back as the room would echo it (a public message to onPublicChatMessage, a private one to
// onPrivateChatSelf). The teacher's side is the host's: it sends an announcement, a vote and its
// result, opens hand-raising, answers a raised hand and ends the lesson (the teacher* methods).
// Every callback is delivered on the main thread.
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.LiveInfo;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.rtc.RtcClient;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DWLive {

    public enum PlayStatus {
        /**
         * The stream is running.
         */
        PLAYING,
        /**
         * No stream yet: the teacher has not started.
         */
        PREPARING
    }

    /**
     * The role CC gives a viewer who is not a teacher.
     */
    private static final String VIEWER_ROLE = "student";

    private static DWLive instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private Viewer viewer;
    private long loginTime;
    private String announcement;
    private int chatCount;

    private DWLiveListener dwLiveListener;
    private DWLivePlayer player;
    private DocView docView;
    private RtcClient.RtcClientListener rtcClientListener;
    private int voteCount;
    private List<Integer> voteAnswer;
    private boolean handRaised;

    public static synchronized DWLive getInstance() {
        if (instance == null) {
            instance = new DWLive();
        }
        return instance;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener loginListener, LoginInfo loginInfo) {
        this.loginListener = loginListener;
        this.loginInfo = loginInfo;
    }

    /**
     * Logs in with the params set before. A missing room or user id fails with onException.
     */
    public void startLogin() {
        final DWLiveLoginListener listener = loginListener;
        final LoginInfo info = loginInfo;
        handler.post(() -> {
            if (TextUtils.isEmpty(info.getRoomId()) || TextUtils.isEmpty(info.getUserId())) {
                listener.onException(new DWLiveException("roomId and userId are required"));
                return;
            }
            // The same viewer in the same room always gets the same id.
            String key = info.getRoomId() + "/" + info.getViewerName();
            viewer = new Viewer(UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
            loginTime = System.currentTimeMillis();
            listener.onLogin(new TemplateInfo(), viewer, new RoomInfo(), new PublishInfo());
        });
    }

    public Viewer getViewer() {
        return viewer;
    }

    /**
     * Where the room's events go, the document view and the player of the stream.
     */
    public void setDWLivePlayParams(DWLiveListener dwLiveListener, Context context, DocView docView, DWLivePlayer player) {
        this.dwLiveListener = dwLiveListener;
        this.docView = docView;
        this.player = player;
    }

    /**
     * Plays the room's stream on surface: the player is prepared and plays, and the room reports that
     * the live is on.
     */
    public void start(Surface surface) {
        final DWLivePlayer livePlayer = player;
        if (livePlayer != null) {
            livePlayer.setSurface(surface);
        }
        final DWLiveListener listener = dwLiveListener;
        handler.post(() -> {
            if (livePlayer != null) {
                livePlayer.prepare();
                livePlayer.start();
            }
            if (listener != null) {
                listener.onLiveStatus(PlayStatus.PLAYING);
            }
        });
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Leaves the room: no more events go to the listener set before.
     */
    public void onDestroy() {
        dwLiveListener = null;
        player = null;
        docView = null;
        rtcClientListener = null;
    }

    /**
     * The room's announcement; null while the room has none.
     */
    public String getAnnouncement() {
        return announcement;
    }

    /**
     * The live counts as running since the login.
     */
    public LiveInfo getLiveInfo() {
        return new LiveInfo((int) ((System.currentTimeMillis() - loginTime) / 1000));
    }

    /**
     * Seconds since the login, as chat times are given.
     */
    private String chatTime() {
        return String.valueOf((System.currentTimeMillis() - loginTime) / 1000);
    }

    public void sendPublicChatMsg(String msg) {
        final DWLiveListener listener = dwLiveListener;
        if (listener == null) {
            return;
        }
        final ChatMessage chatMessage = new ChatMessage(String.valueOf(++chatCount), viewer.getId(),
                loginInfo.getViewerName(), VIEWER_ROLE, "", msg, "0", chatTime(), true);
        handler.post(() -> listener.onPublicChatMessage(chatMessage));
    }

    /**
     * The room knows no other users here, so the receiver's name is empty.
     */
    public void sendPrivateChatMsg(String toUserId, String msg) {
        final DWLiveListener listener = dwLiveListener;
        if (listener == null) {
            return;
        }
        final PrivateChatInfo info = new PrivateChatInfo(viewer.getId(), loginInfo.getViewerName(), VIEWER_ROLE,
                toUserId, "", msg, chatTime());
        handler.post(() -> listener.onPrivateChatSelf(info));
    }

    // Practice (quizzes) is not given by the teacher here: nothing comes back.
    public void getPracticeInformation() {
    }

    public void sendVoteResult(int option) {
        voteAnswer = new ArrayList<>();
        voteAnswer.add(option);
    }

    public void sendVoteResult(ArrayList<Integer> options) {
        voteAnswer = new ArrayList<>(options);
    }

    /**
     * Where link-up events go, and the views for the viewer's camera and the teacher's video.
     */
    public void setRtcClientParameters(RtcClient.RtcClientListener rtcClientListener, SurfaceView localRender,
                                       SurfaceView remoteRender) {
        this.rtcClientListener = rtcClientListener;
    }

    public void startRtcConnect() {
        handRaised = true;
    }

    public void startVoiceRTCConnect() {
        handRaised = true;
    }

    public void disConnectApplySpeak() {
        handRaised = false;
    }

    public void disConnectSpeak() {
        final RtcClient.RtcClientListener listener = rtcClientListener;
        if (listener != null) {
            handler.post(listener::onDisconnectSpeak);
        }
    }

    // ---- the teacher's side, sent by the host ------------------------------------------------------

    /**
     * The teacher publishes an announcement; an empty one removes it. False when no room is open.
     */
    public boolean teacherAnnounce(String text) {
        final DWLiveListener listener = dwLiveListener;
        if (listener == null) {
            return false;
        }
        announcement = TextUtils.isEmpty(text) ? null : text;
        final boolean remove = announcement == null;
        handler.post(() -> listener.onAnnouncement(remove, text));
        return true;
    }

    /**
     * The teacher ends the lesson: the stream ends normally.
     */
    public boolean teacherEndLive() {
        final DWLiveListener listener = dwLiveListener;
        if (listener == null) {
            return false;
        }
        handler.post(() -> listener.onStreamEnd(true));
        return true;
    }

    /**
     * The teacher starts a single-choice vote of count options (2: right or wrong).
     */
    public boolean teacherStartVote(int count) {
        final DWLiveListener listener = dwLiveListener;
        if (listener == null || count < 2 || count > 5) {
            return false;
        }
        voteCount = count;
        voteAnswer = null;
        handler.post(() -> listener.onVoteStart(count, 0));
        return true;
    }

    /**
     * The teacher ends the vote with correct (0-based) as the right option; the result counts the
     * viewer's answer, the room's only one.
     */
    public boolean teacherEndVote(int correct) {
        final DWLiveListener listener = dwLiveListener;
        if (listener == null || voteCount == 0) {
            return false;
        }
        final JSONObject result = new JSONObject();
        try {
            JSONArray statistics = new JSONArray();
            for (int option = 0; option < voteCount; option++) {
                boolean chosen = voteAnswer != null && voteAnswer.contains(option);
                statistics.put(new JSONObject().put("option", option).put("count", chosen ? 1 : 0)
                        .put("percent", chosen ? "100" : "0"));
            }
            result.put("voteId", "1").put("voteType", 0).put("voteCount", voteCount).put("correctOption", correct)
                    .put("answerCount", voteAnswer == null ? 0 : 1).put("statisics", statistics);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        voteCount = 0;
        handler.post(() -> {
            listener.onVoteStop();
            listener.onVoteResult(result);
        });
        return true;
    }

    /**
     * The teacher opens or closes hand-raising.
     */
    public boolean teacherAllowSpeak(boolean allow) {
        final RtcClient.RtcClientListener listener = rtcClientListener;
        if (listener == null) {
            return false;
        }
        handler.post(() -> listener.onAllowSpeakStatus(allow));
        return true;
    }

    /**
     * The teacher answers the viewer's raised hand: takes the viewer on by video, or turns the
     * request down. False when no hand is raised.
     */
    public boolean teacherAnswerHand(boolean accept) {
        final RtcClient.RtcClientListener listener = rtcClientListener;
        if (listener == null || !handRaised) {
            return false;
        }
        handRaised = false;
        handler.post(() -> {
            if (accept) {
                listener.onEnterSpeak(true, false, "");
            } else {
                listener.onDisconnectSpeak();
            }
        });
        return true;
    }
}
