/*
 * Wires the select-index activity to its layout: finds each check box and the start view by id,
 * stores them in the activity's fields, and sends start clicks to onViewClicked. unbind reverses
 * this by nulling the fields and removing the click listener, and it may be called only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;
import com.mirira.view.ScaleTextView;

public class WordMemorySelectIndexActivity_ViewBinding implements Unbinder {
  private WordMemorySelectIndexActivity target;

  private View tvStartView;

  public WordMemorySelectIndexActivity_ViewBinding(WordMemorySelectIndexActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WordMemorySelectIndexActivity_ViewBinding(final WordMemorySelectIndexActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if a view id is absent or the view has another type; the quoted text names the field
    // in that error message.
    target.cb40 = Utils.findRequiredViewAsType(source, R.id.cb_40, "field 'cb40'", CheckBox.class);
    target.cb60 = Utils.findRequiredViewAsType(source, R.id.cb_60, "field 'cb60'", CheckBox.class);
    target.cb80 = Utils.findRequiredViewAsType(source, R.id.cb_80, "field 'cb80'", CheckBox.class);
    target.cb100 = Utils.findRequiredViewAsType(source, R.id.cb_100, "field 'cb100'", CheckBox.class);
    target.cb120 = Utils.findRequiredViewAsType(source, R.id.cb_120, "field 'cb120'", CheckBox.class);
    target.cb160 = Utils.findRequiredViewAsType(source, R.id.cb_160, "field 'cb160'", CheckBox.class);
    target.cbMinute2 = Utils.findRequiredViewAsType(source, R.id.cb_minute_2, "field 'cbMinute2'", CheckBox.class);
    target.cbMinute5 = Utils.findRequiredViewAsType(source, R.id.cb_minute_5, "field 'cbMinute5'", CheckBox.class);
    target.cbMinute10 = Utils.findRequiredViewAsType(source, R.id.cb_minute_10, "field 'cbMinute10'", CheckBox.class);
    target.cbMinute15 = Utils.findRequiredViewAsType(source, R.id.cb_minute_15, "field 'cbMinute15'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", ScaleTextView.class);
    // Kept so unbind can remove the click listener later.
    tvStartView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WordMemorySelectIndexActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb40 = null;
    target.cb60 = null;
    target.cb80 = null;
    target.cb100 = null;
    target.cb120 = null;
    target.cb160 = null;
    target.cbMinute2 = null;
    target.cbMinute5 = null;
    target.cbMinute10 = null;
    target.cbMinute15 = null;
    target.tvStart = null;

    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}
