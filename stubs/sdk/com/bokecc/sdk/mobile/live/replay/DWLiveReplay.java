// Stand-in for the CC (bokecc) SDK: the replay client. No CC service is reached: a login with a
// room and record id succeeds at once (reported on the main thread). No replay chat is fetched; the
// replay plays the replay player's stand-in clip.
package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;

public class DWLiveReplay {

    private static DWLiveReplay instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DWLiveReplayLoginListener loginListener;
    private ReplayLoginInfo loginInfo;
    private long lastPosition;
    private DWLiveReplayListener replayListener;
    private DWReplayPlayer player;
    private DocView docView;

    public static synchronized DWLiveReplay getInstance() {
        if (instance == null) {
            instance = new DWLiveReplay();
        }
        return instance;
    }

    public void setLoginParams(DWLiveReplayLoginListener loginListener, ReplayLoginInfo loginInfo) {
        this.loginListener = loginListener;
        this.loginInfo = loginInfo;
    }

    /**
     * Logs in with the params set before. A missing room or record id fails with onException.
     */
    public void startLogin() {
        final DWLiveReplayLoginListener listener = loginListener;
        final ReplayLoginInfo info = loginInfo;
        handler.post(() -> {
            if (TextUtils.isEmpty(info.getRoomId()) || TextUtils.isEmpty(info.getRecordId())) {
                listener.onException(new DWLiveException("roomId and recordId are required"));
                return;
            }
            listener.onLogin(new TemplateInfo(), new Marquee());
        });
    }

    /**
     * Where the next replay should start, in milliseconds.
     */
    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * Where the replay's events go, its player and the document view.
     */
    public void setReplayParams(DWLiveReplayListener replayListener, Context context, DWReplayPlayer player, DocView docView) {
        this.replayListener = replayListener;
        this.player = player;
        this.docView = docView;
    }

    /**
     * Plays the replay on surface, from the last position set: the player is prepared (its listener
     * hears it) and plays.
     */
    public void start(Surface surface) {
        final DWReplayPlayer replayPlayer = player;
        if (replayPlayer == null) {
            return;
        }
        replayPlayer.setSurface(surface);
        final long from = lastPosition;
        handler.post(() -> {
            replayPlayer.prepare();
            replayPlayer.seekTo((int) from);
            replayPlayer.start();
        });
    }

    /**
     * Leaves the replay: no more events go to the listener set before.
     */
    public void onDestroy() {
        replayListener = null;
        player = null;
        docView = null;
    }
}
