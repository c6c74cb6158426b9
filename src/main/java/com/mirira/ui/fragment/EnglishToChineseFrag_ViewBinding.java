/*
 * Binds the fragment's layout views to its fields by id, casting each to the field's type, and
 * routes clicks on the trumpet and the hint button to onViewClicked. unbind undoes all of it and
 * may run once.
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

import com.mirira.R;

public class EnglishToChineseFrag_ViewBinding implements Unbinder {
  private EnglishToChineseFrag target;

  private View trumpetView;

  private View dontKnowView;

  /**
   * findRequiredView and findRequiredViewAsType throw if a view id is missing or has the wrong
   * type, so a layout without these ids fails at bind time.
   */
  public EnglishToChineseFrag_ViewBinding(final EnglishToChineseFrag target, View source) {
    this.target = target;

    View view;
    target.fragExamType = Utils.findRequiredViewAsType(source, R.id.frag_exam_type, "field 'fragExamType'", TextView.class);
    target.fragExamWord = Utils.findRequiredViewAsType(source, R.id.frag_exam_word, "field 'fragExamWord'", TextView.class);
    target.fragExamSymbol = Utils.findRequiredViewAsType(source, R.id.frag_exam_symbol, "field 'fragExamSymbol'", TextView.class);
    // The raw view is kept in trumpetView so unbind can detach its listener after the fragment
    // field is cleared.
    view = Utils.findRequiredView(source, R.id.frag_exam_trumpet, "field 'fragExamTrumpet' and method 'onViewClicked'");
    target.fragExamTrumpet = Utils.castView(view, R.id.frag_exam_trumpet, "field 'fragExamTrumpet'", ImageView.class);
    trumpetView = view;
    // DebouncingOnClickListener ignores extra clicks that come in quick succession, so one tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragEngToChiLl = Utils.findRequiredViewAsType(source, R.id.frag_eng_to_chi_ll, "field 'fragEngToChiLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_eng_to_chi_dont_know, "field 'fragEngToChiDontKnow' and method 'onViewClicked'");
    target.fragEngToChiDontKnow = Utils.castView(view, R.id.frag_eng_to_chi_dont_know, "field 'fragEngToChiDontKnow'", TextView.class);
    dontKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragEngToChiTipTv = Utils.findRequiredViewAsType(source, R.id.frag_eng_to_chi_tip_tv, "field 'fragEngToChiTipTv'", TextView.class);
    target.fragEngToChiTipIv = Utils.findRequiredViewAsType(source, R.id.frag_eng_to_chi_tip_iv, "field 'fragEngToChiTipIv'", ImageView.class);
    target.fragEngToChiTipLl = Utils.findRequiredViewAsType(source, R.id.frag_eng_to_chi_tip_ll, "field 'fragEngToChiTipLl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EnglishToChineseFrag target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragExamType = null;
    target.fragExamWord = null;
    target.fragExamSymbol = null;
    target.fragExamTrumpet = null;
    target.fragEngToChiLl = null;
    target.fragEngToChiDontKnow = null;
    target.fragEngToChiTipTv = null;
    target.fragEngToChiTipIv = null;
    target.fragEngToChiTipLl = null;

    // Listeners are detached so the views no longer hold the listener, and through it the
    // fragment, after unbinding.
    trumpetView.setOnClickListener(null);
    trumpetView = null;
    dontKnowView.setOnClickListener(null);
    dontKnowView = null;
  }
}
