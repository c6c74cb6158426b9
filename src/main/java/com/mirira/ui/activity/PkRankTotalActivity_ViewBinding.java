/*
 * Wires PkRankTotalActivity's three view fields and the click handler of the question view, and
 * undoes both on unbind. The constructor finds each view by id and stores the clickable view so
 * that its listener can be removed later. unbind clears the fields and that listener.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PkRankTotalActivity_ViewBinding implements Unbinder {
  private PkRankTotalActivity target;

  private View viewTvQuestion;

  @UiThread
  public PkRankTotalActivity_ViewBinding(PkRankTotalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PkRankTotalActivity_ViewBinding(final PkRankTotalActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onViewClicked'");
    viewTvQuestion = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it forwards them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PkRankTotalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvBottom = null;

    // The listener has to be detached here, because it holds a reference to the activity through
    // target.
    viewTvQuestion.setOnClickListener(null);
    viewTvQuestion = null;
  }
}
