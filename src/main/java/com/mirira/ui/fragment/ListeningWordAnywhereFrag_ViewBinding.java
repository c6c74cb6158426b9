/*
 * ButterKnife binding for ListeningWordAnywhereFrag: it finds the word, definition and play views
 * in the inflated layout and routes play-button clicks to onViewClicked. unbind clears those
 * fields and the click listener, and may be called only once.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class ListeningWordAnywhereFrag_ViewBinding implements Unbinder {
  private ListeningWordAnywhereFrag target;

  private View ivButtonPlayView;

  public ListeningWordAnywhereFrag_ViewBinding(final ListeningWordAnywhereFrag target, View source) {
    this.target = target;

    View view;
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvPron = Utils.findRequiredViewAsType(source, R.id.tv_pron, "field 'tvPron'", TextView.class);
    // One lookup serves both the ivButtonPlay field and the click binding; the view is kept so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_button_play, "field 'ivButtonPlay' and method 'onViewClicked'");
    target.ivButtonPlay = Utils.castView(view, R.id.iv_button_play, "field 'ivButtonPlay'", ImageView.class);
    ivButtonPlayView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap toggles playback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ListeningWordAnywhereFrag target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.tvPron = null;
    target.ivButtonPlay = null;

    // Removing the listener stops the view from holding the fragment after unbind.
    ivButtonPlayView.setOnClickListener(null);
    ivButtonPlayView = null;
  }
}
