/*
 * Connects MyLiveRecommendListFrag's bound fields and its clickView handler to views in the given
 * source layout, and undoes that in unbind. The constructor looks up each view by id, checks its
 * type, and stores it in the fragment's package-visible fields. subject_menu and black_space each
 * get a debouncing click listener that forwards to clickView, and both views are kept here so
 * unbind can detach their listeners. unbind works once: after it clears this binding, a second
 * call throws IllegalStateException.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyLiveRecommendListFrag_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null in unbind, which marks the binding as cleared.
   */
  private MyLiveRecommendListFrag target;

  /**
   * The subject_menu view, kept so unbind can remove its click listener.
   */
  private View view2131232252;

  /**
   * The black_space view, kept for the same reason.
   */
  private View view2131230884;

  public MyLiveRecommendListFrag_ViewBinding(final MyLiveRecommendListFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_subject, "field 'tabLayout'", SmartTabLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.liveSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpagerC, "field 'viewPager'", ViewPager.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.on_live = Utils.findRequiredViewAsType(source, R.id.on_live, "field 'on_live'", RadioButton.class);
    target.on_finish = Utils.findRequiredViewAsType(source, R.id.on_finish, "field 'on_finish'", RadioButton.class);
    target.subject_container = Utils.findRequiredViewAsType(source, R.id.subject_container, "field 'subject_container'", ConstraintLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    // One lookup serves both the subject_menu field and its click listener, so the description
    // mentions both.
    view = Utils.findRequiredView(source, R.id.subject_menu, "field 'subject_menu' and method 'clickView'");
    target.subject_menu = Utils.castView(view, R.id.subject_menu, "field 'subject_menu'", TextView.class);
    view2131232252 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // black_space has no field. It is looked up only to attach the shared clickView handler.
    view = Utils.findRequiredView(source, R.id.black_space, "method 'clickView'");
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyLiveRecommendListFrag target = this.target;
    // Reading target into a local first lets the rest of unbind use it after the field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tabLayout = null;
    target.smartRefreshLayout = null;
    target.viewPager = null;
    target.group = null;
    target.on_live = null;
    target.on_finish = null;
    target.subject_container = null;
    target.arrow = null;
    target.subject_menu = null;

    // Detaches the listeners so the views no longer hold a reference to the fragment.
    view2131232252.setOnClickListener(null);
    view2131232252 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
  }
}
