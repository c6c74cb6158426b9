/*
 * ButterKnife binding for FullSpellSelectToCFrag. The constructor looks up each annotated view in
 * source by id and assigns it to the fragment's field. It gives the collection, tip and voice
 * views debounced click listeners that all forward to onViewClicked. unbind reverses this by
 * nulling the fields and detaching those listeners. It may run only once per binding.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.view.ExamSpellContainer;
import com.mirira.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FullSpellSelectToCFrag_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private FullSpellSelectToCFrag target;

  /**
   * The collection view, kept only so unbind can detach its listener.
   */
  private View view7f0806a5;

  /**
   * The tip view, kept only so unbind can detach its listener.
   */
  private View view7f0807a8;

  /**
   * The voice view, kept only so unbind can detach its listener.
   */
  private View view7f0807cc;

  public FullSpellSelectToCFrag_ViewBinding(final FullSpellSelectToCFrag target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type throws IllegalStateException. The quoted text
    // names the field in that message.
    target.eslFullSpell = Utils.findRequiredViewAsType(source, R.id.esl_full_spell, "field 'eslFullSpell'", ExamSpellContainer.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.llGold = Utils.findRequiredViewAsType(source, R.id.ll_gold, "field 'llGold'", LinearLayout.class);
    target.pictureSdv = Utils.findRequiredViewAsType(source, R.id.picture_sdv, "field 'pictureSdv'", SimpleDraweeView.class);
    target.tvEvenRight = Utils.findRequiredViewAsType(source, R.id.tv_even_right, "field 'tvEvenRight'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.clEvenRight = Utils.findRequiredViewAsType(source, R.id.cl_even_right, "field 'clEvenRight'", ConstraintLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SwipeRecyclerView.class);
    // The clickable views are looked up once, cast for the field, and stored for unbind, and the
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    view7f0806a5 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which passes
    // the tapped view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view7f0807a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    view7f0807cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'tvGoldCount'", TextView.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FullSpellSelectToCFrag target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eslFullSpell = null;
    target.tvSymbol = null;
    target.llGold = null;
    target.pictureSdv = null;
    target.tvEvenRight = null;
    target.ivZan = null;
    target.clEvenRight = null;
    target.recycleView = null;
    target.tvCollection = null;
    target.tvTip = null;
    target.tvVoice = null;
    target.tvGoldCount = null;
    target.llCenter = null;

    // Detaching the listeners means the views no longer hold the fragment through them.
    view7f0806a5.setOnClickListener(null);
    view7f0806a5 = null;
    view7f0807a8.setOnClickListener(null);
    view7f0807a8 = null;
    view7f0807cc.setOnClickListener(null);
    view7f0807cc = null;
  }
}
