/*
 * Binds LeanFantasticActivity's layouts, title bar, trophy image and text fields to views under a
 * root using ButterKnife, and wires the share text to the activity's onClick through a debouncing
 * listener. The single-argument constructor takes the root from the window's decor view. unbind
 * nulls each bound field, removes the listener and refuses to run twice.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class LeanFantasticActivity_ViewBinding implements Unbinder {
  private LeanFantasticActivity target;

  /**
   * Retained only so unbind can detach the share click listener.
   */
  private View tvShareView;

  public LeanFantasticActivity_ViewBinding(LeanFantasticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeanFantasticActivity_ViewBinding(final LeanFantasticActivity target, View source) {
    this.target = target;

    // Required lookups throw when an id is absent or the view is of another class, so layout
    // mismatches surface at bind time.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.rlRectCenter = Utils.findRequiredViewAsType(source, R.id.rl_rect_center, "field 'rlRectCenter'", RelativeLayout.class);
    target.tvTrophy = Utils.findRequiredViewAsType(source, R.id.tv_trophy, "field 'tvTrophy'", ImageView.class);
    target.tvFantastic = Utils.findRequiredViewAsType(source, R.id.tv_fantastic, "field 'tvFantastic'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The field tvTime is bound to the id time, not tv_time.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    View view;
    // The description string names both the field and the click method, and it appears in the
    // exception if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LeanFantasticActivity target = this.target;
    // Throws on a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.titleBar = null;
    target.rlRectCenter = null;
    target.tvTrophy = null;
    target.tvFantastic = null;
    target.tvFinish = null;
    target.tvCount = null;
    target.tvTime = null;
    target.tvShare = null;

    // Removing the listener stops a later tap from calling into the released activity.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
