/*
 * Connects MemoryBrainLibraryActivity to its layout: the constructor looks up each bound view by
 * id and casts it into the activity's field. It also gives the two add views debounced click
 * listeners that forward to onViewClicked. unbind reverses all of this, clearing the fields and
 * detaching the listeners. A lookup fails with an exception that names the field when its view is
 * missing or has the wrong type.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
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

public class MemoryBrainLibraryActivity_ViewBinding implements Unbinder {
  private MemoryBrainLibraryActivity target;

  private View addIvClickView;

  private View addTvClickView;

  public MemoryBrainLibraryActivity_ViewBinding(MemoryBrainLibraryActivity target) {
    // With only the activity given, views are searched from its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MemoryBrainLibraryActivity_ViewBinding(final MemoryBrainLibraryActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", MyVideoView1.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.constraintLayout1 = Utils.findRequiredViewAsType(source, R.id.constraintLayout_1, "field 'constraintLayout1'", ConstraintLayout.class);
    target.constraintLayoutSummary = Utils.findRequiredViewAsType(source, R.id.constraintLayout_summary, "field 'constraintLayoutSummary'", ConstraintLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    View view;
    // The add views are found untyped first, so the same View can be cast into the field and also
    // kept for its click listener.
    view = Utils.findRequiredView(source, R.id.add_iv, "field 'addIv' and method 'onViewClicked'");
    target.addIv = Utils.castView(view, R.id.add_iv, "field 'addIv'", ImageView.class);
    addIvClickView = view;
    // DebouncingOnClickListener ignores a click that arrives right after an accepted one, so a
    // fast double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    addTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MemoryBrainLibraryActivity target = this.target;
    // A second unbind throws, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.videoView = null;
    target.recyclerView = null;
    target.constraintLayout1 = null;
    target.constraintLayoutSummary = null;
    target.appBarLayout = null;
    target.addIv = null;
    target.addTv = null;

    // Listeners are detached through the saved views so those views stop referring to the
    // activity.
    addIvClickView.setOnClickListener(null);
    addIvClickView = null;
    addTvClickView.setOnClickListener(null);
    addTvClickView = null;
  }
}
