/*
 * Assigns the recycler and refresh layout from the inflated view to the fragment's fields, failing
 * if either is missing or of another type; unbind nulls both fields and throws if called a second
 * time.
 */
package com.mirira.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class VideoRecordListFrag_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks these bindings as cleared.
   */
  private VideoRecordListFrag target;

  public VideoRecordListFrag_ViewBinding(VideoRecordListFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoRecordListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
