/*
 * Binds NumberRememberActivity's back icon, clock, list, line toggles and five dash views from its
 * layout. It wires four clickable views to the activity's single onViewClicked(View) handler.
 * Every listener passes the clicked view along, and the activity switches on its id. unbind()
 * clears the fields and the listeners and may be called only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class NumberRememberActivity_ViewBinding implements Unbinder {
  private NumberRememberActivity target;

  /**
   * These four references exist only so unbind() can remove the listeners; the finish view has no
   * activity field at all.
   */
  private View ivBackView;

  private View tvLineView;

  private View imgLineView;

  private View tvFinishRememberView;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before this
   * runs.
   */
  public NumberRememberActivity_ViewBinding(NumberRememberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NumberRememberActivity_ViewBinding(final NumberRememberActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field in the message, when an id is missing or has the
    // wrong view type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap calls onViewClicked()
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRightClock = Utils.findRequiredViewAsType(source, R.id.tv_right_clock, "field 'tvRightClock'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_line, "field 'tv_line' and method 'onViewClicked'");
    target.tv_line = Utils.castView(view, R.id.tv_line, "field 'tv_line'", TextView.class);
    tvLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_line, "field 'img_line' and method 'onViewClicked'");
    target.img_line = Utils.castView(view, R.id.img_line, "field 'img_line'", ImageView.class);
    imgLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dash1 = Utils.findRequiredViewAsType(source, R.id.dash1, "field 'dash1'", TextView.class);
    target.dash2 = Utils.findRequiredViewAsType(source, R.id.dash2, "field 'dash2'", TextView.class);
    target.dash3 = Utils.findRequiredViewAsType(source, R.id.dash3, "field 'dash3'", TextView.class);
    target.dash4 = Utils.findRequiredViewAsType(source, R.id.dash4, "field 'dash4'", TextView.class);
    target.dash5 = Utils.findRequiredViewAsType(source, R.id.dash5, "field 'dash5'", TextView.class);
    // The finish view is found only to attach the click listener; its id reaches onViewClicked
    // through p0.
    view = Utils.findRequiredView(source, R.id.tv_finish_remember, "method 'onViewClicked'");
    tvFinishRememberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NumberRememberActivity target = this.target;
    // Guards against a second unbind() call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRightClock = null;
    target.recyclerView = null;
    target.tv_line = null;
    target.img_line = null;
    target.dash1 = null;
    target.dash2 = null;
    target.dash3 = null;
    target.dash4 = null;
    target.dash5 = null;

    // Detaching each listener lets the views drop their reference to the activity through the
    // anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLineView.setOnClickListener(null);
    tvLineView = null;
    imgLineView.setOnClickListener(null);
    imgLineView = null;
    tvFinishRememberView.setOnClickListener(null);
    tvFinishRememberView = null;
  }
}
