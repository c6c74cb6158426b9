package com.mirira.cc.interf;

import android.view.Surface;
import android.view.View;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.orhanobut.logger.Logger;
import com.mirira.application.QjyApp;

import java.util.TreeSet;

/**
 * Single point between the CC replay SDK and the replay screen: it holds the player and the
 * document view, gives them to the SDK, and hands the replay's chat to the screen.
 */
public class DWReplayCoreHandler {

    private static DWReplayCoreHandler dwReplayCoreHandler = new DWReplayCoreHandler();

    public static DWReplayCoreHandler getInstance() {
        return dwReplayCoreHandler;
    }

    private DWReplayCoreHandler() {
    }

    private DWReplayChatListener replayChatListener;
    private ReplayDocSizeChangeListener docSizeChangeListener;

    private DWReplayPlayer player;
    private DocView docView;

    public void setReplayChatListener(DWReplayChatListener listener) {
        replayChatListener = listener;
    }

    public void setDocSizeChangeListener(ReplayDocSizeChangeListener listener) {
        docSizeChangeListener = listener;
    }

    public void setPlayer(DWReplayPlayer player) {
        this.player = player;
        setReplayParams();
    }

    /**
     * 当前回放的播放器
     */
    public DWReplayPlayer getPlayer() {
        return player;
    }

    /**
     * 设置文档控件. Its size changes are passed to the doc size listener.
     */
    public void setDocView(DocView docView) {
        this.docView = docView;
        docView.addOnLayoutChangeListener(docLayoutChangeListener);
        setReplayParams();
    }

    private void setReplayParams() {
        DWLiveReplay.getInstance().setReplayParams(dwLiveReplayListener, QjyApp.getContext(), player, docView);
    }

    /**
     * 开始播放, from the last position set on DWLiveReplay if any
     */
    public void start(Surface surface) {
        DWLiveReplay.getInstance().start(surface);
    }

    /**
     * 释放回放: releases the SDK and drops every reference to the closed screen.
     */
    public void destroy() {
        DWLiveReplay.getInstance().onDestroy();
        if (docView != null) {
            docView.removeOnLayoutChangeListener(docLayoutChangeListener);
        }
        replayChatListener = null;
        docSizeChangeListener = null;
        player = null;
        docView = null;
    }

    private View.OnLayoutChangeListener docLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int width = right - left;
            int height = bottom - top;
            if (docSizeChangeListener != null
                    && (width != oldRight - oldLeft || height != oldBottom - oldTop)) {
                docSizeChangeListener.updateSize(width, height);
            }
        }
    };

    private DWLiveReplayListener dwLiveReplayListener = new DWLiveReplayListener() {

        /**
         * 回放的全部聊天, sorted by time
         */
        @Override
        public void onChatMessage(TreeSet<ReplayChatMsg> chatMsgs) {
            if (replayChatListener != null) {
                replayChatListener.onChatMessage(chatMsgs);
            }
        }

        @Override
        public void onException(DWLiveException exception) {
            Logger.e("----回放异常----" + exception.getLocalizedMessage());
        }
    };
}
