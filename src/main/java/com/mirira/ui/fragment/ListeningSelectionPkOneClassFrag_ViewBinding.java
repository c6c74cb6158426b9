/*
 * Binds the play icon, option container, title and Next button of the class-round fragment by view
 * id, and fails with a message naming the field when a view is missing. Clicks on the Next button
 * go to onViewClicked through a DebouncingOnClickListener, which drops rapid repeated clicks.
 * unbind nulls every bound field, detaches the click listener, and throws IllegalStateException if
 * called a second time.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class ListeningSelectionPkOneClassFrag_ViewBinding implements Unbinder {
  private ListeningSelectionPkOneClassFrag target;

  /**
   * Kept so that unbind can remove the click listener from the Next button after the fragment's
   * own field has been cleared.
   */
  private View tvNextView;

  public ListeningSelectionPkOneClassFrag_ViewBinding(ListeningSelectionPkOneClassFrag target,
      View source) {
    this.target = target;

    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.cbox_play, "field 'ivPlay'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tvTitleInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ListeningSelectionPkOneClassFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlay = null;
    target.llContainer = null;
    target.tvTitleInfo = null;
    target.tvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
