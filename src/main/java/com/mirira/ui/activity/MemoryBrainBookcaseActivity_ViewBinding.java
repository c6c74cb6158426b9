/*
 * Binds the activity's view fields and the add view's click handler to views in a given layout,
 * and undoes those bindings in unbind.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class MemoryBrainBookcaseActivity_ViewBinding implements Unbinder {
  private MemoryBrainBookcaseActivity target;

  private View addView;

  public MemoryBrainBookcaseActivity_ViewBinding(MemoryBrainBookcaseActivity target) {
    // Uses the window's decor view as the source, so views are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MemoryBrainBookcaseActivity_ViewBinding(final MemoryBrainBookcaseActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, naming the field
    // in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ConstraintLayout.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add, "method 'onClickView'");
    addView = view;
    // ButterKnife's debouncing listener ignores clicks that follow too closely after a handled
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
  }

  @Override
  public void unbind() {
    MemoryBrainBookcaseActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.empty = null;
    target.des = null;

    // The listener is removed so the view no longer refers back to the activity.
    addView.setOnClickListener(null);
    addView = null;
  }
}
