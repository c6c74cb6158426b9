/*
 * ButterKnife binding for LiveCourseRecommendListFrag: it looks up the recycler, tab layout,
 * refresh layout and ViewPager in the inflated layout and assigns them to the fragment. unbind
 * sets those fields back to null and may be called only once.
 */
package com.mirira.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class LiveCourseRecommendListFrag_ViewBinding implements Unbinder {
  private LiveCourseRecommendListFrag target;

  public LiveCourseRecommendListFrag_ViewBinding(LiveCourseRecommendListFrag target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails at bind time instead of
    // leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_subject, "field 'tabLayout'", SmartTabLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpagerC, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LiveCourseRecommendListFrag target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tabLayout = null;
    target.smartRefreshLayout = null;
    target.viewPager = null;
  }
}
