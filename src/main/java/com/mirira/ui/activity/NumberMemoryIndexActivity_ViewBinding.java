/*
 * Binds the activity's views and click handlers by resource ID. The constructor looks up each
 * required view, casts it to the field's type and assigns it on the target, and connects the
 * practice tab, code tab and tv_go to onViewClicked through debouncing listeners. unbind reverses
 * this by clearing the target's fields and detaching the listeners, and a second call throws.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_audio.view.MyVideoView1;
import com.mirafen.lib_common_ui.view.CommonTextTabView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.JudgeNestedScrollView;
import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NumberMemoryIndexActivity_ViewBinding implements Unbinder {
  private NumberMemoryIndexActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the target's fields
   * are cleared; tv_go has no field on the target, so this is its only reference.
   */
  private View practiceTabView;

  private View codeTabView;

  private View tvGoView;

  public NumberMemoryIndexActivity_ViewBinding(NumberMemoryIndexActivity target) {
    // An activity binds against its window's decor view, so every ID is searched in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public NumberMemoryIndexActivity_ViewBinding(final NumberMemoryIndexActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the ID is absent or the view has another type,
    // so a layout change shows up at bind time.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", MyVideoView1.class);
    view = Utils.findRequiredView(source, R.id.practice_tab, "field 'practice_tab' and method 'onViewClicked'");
    target.practice_tab = Utils.castView(view, R.id.practice_tab, "field 'practice_tab'", CommonTextTabView.class);
    practiceTabView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on a tab runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_tab, "field 'code_tab' and method 'onViewClicked'");
    target.code_tab = Utils.castView(view, R.id.code_tab, "field 'code_tab'", CommonTextTabView.class);
    codeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.container1 = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container1'", ConstraintLayout.class);
    target.container2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'container2'", ConstraintLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", JudgeNestedScrollView.class);
    target.tab_con = Utils.findRequiredViewAsType(source, R.id.tab_con, "field 'tab_con'", LinearLayout.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    // tv_go is looked up only to attach the click; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onViewClicked'");
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NumberMemoryIndexActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.practice_tab = null;
    target.code_tab = null;
    target.titleBar = null;
    target.container1 = null;
    target.container2 = null;
    target.smartRefreshLayout = null;
    target.scrollView = null;
    target.tab_con = null;
    target.fragment = null;

    // Removing the listeners drops the anonymous classes that still reference the target activity.
    practiceTabView.setOnClickListener(null);
    practiceTabView = null;
    codeTabView.setOnClickListener(null);
    codeTabView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
