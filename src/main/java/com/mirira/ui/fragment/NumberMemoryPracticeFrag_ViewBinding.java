/*
 * Looks up the required recycler_view in the source layout and assigns it to the fragment's field,
 * then clears that field when unbind is called.
 */
package com.mirira.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class NumberMemoryPracticeFrag_ViewBinding implements Unbinder {
  private NumberMemoryPracticeFrag target;

  public NumberMemoryPracticeFrag_ViewBinding(NumberMemoryPracticeFrag target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    NumberMemoryPracticeFrag target = this.target;
    // Guards against a second unbind: target is nulled below, so a repeated call throws instead of
    // clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
