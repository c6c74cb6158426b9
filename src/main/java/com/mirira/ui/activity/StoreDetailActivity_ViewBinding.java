/*
 * Connects StoreDetailActivity's annotated fields and its apply-button click to the inflated
 * views, and clears them again. The constructor looks up each required view by id and routes
 * debounced clicks on the apply button to onViewClicked. unbind nulls the fields and detaches the
 * listener, and may run only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.QjySeekBar;
import com.mirira.R;
import com.mirira.view.ScaleTextView;

public class StoreDetailActivity_ViewBinding implements Unbinder {

    private StoreDetailActivity target;

    private View tvApplyView;

    /**
     * Binds against the activity's window decor view, so the content view must already be set.
     */
    public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public StoreDetailActivity_ViewBinding(StoreDetailActivity target, View view) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", QjySeekBar.class);
        target.webView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'webView'", WebView.class);
        // The description names both the field and the method, so a missing view reports both.
        View view1 = Utils.findRequiredView(view, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
        target.tvApply = Utils.castView(view1, R.id.tv_apply, "field 'tvApply'", ScaleTextView.class);
        tvApplyView = view1;
        // Debouncing drops repeated clicks that arrive in quick succession, so a double tap starts
        // one exchange attempt.
        view1.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        StoreDetailActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.progressBar = null;
        target.webView = null;
        target.tvApply = null;
        tvApplyView.setOnClickListener(null);
        tvApplyView = null;
    }

}
