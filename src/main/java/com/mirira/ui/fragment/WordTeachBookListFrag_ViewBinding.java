/*
 * Connects WordTeachBookListFrag to its layout. The constructor fills recycler_view and routes
 * taps on the special-exercise view to onViewClicked through a debouncing listener, and unbind
 * clears both.
 */
package com.mirira.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class WordTeachBookListFrag_ViewBinding implements Unbinder {
  private WordTeachBookListFrag target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View viewSpecialExercise;

  public WordTeachBookListFrag_ViewBinding(final WordTeachBookListFrag target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_special_exercise, "method 'onViewClicked'");
    viewSpecialExercise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WordTeachBookListFrag target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;

    viewSpecialExercise.setOnClickListener(null);
    viewSpecialExercise = null;
  }
}
