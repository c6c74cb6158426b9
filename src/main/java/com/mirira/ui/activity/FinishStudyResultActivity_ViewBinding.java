/*
 * Connects a FinishStudyResultActivity's five view fields to the layout and sends clicks on the
 * start and start_warm views to the activity's clickView, which switches on the clicked view's id.
 * unbind clears the fields, detaches both listeners and refuses a second call. Lookups throw with
 * the quoted field description when an id is absent or the view has another type.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class FinishStudyResultActivity_ViewBinding implements Unbinder {
  private FinishStudyResultActivity target;

  private View view7f0b00dc;

  private View view7f0b00e6;

  /**
   * Uses the decor view as the root, which requires the content view to be in place.
   */
  public FinishStudyResultActivity_ViewBinding(FinishStudyResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FinishStudyResultActivity_ViewBinding(final FinishStudyResultActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.wordCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'wordCount'", TextView.class);
    target.wordTry = Utils.findRequiredViewAsType(source, R.id.word_try, "field 'wordTry'", TextView.class);
    // Fetched once, then cast: the same view fills the start field and receives the listener.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'clickView'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", TextView.class);
    view7f0b00dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_warm, "field 'startWarm' and method 'clickView'");
    target.startWarm = Utils.castView(view, R.id.start_warm, "field 'startWarm'", TextView.class);
    view7f0b00e6 = view;
    // Passing the clicked view lets clickView tell the warm-up button from the start button by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FinishStudyResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.wordCount = null;
    target.wordTry = null;
    target.start = null;
    target.startWarm = null;

    // Detaching the listeners means the views no longer reference the activity through the
    // anonymous listeners.
    view7f0b00dc.setOnClickListener(null);
    view7f0b00dc = null;
    view7f0b00e6.setOnClickListener(null);
    view7f0b00e6 = null;
  }
}
