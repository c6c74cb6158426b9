/*
 * Attaches the views of an EnglishToChinesePkOneClassFrag to its fields from a root view, and
 * sends clicks on the voice icon and the next label to the fragment's onViewClicked. The
 * constructor looks up each required view by id, and unbind later undoes the work. The two
 * clickable views are also kept in private fields, so unbind can detach their listeners after it
 * clears the fragment's fields.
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

public class EnglishToChinesePkOneClassFrag_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value means the bindings were already cleared, so a second
   * unbind throws.
   */
  private EnglishToChinesePkOneClassFrag target;

  private View ivVoiceView;

  private View tvNextView;

  public EnglishToChinesePkOneClassFrag_ViewBinding(
      final EnglishToChinesePkOneClassFrag target, View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    View view;
    // The same view fills a field and gets a click hook, so it is found once as a plain View and
    // then cast. It is also kept in ivVoiceView so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    // Both clickable views call the one onViewClicked, which has to tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tvTitleInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EnglishToChinesePkOneClassFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later call stops at the null check above.
    this.target = null;

    target.tvWord = null;
    target.llContainer = null;
    target.ivVoice = null;
    target.tvTitleInfo = null;
    target.tvNext = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment.
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
