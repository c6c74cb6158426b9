/*
 * Connects the fields of a PhonicsToCFrag to views found under a root view, and routes clicks on
 * twelve of those views to the fragment's single onViewClicked(View) method. The constructor does
 * all the work in one pass: it looks up each id, casts it to the field's type and assigns it on
 * the target. For clickable views it also keeps its own reference and attaches a debouncing
 * listener. unbind() undoes this exactly once, clearing every target field and detaching every
 * listener it attached; a second call fails.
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
import com.nex3z.flowlayout.FlowLayout;
import com.mirira.R;

public class PhonicsToCFrag_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is set to null by unbind(), which is how a repeated
   * unbind() is detected.
   */
  private PhonicsToCFrag target;

  /**
   * The twelve private View fields exist only so unbind() can detach the click listeners attached
   * here; views bound without a listener are not kept.
   */
  private View tvVoiceOfficialView;

  private View tvRecordView;

  private View tvVoiceMineView;

  private View ivVoiceOfficialView;

  private View tvWordView;

  private View tvPronView;

  private View tvDefinitionView;

  private View ivRecordView;

  private View tvCollectionView;

  private View tvTipView;

  private View tvVoiceView;

  private View ivVoiceMineView;

  /**
   * Runs every lookup in layout order, so a missing id or wrong view type throws at that point and
   * leaves the target only partly bound. The source view must therefore contain all listed ids
   * before binding.
   */
  public PhonicsToCFrag_ViewBinding(final PhonicsToCFrag target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws an IllegalStateException when the id is absent, and
    // this description string goes into that message so the failing field and method are named.
    view = Utils.findRequiredView(source, R.id.tv_voice_official, "field 'tvVoiceOfficial' and method 'onViewClicked'");
    // castView checks the found view against TextView.class and throws with the given description
    // if the type does not match the layout.
    target.tvVoiceOfficial = Utils.castView(view, R.id.tv_voice_official, "field 'tvVoiceOfficial'", TextView.class);
    tvVoiceOfficialView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same method with the clicked view, so the fragment must
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_mine, "field 'tvVoiceMine' and method 'onViewClicked'");
    target.tvVoiceMine = Utils.castView(view, R.id.tv_voice_mine, "field 'tvVoiceMine'", TextView.class);
    tvVoiceMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_official, "field 'ivVoiceOfficial' and method 'onViewClicked'");
    target.ivVoiceOfficial = Utils.castView(view, R.id.iv_voice_official, "field 'ivVoiceOfficial'", ImageView.class);
    ivVoiceOfficialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word, "field 'tvWord' and method 'onViewClicked'");
    target.tvWord = Utils.castView(view, R.id.tv_word, "field 'tvWord'", TextView.class);
    tvWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pron, "field 'tvPron' and method 'onViewClicked'");
    target.tvPron = Utils.castView(view, R.id.tv_pron, "field 'tvPron'", TextView.class);
    tvPronView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_definition, "field 'tvDefinition' and method 'onViewClicked'");
    target.tvDefinition = Utils.castView(view, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    tvDefinitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast; no listener is attached, so nothing
    // needs to be kept for unbind().
    target.flSpilt = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flSpilt'", FlowLayout.class);
    target.constraintContent = Utils.findRequiredViewAsType(source, R.id.constraint_content, "field 'constraintContent'", ConstraintLayout.class);
    target.phonicsCl = Utils.findRequiredViewAsType(source, R.id.phonics_cl, "field 'phonicsCl'", ConstraintLayout.class);
    target.ivRecordBg = Utils.findRequiredViewAsType(source, R.id.iv_record_bg, "field 'ivRecordBg'", ImageView.class);
    // ivRecord takes clicks, while the ivRecordBg view bound just above it does not; both are
    // separate ids in the layout.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onViewClicked'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These display-only views are bound straight to the target with no click handling.
    target.ivRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'ivRotate'", ImageView.class);
    target.ivAnimation = Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'ivAnimation'", SimpleDraweeView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.constraintLayout1 = Utils.findRequiredViewAsType(source, R.id.constraintLayout_1, "field 'constraintLayout1'", ConstraintLayout.class);
    target.bottomCl = Utils.findRequiredViewAsType(source, R.id.bottom_cl, "field 'bottomCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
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
    target.llGold = Utils.findRequiredViewAsType(source, R.id.ll_gold, "field 'llGold'", LinearLayout.class);
    target.tvEvenRight = Utils.findRequiredViewAsType(source, R.id.tv_even_right, "field 'tvEvenRight'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.clEvenRight = Utils.findRequiredViewAsType(source, R.id.cl_even_right, "field 'clEvenRight'", ConstraintLayout.class);
    // ivVoiceMine is the last clickable binding; every clickable view follows the same find, cast,
    // keep, listen sequence.
    view = Utils.findRequiredView(source, R.id.iv_voice_mine, "field 'ivVoiceMine' and method 'onViewClicked'");
    target.ivVoiceMine = Utils.castView(view, R.id.iv_voice_mine, "field 'ivVoiceMine'", ImageView.class);
    ivVoiceMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVoiceNotice = Utils.findRequiredViewAsType(source, R.id.tv_voice_notice, "field 'tvVoiceNotice'", TextView.class);
  }

  /**
   * Must be called at most once per binding object; a second call throws because target has
   * already been cleared.
   */
  @Override
  public void unbind() {
    PhonicsToCFrag target = this.target;
    // The local copy is read before the field is cleared, so the rest of the method still reaches
    // the fragment after this.target becomes null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after its view hierarchy is gone;
    // code in the fragment that runs after unbind() sees null here.
    target.tvVoiceOfficial = null;
    target.tvRecord = null;
    target.tvVoiceMine = null;
    target.ivVoiceOfficial = null;
    target.tvWord = null;
    target.tvPron = null;
    target.tvDefinition = null;
    target.flSpilt = null;
    target.constraintContent = null;
    target.phonicsCl = null;
    target.ivRecordBg = null;
    target.ivRecord = null;
    target.ivRotate = null;
    target.ivAnimation = null;
    target.tvScore = null;
    target.constraintLayout1 = null;
    target.bottomCl = null;
    target.tvCollection = null;
    target.tvTip = null;
    target.tvVoice = null;
    target.tvGoldCount = null;
    target.llGold = null;
    target.tvEvenRight = null;
    target.ivZan = null;
    target.clEvenRight = null;
    target.ivVoiceMine = null;
    target.tvVoiceNotice = null;

    // Each anonymous listener captures the fragment, so detaching them removes the link from the
    // views back to it before the kept references are dropped.
    tvVoiceOfficialView.setOnClickListener(null);
    tvVoiceOfficialView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    tvVoiceMineView.setOnClickListener(null);
    tvVoiceMineView = null;
    ivVoiceOfficialView.setOnClickListener(null);
    ivVoiceOfficialView = null;
    tvWordView.setOnClickListener(null);
    tvWordView = null;
    tvPronView.setOnClickListener(null);
    tvPronView = null;
    tvDefinitionView.setOnClickListener(null);
    tvDefinitionView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    tvVoiceView.setOnClickListener(null);
    tvVoiceView = null;
    ivVoiceMineView.setOnClickListener(null);
    ivVoiceMineView = null;
  }
}
