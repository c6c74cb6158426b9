/*
 * Switches a RelativeLayout between its own content children and one of four full-size state
 * views, each built on its first use. Every show method, showContent included, ends in showOnly,
 * which walks all children. Content children's visibility is saved in contentVisibility when a
 * state first hides them and restored from it by showContent, so a child that was already GONE or
 * INVISIBLE stays that way. State views are told apart from content only by identity with the four
 * fields, not by their place among the children.
 */
package com.mirafen.lib_common_ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a screen's content (the children added to it, e.g. the inflated layout) and can show one
 * of four states in its place: loading, empty, error and no network. showContent brings the
 * content back. The state views are built on first use.
 */
public class MultipleStatusView extends RelativeLayout {

    private View loadingView;
    private View emptyView;
    private View errorView;
    private View noNetworkView;
    /**
     * Each content child's visibility from before a state hid it, keyed by the child view itself;
     * entries exist only while a state is shown, since showContent removes them.
     */
    private final Map<View, Integer> contentVisibility = new HashMap<>();

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        showOnly(null);
    }

    public void showLoading() {
        if (loadingView == null) {
            // Built once and kept as a child, so later calls only toggle visibility; only the
            // loading view gets a spinner, through the true first argument.
            loadingView = createStatusView(true, "加载中...");
        }
        showOnly(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = createStatusView(false, "暂无数据");
        }
        showOnly(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = createStatusView(false, "加载失败");
        }
        showOnly(errorView);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) {
            noNetworkView = createStatusView(false, "网络连接失败，请检查网络");
        }
        showOnly(noNetworkView);
    }

    private boolean isShowingStatus() {
        // Unbuilt state views are still null and are skipped; any one of them being visible means
        // a state is on screen.
        for (View view : new View[]{loadingView, emptyView, errorView, noNetworkView}) {
            if (view != null && view.getVisibility() == VISIBLE) {
                return true;
            }
        }
        return false;
    }

    private boolean isStatusView(View view) {
        // Identity comparison against the four fields, so no content child is ever taken for a
        // state view.
        return view == loadingView || view == emptyView || view == errorView || view == noNetworkView;
    }

    /**
     * Shows the given state view alone, or with null the content alone. While no state is shown
     * the content is left as it is.
     */
    private void showOnly(View statusView) {
        // With no state visible there is nothing to restore; returning here keeps showContent from
        // forcing visible a content child the caller had hidden.
        if (statusView == null && !isShowingStatus()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStatusView(child)) {
                child.setVisibility(child == statusView ? VISIBLE : GONE);
            } else {
                if (statusView == null) {
                    Integer saved = contentVisibility.remove(child);
                    // A child with no saved entry, such as one added while a state was shown,
                    // falls back to VISIBLE.
                    child.setVisibility(saved != null ? saved : VISIBLE);
                } else {
                    // Save only on the first hide: going from loading to error would otherwise
                    // record the GONE set by loading, and showContent would then leave the child
                    // hidden.
                    if (!contentVisibility.containsKey(child)) {
                        contentVisibility.put(child, child.getVisibility());
                    }
                    child.setVisibility(GONE);
                }
            }
        }
    }

    private View createStatusView(boolean loading, String message) {
        LinearLayout statusView = new LinearLayout(getContext());
        statusView.setOrientation(LinearLayout.VERTICAL);
        statusView.setGravity(Gravity.CENTER);
        statusView.setBackgroundColor(Color.WHITE);
        // the state view takes the touches, so the hidden content gets none
        statusView.setClickable(true);
        if (loading) {
            statusView.addView(new ProgressBar(getContext()), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView textView = new TextView(getContext());
        textView.setText(message);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        statusView.addView(textView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added at the end of the child list, so it draws above the content; from now on it stays
        // a child and is only shown or hidden.
        addView(statusView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return statusView;
    }
}
