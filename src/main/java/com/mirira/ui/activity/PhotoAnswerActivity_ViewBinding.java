/*
 * Connects the photo answering layout to PhotoAnswerActivity: six views are looked up into its
 * fields, and the commit and next views send clicks to onViewClicked. Lookups throw if an id is
 * missing. unbind clears the fields and listeners and may run only once.
 */
package com.mirira.ui.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTextView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.view.ScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class PhotoAnswerActivity_ViewBinding implements Unbinder {
  private PhotoAnswerActivity target;

  /**
   * Kept so unbind can remove the commit listener. viewNext does the same for next.
   */
  private View viewCommit;

  private View viewNext;

  /**
   * Looks up views from the decor view, so the layout must be set before this runs.
   */
  public PhotoAnswerActivity_ViewBinding(PhotoAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoAnswerActivity_ViewBinding(final PhotoAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // commit is both a field and a click source, so it is found once and then cast to
    // CommonTextView.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", CommonTextView.class);
    viewCommit = view;
    // Both clickable views share onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", ScaleTextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // clBottom has no click handler, so it is only looked up into its field.
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PhotoAnswerActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.commit = null;
    target.next = null;
    target.clBottom = null;

    // The listeners capture the activity, so detaching them releases it from the views.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
