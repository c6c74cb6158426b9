/*
 * Connects the views of SimpleSpellFrag's layout to the fragment's fields, and sends clicks on
 * three of them to the fragment's onViewClicked. The constructor looks up each view by id and
 * stores it on the target. It keeps the three clickable views in its own fields so that unbind can
 * detach their listeners later. unbind clears every field it set and may run only once.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.ExamSpellContainer;
import com.mirira.R;

public class SimpleSpellFrag_ViewBinding implements Unbinder {
  private SimpleSpellFrag target;

  /**
   * Holds the R.id.tv_dont_know view so unbind can remove its click listener.
   */
  private View view7f0a0427;

  /**
   * Holds the R.id.frag_simple_spell_tip_iv view for the same reason.
   */
  private View view7f0a0170;

  /**
   * Holds the R.id.frag_simple_spell_skip view for the same reason.
   */
  private View view7f0a0476;

  /**
   * Each required lookup fails at once if the id is absent or the view has another type; the
   * quoted text names the field and method in that error.
   */
  public SimpleSpellFrag_ViewBinding(final SimpleSpellFrag target, View source) {
    this.target = target;

    View view;
    target.fragSpellTypeTv = Utils.findRequiredViewAsType(source, R.id.frag_spell_type_tv, "field 'fragSpellTypeTv'", TextView.class);
    target.fragSpellEntryWord = Utils.findRequiredViewAsType(source, R.id.frag_spell_entry_word, "field 'fragSpellEntryWord'", ExamSpellContainer.class);
    target.fragSimpleSpellLl = Utils.findRequiredViewAsType(source, R.id.frag_simple_spell_ll, "field 'fragSimpleSpellLl'", LinearLayout.class);
    target.fragSimpleSpellMeansTv = Utils.findRequiredViewAsType(source, R.id.frag_simple_spell_means_tv, "field 'fragSimpleSpellMeansTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dont_know, "field 'tvDontDnow' and method 'onViewClicked'");
    target.tvDontDnow = Utils.castView(view, R.id.tv_dont_know, "field 'tvDontDnow'", TextView.class);
    view7f0a0427 = view;
    // The debouncing listener ignores a click that comes right after one it has just handled. All
    // three clickable views call the same onViewClicked, so the fragment must tell them apart by
    // the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_simple_spell_skip, "field 'fragSimpleSpellSkip' and method 'onViewClicked'");
    target.fragSimpleSpellSkip = Utils.castView(view, R.id.frag_simple_spell_skip, "field 'fragSimpleSpellSkip'", TextView.class);
    view7f0a0476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragSimpleSpellTipTv = Utils.findRequiredViewAsType(source, R.id.frag_simple_spell_tip_tv, "field 'fragSimpleSpellTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_simple_spell_tip_iv, "field 'fragSimpleSpellTipIv' and method 'onViewClicked'");
    target.fragSimpleSpellTipIv = Utils.castView(view, R.id.frag_simple_spell_tip_iv, "field 'fragSimpleSpellTipIv'", ImageView.class);
    view7f0a0170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragSimpleSpellTipLl = Utils.findRequiredViewAsType(source, R.id.frag_simple_spell_tip_ll, "field 'fragSimpleSpellTipLl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SimpleSpellFrag target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragSpellTypeTv = null;
    target.fragSpellEntryWord = null;
    target.fragSimpleSpellLl = null;
    target.fragSimpleSpellMeansTv = null;
    target.tvDontDnow = null;
    target.fragSimpleSpellSkip = null;
    target.fragSimpleSpellTipTv = null;
    target.fragSimpleSpellTipIv = null;
    target.fragSimpleSpellTipLl = null;

    // Removing the listeners means the views no longer hold listeners that reach the fragment
    // through target.
    view7f0a0427.setOnClickListener(null);
    view7f0a0427 = null;
    view7f0a0476.setOnClickListener(null);
    view7f0a0476 = null;
    view7f0a0170.setOnClickListener(null);
    view7f0a0170 = null;
  }
}
