/*
 * Binds the answer screen's views by id into the activity's fields and routes taps on the next and
 * commit buttons to the activity's shared onViewClicked handler. The constructor does all lookups
 * at once, so a missing id fails at bind time. unbind reverses it: it clears the target, nulls the
 * fields and removes both click listeners, and it may run only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.view.ScaleTextView;

public class DateEventAnswerActivity_ViewBinding implements Unbinder {
  private DateEventAnswerActivity target;

  /**
   * Kept so unbind can detach the click listener from the next button after the target's fields
   * are cleared.
   */
  private View tvNextView;

  private View tvCommitView;

  @UiThread
  public DateEventAnswerActivity_ViewBinding(DateEventAnswerActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateEventAnswerActivity_ViewBinding(final DateEventAnswerActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, so tvNext and the listened view are
    // the same instance.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", ScaleTextView.class);
    tvNextView = view;
    // A debouncing listener drops rapid repeat taps; both buttons call the same handler, which
    // tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", ScaleTextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last, but the order makes no difference because every lookup is independent.
    target.constraintLayoutBottom = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bottom, "field 'constraintLayoutBottom'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateEventAnswerActivity target = this.target;
    // A second unbind call throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llCenter = null;
    target.recycleView = null;
    target.tvNext = null;
    target.tvCommit = null;
    target.constraintLayoutBottom = null;

    // Listeners are removed so the views no longer hold anonymous classes that capture the
    // activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
