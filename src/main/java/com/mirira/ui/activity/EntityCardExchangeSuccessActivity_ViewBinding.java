/*
 * Connects EntityCardExchangeSuccessActivity's three view fields to its layout and sends clicks on
 * the study and exchange buttons to its onViewClicked. The two clicked views are also kept here so
 * unbind can remove their listeners and clear the fields once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;
import com.mirira.view.ScaleTextView;

/**
 * 实体卡兑换成功
 */
public class EntityCardExchangeSuccessActivity_ViewBinding implements Unbinder {
    private EntityCardExchangeSuccessActivity target;

    private View tvStudyView;
    private View tvExchangeView;

    /**
     * Searches the whole window's decor view, so the content layout must be set before this runs.
     */
    public EntityCardExchangeSuccessActivity_ViewBinding(EntityCardExchangeSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EntityCardExchangeSuccessActivity_ViewBinding(EntityCardExchangeSuccessActivity target, View source) {
        this.target = target;

        // A missing id, or a view of the wrong class, throws IllegalStateException naming the
        // field.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View study = Utils.findRequiredView(source, R.id.tv_study, "field 'tvStudy' and method 'onViewClicked'");
        target.tvStudy = Utils.castView(study, R.id.tv_study, "field 'tvStudy'", ScaleTextView.class);
        tvStudyView = study;
        // Both buttons use debounced listeners that call the same onViewClicked, which tells them
        // apart by the view id.
        study.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View exchange = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
        target.tvExchange = Utils.castView(exchange, R.id.tv_exchange, "field 'tvExchange'", ScaleTextView.class);
        tvExchangeView = exchange;
        exchange.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EntityCardExchangeSuccessActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvStudy = null;
        target.tvExchange = null;
        
        // The listeners captured the activity directly, so they are removed here; nulling target
        // alone would still leave the activity reachable from the views.
        tvStudyView.setOnClickListener(null);
        tvStudyView = null;
        tvExchangeView.setOnClickListener(null);
        tvExchangeView = null;
    }
}
