/*
 * Connects ListenNumberSelectActivity to its layout. The constructor finds each annotated view by
 * id under a source view, casts it to the field's type and assigns it. For each clickable view it
 * keeps the view and installs a debouncing listener that forwards to onViewClicked. unbind
 * reverses this exactly once: it nulls the activity's fields and detaches the listeners so the
 * views no longer keep the activity reachable. Construction must come after the layout exists.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.view.ScaleTextView;

public class ListenNumberSelectActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that is how a second unbind is
   * detected.
   */
  private ListenNumberSelectActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the activity's own
   * fields are already null.
   */
  private View cb20Click;
  private View cb40Click;
  private View cb60Click;
  private View cb100Click;
  private View cb200Click;
  private View cb300Click;
  private View cb400Click;
  private View cbMinute05Click;
  private View cbMinute08Click;
  private View cbMinute1Click;
  private View cbMinute12Click;
  private View cbChineseClick;
  private View cbEnglishClick;
  private View tvStartClick;

  public ListenNumberSelectActivity_ViewBinding(ListenNumberSelectActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ListenNumberSelectActivity_ViewBinding(final ListenNumberSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has another type; the quoted text is used only in that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    // For click targets the view is found first and cast in a separate step, because the same
    // object is also stored and given a listener.
    view = Utils.findRequiredView(source, R.id.cb_20, "field 'cb20' and method 'onViewClicked'");
    target.cb20 = Utils.castView(view, R.id.cb_20, "field 'cb20'", CheckBox.class);
    // Kept so unbind can clear this view's listener.
    cb20Click = view;
    // ButterKnife's DebouncingOnClickListener shares one flag across all instances. A click turns
    // it off until a posted task turns it back on, so a second tap in between, on this view or any
    // other bound view, is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes the listener.
        target.onViewClicked(v);
      }
    });
    // The remaining count options follow the same pattern; their ids match the switch cases in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.cb_40, "field 'cb40' and method 'onViewClicked'");
    target.cb40 = Utils.castView(view, R.id.cb_40, "field 'cb40'", CheckBox.class);
    cb40Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_60, "field 'cb60' and method 'onViewClicked'");
    target.cb60 = Utils.castView(view, R.id.cb_60, "field 'cb60'", CheckBox.class);
    cb60Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_100, "field 'cb100' and method 'onViewClicked'");
    target.cb100 = Utils.castView(view, R.id.cb_100, "field 'cb100'", CheckBox.class);
    cb100Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_200, "field 'cb200' and method 'onViewClicked'");
    target.cb200 = Utils.castView(view, R.id.cb_200, "field 'cb200'", CheckBox.class);
    cb200Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_300, "field 'cb300' and method 'onViewClicked'");
    target.cb300 = Utils.castView(view, R.id.cb_300, "field 'cb300'", CheckBox.class);
    cb300Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_400, "field 'cb400' and method 'onViewClicked'");
    target.cb400 = Utils.castView(view, R.id.cb_400, "field 'cb400'", CheckBox.class);
    cb400Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Labels are bound without listeners, so they have no click field.
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    // Interval options are wired the same way and also go to onViewClicked, which tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.cb_minute_0_5, "field 'cbMinute05' and method 'onViewClicked'");
    target.cbMinute05 = Utils.castView(view, R.id.cb_minute_0_5, "field 'cbMinute05'", CheckBox.class);
    cbMinute05Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_minute_0_8, "field 'cbMinute08' and method 'onViewClicked'");
    target.cbMinute08 = Utils.castView(view, R.id.cb_minute_0_8, "field 'cbMinute08'", CheckBox.class);
    cbMinute08Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_minute_1, "field 'cbMinute1' and method 'onViewClicked'");
    target.cbMinute1 = Utils.castView(view, R.id.cb_minute_1, "field 'cbMinute1'", CheckBox.class);
    cbMinute1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_minute_1_2, "field 'cbMinute12' and method 'onViewClicked'");
    target.cbMinute12 = Utils.castView(view, R.id.cb_minute_1_2, "field 'cbMinute12'", CheckBox.class);
    cbMinute12Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    // Language boxes are wired the same way; keeping only one of them checked is done in
    // onViewClicked, not here.
    view = Utils.findRequiredView(source, R.id.cb_chinese, "field 'cbChinese' and method 'onViewClicked'");
    target.cbChinese = Utils.castView(view, R.id.cb_chinese, "field 'cbChinese'", CheckBox.class);
    cbChineseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_english, "field 'cbEnglish' and method 'onViewClicked'");
    target.cbEnglish = Utils.castView(view, R.id.cb_english, "field 'cbEnglish'", CheckBox.class);
    cbEnglishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Start shares the same debounce flag as the option boxes, so a quick double tap reaches
    // onViewClicked only once.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", ScaleTextView.class);
    tvStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container layouts are bound last. setCl1Check and setCl2Check iterate over cl1 and cl2,
    // while cl3 is only assigned.
    target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl_1, "field 'cl1'", ConstraintLayout.class);
    target.cl2 = Utils.findRequiredViewAsType(source, R.id.cl_2, "field 'cl2'", ConstraintLayout.class);
    target.cl3 = Utils.findRequiredViewAsType(source, R.id.cl_3, "field 'cl3'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ListenNumberSelectActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops referring to the activity before the fields below are
    // reset.
    this.target = null;

    // Nulling the fields leaves the activity holding no views from the old layout.
    target.titleBar = null;
    target.tv1 = null;
    target.cb20 = null;
    target.cb40 = null;
    target.cb60 = null;
    target.cb100 = null;
    target.cb200 = null;
    target.cb300 = null;
    target.cb400 = null;
    target.tv2 = null;
    target.cbMinute05 = null;
    target.cbMinute08 = null;
    target.cbMinute1 = null;
    target.cbMinute12 = null;
    target.tv3 = null;
    target.cbChinese = null;
    target.cbEnglish = null;
    target.tvStart = null;
    target.cl1 = null;
    target.cl2 = null;
    target.cl3 = null;

    // Removing each listener drops the anonymous class that holds target, and then the stored view
    // reference is released.
    cb20Click.setOnClickListener(null);
    cb20Click = null;
    cb40Click.setOnClickListener(null);
    cb40Click = null;
    cb60Click.setOnClickListener(null);
    cb60Click = null;
    cb100Click.setOnClickListener(null);
    cb100Click = null;
    cb200Click.setOnClickListener(null);
    cb200Click = null;
    cb300Click.setOnClickListener(null);
    cb300Click = null;
    cb400Click.setOnClickListener(null);
    cb400Click = null;
    cbMinute05Click.setOnClickListener(null);
    cbMinute05Click = null;
    cbMinute08Click.setOnClickListener(null);
    cbMinute08Click = null;
    cbMinute1Click.setOnClickListener(null);
    cbMinute1Click = null;
    cbMinute12Click.setOnClickListener(null);
    cbMinute12Click = null;
    cbChineseClick.setOnClickListener(null);
    cbChineseClick = null;
    cbEnglishClick.setOnClickListener(null);
    cbEnglishClick = null;
    // This is the last click view; after it the binding holds no views and no activity.
    tvStartClick.setOnClickListener(null);
    tvStartClick = null;
  }
}
