/*
 * Connects ListeningSelectionFrag to its layout. It finds the required views in source, stores
 * them in the fragment's fields, and routes clicks on iv_btn and tv_dont_know through debouncing
 * listeners to onViewClicked. unbind nulls those fields and detaches both listeners, and it throws
 * if called a second time.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class ListeningSelectionFrag_ViewBinding implements Unbinder {
    private ListeningSelectionFrag target;
    private View ivBtnClickTarget;
    private View tvDontKnowClickTarget;

    @UiThread
    public ListeningSelectionFrag_ViewBinding(final ListeningSelectionFrag target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_btn, "field 'ivBtn' and method 'onViewClicked'");
        target.ivBtn = Utils.castView(view, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
        ivBtnClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dont_know, "field 'tvDontKnow' and method 'onViewClicked'");
        target.tvDontKnow = Utils.castView(view, R.id.tv_dont_know, "field 'tvDontKnow'", TextView.class);
        tvDontKnowClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The option container is only a field; its child options get their listeners from the
        // fragment itself.
        target.containerLl = Utils.findRequiredViewAsType(source, R.id.tv_question_container_ll, "field 'containerLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Because this.target is nulled before the fields, a second unbind finds it null and
        // throws.
        ListeningSelectionFrag target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBtn = null;
        target.tvDontKnow = null;
        target.containerLl = null;

        // Detaching the listeners drops both views' references to the fragment.
        ivBtnClickTarget.setOnClickListener(null);
        ivBtnClickTarget = null;
        tvDontKnowClickTarget.setOnClickListener(null);
        tvDontKnowClickTarget = null;
    }
}
