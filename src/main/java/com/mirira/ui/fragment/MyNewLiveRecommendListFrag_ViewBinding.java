/*
 * Binds recyclerView, smartRefreshLayout, tab_con and calendar_point of MyNewLiveRecommendListFrag
 * from the source layout. It also routes clicks on the calendar view through a debouncing listener
 * to clickView. The calendar view is kept in view2131230933 so unbind can remove its listener.
 * unbind nulls the fields and throws IllegalStateException if called a second time.
 */
package com.mirira.ui.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyNewLiveRecommendListFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private MyNewLiveRecommendListFrag target;

  private View view2131230933;

  public MyNewLiveRecommendListFrag_ViewBinding(final MyNewLiveRecommendListFrag target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.liveSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tab_con = Utils.findRequiredViewAsType(source, R.id.tab_con, "field 'tab_con'", ConstraintLayout.class);
    // The field is a plain View, so the lookup needs no type check.
    target.calendar_point = Utils.findRequiredView(source, R.id.calendar_point, "field 'calendar_point'");
    // The calendar view has no field. It is found only so a click handler can be attached.
    view = Utils.findRequiredView(source, R.id.calendar, "method 'clickView'");
    view2131230933 = view;
    // Rapid repeat taps are dropped before they reach clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyNewLiveRecommendListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tab_con = null;
    target.calendar_point = null;

    // Removing the listener drops the view's reference to the fragment.
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
  }
}
