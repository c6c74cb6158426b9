/*
 * Binds four views of FirstPageRecommendVideoActivity (a RecyclerView, a SmartRefreshLayout, a
 * SmartTabLayout and a ViewPager) into the activity's fields, and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. unbind works once; after that the
 * binding no longer holds the activity.
 */
package com.mirira.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FirstPageRecommendVideoActivity_ViewBinding implements Unbinder {
  private FirstPageRecommendVideoActivity target;

  public FirstPageRecommendVideoActivity_ViewBinding(FirstPageRecommendVideoActivity target) {
    // Searches the whole window, so the activity's layout must already be inflated, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public FirstPageRecommendVideoActivity_ViewBinding(FirstPageRecommendVideoActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type; the
    // quoted text names the field in that error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_subject, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpagerC, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FirstPageRecommendVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
