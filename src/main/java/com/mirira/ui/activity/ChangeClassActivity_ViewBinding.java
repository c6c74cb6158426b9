/*
 * Injects ChangeClassActivity's only bound view, the swipe recycler list, and clears it again on
 * unbind. unbind may run only once and throws on a second call. The lookup throws if the layout
 * lacks recycle_view or the view there is not a SwipeRecyclerView.
 */
package com.mirira.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ChangeClassActivity_ViewBinding implements Unbinder {
  private ChangeClassActivity target;

  public ChangeClassActivity_ViewBinding(ChangeClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeClassActivity_ViewBinding(ChangeClassActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChangeClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
