/*
 * Binds the detail screen's labels, header container and list into the activity's fields by id,
 * with no click listeners. The constructor does every lookup up front, so a missing id fails at
 * once, and unbind nulls the fields and may run only once. The note editor is not bound here,
 * because the activity creates it itself inside its list footer.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class DateEventDetailActivity_ViewBinding implements Unbinder {
  private DateEventDetailActivity target;

  @UiThread
  public DateEventDetailActivity_ViewBinding(DateEventDetailActivity target) {
    // The decor view is the lookup root, so binding has to happen after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateEventDetailActivity_ViewBinding(DateEventDetailActivity target, View source) {
    // Kept so unbind can reach the activity's fields later; a null value means unbind already ran.
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvResults = Utils.findRequiredViewAsType(source, R.id.tv_results, "field 'tvResults'", TextView.class);
    target.tvMemoryTime = Utils.findRequiredViewAsType(source, R.id.tv_memory_time, "field 'tvMemoryTime'", TextView.class);
    target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    target.tvCommitTime = Utils.findRequiredViewAsType(source, R.id.tv_commit_time, "field 'tvCommitTime'", TextView.class);
    target.constraintLayoutTop = Utils.findRequiredViewAsType(source, R.id.constraintLayout_top, "field 'constraintLayoutTop'", ConstraintLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateEventDetailActivity target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view tree after unbind.
    target.titleBar = null;
    target.tvResults = null;
    target.tvMemoryTime = null;
    target.tvRightRate = null;
    target.tvAnswerTime = null;
    target.tvCommitTime = null;
    target.constraintLayoutTop = null;
    target.tv1 = null;
    target.recyclerView = null;
  }
}
