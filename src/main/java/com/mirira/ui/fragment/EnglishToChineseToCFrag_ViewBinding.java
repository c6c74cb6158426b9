/*
 * Attaches the views of an EnglishToChineseToCFrag to its fields from a root view by id, and sends
 * clicks on the collect, tip and voice labels to the fragment's onViewClicked. The three clickable
 * views are also kept in private fields, so unbind can detach their listeners. unbind nulls the
 * fragment's fields and can run only once.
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

public class EnglishToChineseToCFrag_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; the null check in unbind relies on this.
   */
  private EnglishToChineseToCFrag target;

  private View tvCollectionView;

  private View tvTipView;

  private View tvVoiceView;

  public EnglishToChineseToCFrag_ViewBinding(final EnglishToChineseToCFrag target, View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.llGold = Utils.findRequiredViewAsType(source, R.id.ll_gold, "field 'llGold'", LinearLayout.class);
    target.pictureSdv = Utils.findRequiredViewAsType(source, R.id.picture_sdv, "field 'pictureSdv'", SimpleDraweeView.class);
    target.tvEvenRight = Utils.findRequiredViewAsType(source, R.id.tv_even_right, "field 'tvEvenRight'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.clEvenRight = Utils.findRequiredViewAsType(source, R.id.cl_even_right, "field 'clEvenRight'", ConstraintLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    View view;
    // Each clickable view is looked up once as a plain View, cast into the fragment's field, and
    // stored here for unbind before it gets its listener.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    // All three listeners call the same onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    tvVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvGoldCount is looked up after the clickable views; the order of lookups does not matter,
    // since each one is by id alone.
    target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'tvGoldCount'", TextView.class);
  }

  @Override
  public void unbind() {
    EnglishToChineseToCFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails at the check above rather than nulling
    // the fields twice.
    this.target = null;

    target.tvWord = null;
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

    // Removing the listeners drops the anonymous listeners' hold on the fragment once binding
    // ends.
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    tvVoiceView.setOnClickListener(null);
    tvVoiceView = null;
  }
}
