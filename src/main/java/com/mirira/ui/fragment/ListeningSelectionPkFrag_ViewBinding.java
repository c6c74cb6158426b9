/*
 * Binds the fragment's play icon, option container and title by view id when the layout is
 * inflated, and fails with a message naming the field if one is missing. unbind clears those
 * fields so the fragment holds no views afterwards.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;

public class ListeningSelectionPkFrag_ViewBinding implements Unbinder {
  private ListeningSelectionPkFrag target;

  public ListeningSelectionPkFrag_ViewBinding(ListeningSelectionPkFrag target, View source) {
    this.target = target;

    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.cbox_play, "field 'ivPlay'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tvTitleInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    ListeningSelectionPkFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call throw at the check above.
    this.target = null;

    target.ivPlay = null;
    target.llContainer = null;
    target.tvTitleInfo = null;
  }
}
