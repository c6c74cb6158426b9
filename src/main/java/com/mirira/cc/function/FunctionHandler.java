package com.mirira.cc.function;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mirira.cc.function.vote.VotePopup;
import com.mirira.cc.interf.DWLiveCoreHandler;

import org.json.JSONObject;

/**
 * 界面交互逻辑处理器: shows the in-class vote (答题卡) popup over the room when the teacher starts a
 * vote, closes it when the vote stops and shows the result when it comes. Popups need the room's
 * root view, which the screen sets while it is in the foreground; events without it are dropped.
 */
public class FunctionHandler {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mRootView;
    private VotePopup mVotePopup;

    public void initFunctionHandler(Context context) {
        mVotePopup = new VotePopup(context);
        DWLiveCoreHandler.getInstance().setFunctionHandler(this);
    }

    public void setRootView(View rootView) {
        mRootView = rootView;
    }

    public void removeRootView() {
        mRootView = null;
    }

    /**
     * Whether a function popup is over the room.
     */
    public boolean isDialogVisible() {
        return mVotePopup.isShowing();
    }

    /**
     * 开始答题, from the SDK's thread
     */
    public void onVoteStart(final int voteCount, final int voteType) {
        mHandler.post(() -> {
            if (mRootView == null) {
                return;
            }
            mVotePopup.startVote(voteCount, voteType);
            mVotePopup.show(mRootView);
        });
    }

    /**
     * 结束答题, from the SDK's thread
     */
    public void onVoteStop() {
        mHandler.post(() -> mVotePopup.dismiss());
    }

    /**
     * 答题结果, from the SDK's thread
     */
    public void onVoteResult(final JSONObject jsonObject) {
        mHandler.post(() -> {
            if (mRootView == null) {
                return;
            }
            mVotePopup.onVoteResult(jsonObject);
            mVotePopup.show(mRootView);
        });
    }
}
