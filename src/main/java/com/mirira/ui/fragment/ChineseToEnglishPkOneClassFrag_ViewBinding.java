/*
 * Binds ChineseToEnglishPkOneClassFrag's four views and routes clicks on the Next view to
 * onViewClicked through a debouncing listener. The Next view is also kept in tvNextView so unbind
 * can detach that listener after clearing the fragment's fields.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class ChineseToEnglishPkOneClassFrag_ViewBinding implements Unbinder {
  private ChineseToEnglishPkOneClassFrag target;

  private View tvNextView;

  public ChineseToEnglishPkOneClassFrag_ViewBinding(final ChineseToEnglishPkOneClassFrag target,
      View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tvTitleInfo'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChineseToEnglishPkOneClassFrag target = this.target;
    // Unbinding twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.llContainer = null;
    target.tvTitleInfo = null;
    target.tvNext = null;

    // Removing the listener stops a late click from reaching a fragment whose view fields are now
    // null.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
