/*
 * Binds the three required views of ChineseToEnglishPkFrag from the inflated layout and clears
 * them again on unbind.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;

public class ChineseToEnglishPkFrag_ViewBinding implements Unbinder {
  private ChineseToEnglishPkFrag target;

  public ChineseToEnglishPkFrag_ViewBinding(ChineseToEnglishPkFrag target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tvTitleInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    ChineseToEnglishPkFrag target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.llContainer = null;
    target.tvTitleInfo = null;
  }
}
