/*
 * Assigns the fragment's annotated view fields from the inflated layout and routes clicks on the
 * word-detail text and the progress image to onViewClicked through debouncing listeners. unbind
 * reverses this by clearing every field and both listeners, and it can run only once.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.HollowTextView;
import com.mirira.R;

public class TranscriptionFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the flag that the bindings are already cleared.
   */
  private TranscriptionFrag target;

  /**
   * Kept separately so unbind can still remove this click listener after the target's fields are
   * nulled.
   */
  private View tvWordDetailView;

  private View ivProgressView;

  public TranscriptionFrag_ViewBinding(final TranscriptionFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the given text names the field in the error.
    target.rgroupVoiceNum = Utils.findRequiredViewAsType(source, R.id.rgroup_voice_num, "field 'rgroupVoiceNum'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_word_detail, "field 'tvWordDetail' and method 'onViewClicked'");
    target.tvWordDetail = Utils.castView(view, R.id.tv_word_detail, "field 'tvWordDetail'", HollowTextView.class);
    tvWordDetailView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbtn1 = Utils.findRequiredViewAsType(source, R.id.rbtn_1, "field 'rbtn1'", RadioButton.class);
    target.rbtn2 = Utils.findRequiredViewAsType(source, R.id.rbtn_2, "field 'rbtn2'", RadioButton.class);
    target.rbtn3 = Utils.findRequiredViewAsType(source, R.id.rbtn_3, "field 'rbtn3'", RadioButton.class);
    target.rlWfm = Utils.findRequiredViewAsType(source, R.id.rl_wfm, "field 'rlWfm'", RelativeLayout.class);
    target.transcriptionLl = Utils.findRequiredViewAsType(source, R.id.transcription_ll, "field 'transcriptionLl'", LinearLayout.class);
    target.ivBgWfm = Utils.findRequiredViewAsType(source, R.id.iv_bg_wfm, "field 'ivBgWfm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_progress, "field 'ivProgress' and method 'onViewClicked'");
    target.ivProgress = Utils.castView(view, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    ivProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TranscriptionFrag target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgroupVoiceNum = null;
    target.tvWordDetail = null;
    target.rbtn1 = null;
    target.rbtn2 = null;
    target.rbtn3 = null;
    target.rlWfm = null;
    target.transcriptionLl = null;
    target.ivBgWfm = null;
    target.ivProgress = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    tvWordDetailView.setOnClickListener(null);
    tvWordDetailView = null;
    ivProgressView.setOnClickListener(null);
    ivProgressView = null;
  }
}
