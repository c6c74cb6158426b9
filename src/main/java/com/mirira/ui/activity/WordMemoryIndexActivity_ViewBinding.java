/*
 * Looks up the memory index screen's views under a root view, stores them in the activity's
 * fields, and sends taps on tv_go to the activity's no-argument onViewClicked. After binding,
 * unbind may be called only once. It clears those fields and detaches the single click listener.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mirafen.lib_audio.view.MyVideoView1;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.view.ScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The one stored view is kept so unbind can remove its listener after the activity's tvGo field is
 * set to null.
 */
public class WordMemoryIndexActivity_ViewBinding implements Unbinder {
  private WordMemoryIndexActivity target;

  private View view7f080auf;

  public WordMemoryIndexActivity_ViewBinding(WordMemoryIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must exist under source, or findRequiredView throws with the field name in its
   * message.
   */
  public WordMemoryIndexActivity_ViewBinding(final WordMemoryIndexActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // line1 and line2 are bound as plain View, so no type cast is checked for them.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.constraintLayout1 = Utils.findRequiredViewAsType(source, R.id.constraintLayout_1, "field 'constraintLayout1'", ConstraintLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", MyVideoView1.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", ScaleTextView.class);
    view7f080auf = view;
    // The debouncing listener ignores a repeat tap until the first has been handled, which keeps a
    // double tap from opening the setup screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line_3, "field 'line3'", TextView.class);
    target.constraintLayoutTop = Utils.findRequiredViewAsType(source, R.id.constraintLayout_top, "field 'constraintLayoutTop'", LinearLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.constraintLayoutSummary = Utils.findRequiredViewAsType(source, R.id.constraintLayout_summary, "field 'constraintLayoutSummary'", ConstraintLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WordMemoryIndexActivity target = this.target;
    // A second call throws instead of clearing a target it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.line1 = null;
    target.tv1 = null;
    target.constraintLayout1 = null;
    target.videoView = null;
    target.tvGo = null;
    target.line3 = null;
    target.constraintLayoutTop = null;
    target.line2 = null;
    target.constraintLayoutSummary = null;
    target.appBarLayout = null;
    target.refreshLayout = null;

    // The listener is removed through the stored reference, since target.tvGo is already null
    // here.
    view7f080auf.setOnClickListener(null);
    view7f080auf = null;
  }
}
