/*
 * Binds the spelling fragment's content, container, title, next button and definition views to its
 * fields by resource id, and routes taps on the next button to the fragment's onViewClicked(). The
 * constructor must run against the inflated layout before the fragment touches any of these
 * fields. unbind() nulls them again and detaches the click listener, and it may run only once per
 * binding.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.SpellContentView;
import com.mirira.R;

public class SimpleSpellPkOneClassFrag_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here marks the binding as already released.
   */
  private SimpleSpellPkOneClassFrag target;

  /**
   * Kept so unbind() can remove the listener that was set on the next button.
   */
  private View tvNextView;

  public SimpleSpellPkOneClassFrag_ViewBinding(SimpleSpellPkOneClassFrag target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", SpellContentView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tvTitleInfo'", TextView.class);
    // The next button is looked up as a plain View first so the same reference can both be cast
    // into the field and take the click listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops a tap that follows another too closely, so one burst of taps
    // produces one onViewClicked() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleSpellPkOneClassFrag target = this.target;
    // A second unbind() fails here instead of silently nulling fields that may already belong to a
    // new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.llContainer = null;
    target.tvTitleInfo = null;
    target.tvNext = null;
    target.tvDefinition = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
