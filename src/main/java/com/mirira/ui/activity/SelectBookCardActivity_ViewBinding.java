/*
 * Connects SelectBookCardActivity's fields to the views in its layout and routes taps on tv_filter
 * to onViewClicked. The filter view is also kept in its own field so that unbind can detach its
 * click listener. Unbind then nulls every bound field and may run only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelectBookCardActivity_ViewBinding implements Unbinder {
  private SelectBookCardActivity target;

  private View view7f0806e5;

  public SelectBookCardActivity_ViewBinding(SelectBookCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBookCardActivity_ViewBinding(final SelectBookCardActivity target, View source) {
    this.target = target;

    target.tvStageEdition = Utils.findRequiredViewAsType(source, R.id.tv_stage_edition, "field 'tvStageEdition'", TextView.class);
    View view;
    // tv_filter is needed both as a field and as a click source, so it is looked up once as a
    // plain View and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view7f0806e5 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so rapid taps reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.constraintFilter = Utils.findRequiredViewAsType(source, R.id.constraint_filter, "field 'constraintFilter'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectBookCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStageEdition = null;
    target.tvFilter = null;
    target.constraintFilter = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops the reference the view holds, through the anonymous listener,
    // back to the activity.
    view7f0806e5.setOnClickListener(null);
    view7f0806e5 = null;
  }
}
