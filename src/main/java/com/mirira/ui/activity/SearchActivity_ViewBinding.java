/*
 * Connects SearchActivity to its layout: it finds the search box, clear and delete-history icons,
 * result list, history panel and flow layout, then assigns them to the activity's fields. Clicks
 * on the clear icon, the delete-history icon and the cancel view all go to onViewClicked. Those
 * three clickable views are kept in fields so unbind can remove their listeners, and unbind also
 * nulls every field it set on the activity.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.mirira.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131231554;

  private View view2131231611;

  private View view2131232406;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Lookups start from the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Views that only need a field, with no click method, are found and typed in one step by
    // findRequiredViewAsType.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131231554 = view;
    // The debouncing listener lets only the first of two quick taps call onViewClicked, so the box
    // is cleared once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_rubbish, "field 'ivRubbish' and method 'onViewClicked'");
    target.ivRubbish = Utils.castView(view, R.id.iv_rubbish, "field 'ivRubbish'", ImageView.class);
    view2131231611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.constraintHistory = Utils.findRequiredViewAsType(source, R.id.constraint_history, "field 'constraintHistory'", ConstraintLayout.class);
    // The cancel view is needed only for its click method, so it is kept here to detach its
    // listener but never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131232406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivDelete = null;
    target.constraintLayout = null;
    target.recyclerView = null;
    target.ivRubbish = null;
    target.flowLayout = null;
    target.constraintHistory = null;

    // Each listener is detached before its reference is dropped, so no view keeps a callback into
    // the activity after unbinding.
    view2131231554.setOnClickListener(null);
    view2131231554 = null;
    view2131231611.setOnClickListener(null);
    view2131231611 = null;
    view2131232406.setOnClickListener(null);
    view2131232406 = null;
  }
}
