/*
 * Connects SimpleSpellPkFrag's four @BindView fields to views in its layout by id. Each lookup
 * fails at once if the id is absent or has the wrong type. unbind clears the same fields and
 * throws if called a second time.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.SpellContentView;
import com.mirira.R;

public class SimpleSpellPkFrag_ViewBinding implements Unbinder {
  private SimpleSpellPkFrag target;

  public SimpleSpellPkFrag_ViewBinding(SimpleSpellPkFrag target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", SpellContentView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tvTitleInfo'", TextView.class);
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleSpellPkFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.tvContent = null;
    target.llContainer = null;
    target.tvTitleInfo = null;
    target.tvDefinition = null;
  }
}
