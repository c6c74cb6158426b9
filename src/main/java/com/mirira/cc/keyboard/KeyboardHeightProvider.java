package com.mirira.cc.keyboard;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Measures the soft keyboard of a full-screen activity, whose own window does not resize. An
 * invisible zero-width popup that does resize with the keyboard is laid over the activity; the
 * part of the screen it loses at the bottom is the keyboard's height.
 */
public class KeyboardHeightProvider extends PopupWindow {

    private final Activity mActivity;
    private final View mPopupView;
    private final View mParentView;
    private final List<KeyboardHeightObserver> mObservers = new ArrayList<>();
    private int mLastKeyboardHeight = -1;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        mActivity = activity;
        mPopupView = new View(activity);
        setContentView(mPopupView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        mParentView = activity.findViewById(android.R.id.content);
        mPopupView.getViewTreeObserver().addOnGlobalLayoutListener(() -> handleOnGlobalLayout());
    }

    /**
     * Lays the popup over the activity once its window exists; later calls do nothing.
     */
    public void start() {
        if (!isShowing() && mParentView.getWindowToken() != null) {
            showAtLocation(mParentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * 停止测量
     */
    public void close() {
        mObservers.clear();
        dismiss();
    }

    public void addKeyboardHeightObserver(KeyboardHeightObserver observer) {
        mObservers.add(observer);
    }

    public void clearObserver() {
        mObservers.clear();
    }

    private void handleOnGlobalLayout() {
        Point screenSize = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        mPopupView.getWindowVisibleDisplayFrame(rect);
        int keyboardHeight = screenSize.y - rect.bottom;
        // Only changes are reported.
        if (keyboardHeight == mLastKeyboardHeight) {
            return;
        }
        mLastKeyboardHeight = keyboardHeight;
        int orientation = mActivity.getResources().getConfiguration().orientation;
        for (KeyboardHeightObserver observer : mObservers) {
            observer.onKeyboardHeightChanged(keyboardHeight, orientation);
        }
    }
}
