/*
 * ButterKnife view binding for EnglishToChinesePkFrag: the constructor finds each required view in
 * the inflated layout, casts it and assigns it to the fragment's field, and it routes clicks on
 * iv_voice to onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class EnglishToChinesePkFrag_ViewBinding implements Unbinder {
  private EnglishToChinesePkFrag target;

  private View ivVoiceView;

  public EnglishToChinesePkFrag_ViewBinding(final EnglishToChinesePkFrag target, View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    // Kept so unbind can remove the click listener from the same view.
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tvTitleInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    EnglishToChinesePkFrag target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.llContainer = null;
    target.ivVoice = null;
    target.tvTitleInfo = null;

    // Removes the listener, so a late click cannot call back into a fragment whose views are gone.
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
  }
}
