/*
 * Connects the activity's fields to views found in its layout and wires the back and today views
 * to onViewClicked through debouncing click listeners. unbind later clears those fields and
 * listeners, and may be called only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LiveCalendarActiviy_ViewBinding implements Unbinder {
  private LiveCalendarActiviy target;

  private View ivBackView;

  private View tvTodayView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public LiveCalendarActiviy_ViewBinding(LiveCalendarActiviy target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveCalendarActiviy_ViewBinding(final LiveCalendarActiviy target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that come too soon after another one, so a fast
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onViewClicked'");
    target.tvToday = Utils.castView(view, R.id.tv_today, "field 'tvToday'", TextView.class);
    tvTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views have no click handling; they are only looked up and cast.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveCalendarActiviy target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvToday = null;
    target.recyclerView = null;
    target.calendarView = null;
    target.refreshLayout = null;

    // The listeners are removed so the views no longer hold the activity through them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTodayView.setOnClickListener(null);
    tvTodayView = null;
  }
}
