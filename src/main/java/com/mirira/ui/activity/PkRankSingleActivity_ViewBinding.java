/*
 * Binds the four annotated view fields of PkRankSingleActivity to views found by id in its layout,
 * and clears them again on unbind.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PkRankSingleActivity_ViewBinding implements Unbinder {
  private PkRankSingleActivity target;

  @UiThread
  public PkRankSingleActivity_ViewBinding(PkRankSingleActivity target) {
    // When no source view is given, the lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PkRankSingleActivity_ViewBinding(PkRankSingleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has the wrong type, so the
    // layout must contain all four views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkRankSingleActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvBottom = null;
    target.ivTitle = null;
  }
}
