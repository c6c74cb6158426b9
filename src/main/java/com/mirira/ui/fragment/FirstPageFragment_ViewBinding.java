/*
 * Connects the fragment to its layout: it looks up the list, refresh layout and title views by id
 * and stores them in the fragment's fields. It also routes clicks on the consult button through a
 * debouncing listener into the fragment's onClick. unbind clears all of these, and the references
 * are valid only between the constructor and that call.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FirstPageFragment_ViewBinding implements Unbinder {
  private FirstPageFragment target;

  /**
   * Kept so unbind can detach the click listener it attached.
   */
  private View ivConsultView;

  public FirstPageFragment_ViewBinding(final FirstPageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    View view;
    // findRequiredView fails if the layout lacks the consult button, so the layout must provide
    // it.
    view = Utils.findRequiredView(source, R.id.iv_consult, "method 'onClick'");
    ivConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FirstPageFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tv1 = null;

    ivConsultView.setOnClickListener(null);
    ivConsultView = null;
  }
}
