/*
 * Binds the fragment's annotated view fields from the inflated layout and routes clicks on four
 * views to onViewClicked, while unbind reverses this. The constructor looks up each view by id and
 * fails if a required view is missing or has the wrong type. It keeps the clickable views so their
 * listeners can be removed later. unbind may run once; a second call throws, and afterwards every
 * bound field is null.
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

public class ListeningSelectionToCFrag_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private ListeningSelectionToCFrag target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivVoiceClickView;

  private View tvCollectionClickView;

  private View tvTipClickView;

  private View tvVoiceClickView;

  public ListeningSelectionToCFrag_ViewBinding(final ListeningSelectionToCFrag target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceClickView = view;
    // DebouncingOnClickListener swallows further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; these views get no click
    // binding.
    target.llGold = Utils.findRequiredViewAsType(source, R.id.ll_gold, "field 'llGold'", LinearLayout.class);
    target.pictureSdv = Utils.findRequiredViewAsType(source, R.id.picture_sdv, "field 'pictureSdv'", SimpleDraweeView.class);
    target.tvEvenRight = Utils.findRequiredViewAsType(source, R.id.tv_even_right, "field 'tvEvenRight'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.clEvenRight = Utils.findRequiredViewAsType(source, R.id.cl_even_right, "field 'clEvenRight'", ConstraintLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    tvTipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    tvVoiceClickView = view;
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
    ListeningSelectionToCFrag target = this.target;
    // Guards against a second unbind, which would otherwise be unable to tell the bindings are
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVoice = null;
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

    // Listeners are removed so the views no longer reference the fragment through the click
    // callbacks.
    ivVoiceClickView.setOnClickListener(null);
    ivVoiceClickView = null;
    tvCollectionClickView.setOnClickListener(null);
    tvCollectionClickView = null;
    tvTipClickView.setOnClickListener(null);
    tvTipClickView = null;
    tvVoiceClickView.setOnClickListener(null);
    tvVoiceClickView = null;
  }
}
