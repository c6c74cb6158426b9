/*
 * Butter Knife binding for ChineseToEnglishToCFrag. The constructor finds each bound view under
 * the given root, writes it into the fragment's fields and throws if an id is missing or has the
 * wrong type. Clicks on the collection, tip and voice views all go to onViewClicked, which tells
 * them apart by id. unbind clears all of this and may run only once.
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
import com.mirira.R;

public class ChineseToEnglishToCFrag_ViewBinding implements Unbinder {
  private ChineseToEnglishToCFrag target;

  /**
   * Holds the three clickable views so unbind can detach their listeners after the fragment's
   * fields are nulled.
   */
  private View tvCollectionView;
  private View tvTipView;
  private View tvVoiceView;

  public ChineseToEnglishToCFrag_ViewBinding(final ChineseToEnglishToCFrag target, View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.llGold = Utils.findRequiredViewAsType(source, R.id.ll_gold, "field 'llGold'", LinearLayout.class);
    target.pictureSdv = Utils.findRequiredViewAsType(source, R.id.picture_sdv, "field 'pictureSdv'", SimpleDraweeView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    View view;
    // The description string is used in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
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
    target.tvEvenRight = Utils.findRequiredViewAsType(source, R.id.tv_even_right, "field 'tvEvenRight'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.clEvenRight = Utils.findRequiredViewAsType(source, R.id.cl_even_right, "field 'clEvenRight'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ChineseToEnglishToCFrag target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.llGold = null;
    target.pictureSdv = null;
    target.llContainer = null;
    target.tvCollection = null;
    target.tvTip = null;
    target.tvVoice = null;
    target.tvGoldCount = null;
    target.tvEvenRight = null;
    target.ivZan = null;
    target.clEvenRight = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // closures.
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    tvVoiceView.setOnClickListener(null);
    tvVoiceView = null;
  }
}
