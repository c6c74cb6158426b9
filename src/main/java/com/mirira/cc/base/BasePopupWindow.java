package com.mirira.cc.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.mirira.R;

/**
 * Full-screen popup of the live room. The subclass names its layout, binds its views in
 * onViewCreated and gives the animations that the view id_popup_window_anim_view plays when the
 * popup shows and before it closes.
 */
public abstract class BasePopupWindow {

    protected Context mContext;
    private final View mContentView;
    private final View mAnimView;
    private final PopupWindow mPopupWindow;
    /**
     * The exit animation is running; the popup closes when it ends.
     */
    private boolean isDismissing;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(getContentView(), null);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setFocusable(true);
        mAnimView = findViewById(R.id.id_popup_window_anim_view);
        onViewCreated();
    }

    protected abstract int getContentView();

    protected abstract void onViewCreated();

    protected abstract Animation getEnterAnimation();

    protected abstract Animation getExitAnimation();

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    /**
     * 显示 over the whole window of the given view
     */
    public void show(View parent) {
        if (mPopupWindow.isShowing()) {
            if (isDismissing) {
                isDismissing = false;
                mAnimView.startAnimation(getEnterAnimation());
            }
            return;
        }
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        mAnimView.startAnimation(getEnterAnimation());
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * 关闭, after the exit animation
     */
    public void dismiss() {
        if (!mPopupWindow.isShowing() || isDismissing) {
            return;
        }
        isDismissing = true;
        Animation exitAnimation = getExitAnimation();
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closed on the next frame: the window must not go away inside the animation
                // callback.
                mAnimView.post(() -> {
                    if (isDismissing) {
                        isDismissing = false;
                        mPopupWindow.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mAnimView.startAnimation(exitAnimation);
    }
}
