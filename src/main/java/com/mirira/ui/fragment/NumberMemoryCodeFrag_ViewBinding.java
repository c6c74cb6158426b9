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

public class NumberMemoryCodeFrag_ViewBinding implements Unbinder {
  private NumberMemoryCodeFrag target;

  public NumberMemoryCodeFrag_ViewBinding(NumberMemoryCodeFrag target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    NumberMemoryCodeFrag target = this.target;
    // unbind works only once: it nulls target, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
