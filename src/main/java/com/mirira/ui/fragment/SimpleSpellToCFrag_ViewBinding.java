/*
 * Binds the spelling question fragment's word container, symbol, gold, picture, streak, option
 * container and button views to its fields by resource id. Taps on the collection, tip and voice
 * buttons all go to one onViewClicked(View) with the tapped view, which lets the fragment tell
 * them apart by id. The constructor must run on the inflated layout before any field is used.
 * unbind() nulls every field, detaches the three listeners and may be called only once.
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

public class SimpleSpellToCFrag_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), which treats a null as an already released binding.
   */
  private SimpleSpellToCFrag target;

  /**
   * The three button references are kept only so unbind() can remove their click listeners.
   */
  private View tvCollectionView;

  private View tvTipView;

  private View tvVoiceView;

  public SimpleSpellToCFrag_ViewBinding(SimpleSpellToCFrag target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class fails here at bind time, not later at first use.
    target.spellEntryWord = Utils.findRequiredViewAsType(source, R.id.spell_entry_word, "field 'spellEntryWord'", ExamSpellContainer.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.llGold = Utils.findRequiredViewAsType(source, R.id.ll_gold, "field 'llGold'", LinearLayout.class);
    target.pictureSdv = Utils.findRequiredViewAsType(source, R.id.picture_sdv, "field 'pictureSdv'", SimpleDraweeView.class);
    target.tvEvenRight = Utils.findRequiredViewAsType(source, R.id.tv_even_right, "field 'tvEvenRight'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.clEvenRight = Utils.findRequiredViewAsType(source, R.id.cl_even_right, "field 'clEvenRight'", ConstraintLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    // Each button gets its own debouncing listener, which ignores a tap that follows another too
    // closely, and all three pass the tapped view on so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    tvVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'tvGoldCount'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleSpellToCFrag target = this.target;
    // Guards against a double unbind, which would otherwise null fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spellEntryWord = null;
    target.tvSymbol = null;
    target.llGold = null;
    target.pictureSdv = null;
    target.tvEvenRight = null;
    target.ivZan = null;
    target.clEvenRight = null;
    target.llContainer = null;
    target.tvCollection = null;
    target.tvTip = null;
    target.tvVoice = null;
    target.tvGoldCount = null;

    // Listeners are removed so the released views no longer call into the fragment.
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    tvVoiceView.setOnClickListener(null);
    tvVoiceView = null;
  }
}
