/*
 * Fills WordUserNoteFrag's recyclerView and empty fields from the inflated layout and clears them
 * again on unbind.
 */
package com.mirira.ui.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class WordUserNoteFrag_ViewBinding implements Unbinder {
  private WordUserNoteFrag target;

  public WordUserNoteFrag_ViewBinding(WordUserNoteFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    WordUserNoteFrag target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.empty = null;
  }
}
