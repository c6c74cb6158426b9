/*
 * Binds the recycler_view view of SelectBookActivity's layout to its recyclerView field and clears
 * that field again on unbind.
 */
package com.mirira.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;

public class SelectBookActivity_ViewBinding implements Unbinder {
  private SelectBookActivity target;

  public SelectBookActivity_ViewBinding(SelectBookActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectBookActivity_ViewBinding(SelectBookActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectBookActivity target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
