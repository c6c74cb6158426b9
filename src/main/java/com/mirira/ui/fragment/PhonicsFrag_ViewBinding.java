/*
 * Binds PhonicsFrag's views from the source layout and sends clicks on seven of them to the
 * fragment's onViewClicked. Each clickable view is also kept in a private field of this binder so
 * that unbind can remove its listener. All other views are only looked up and assigned to the
 * fragment. unbind clears every fragment field first, then detaches the seven listeners through
 * the saved references, and it can run only once.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nex3z.flowlayout.FlowLayout;
import com.mirira.R;

public class PhonicsFrag_ViewBinding implements Unbinder {
  private PhonicsFrag target;

  /**
   * The seven clickable views are kept here, separately from the fragment's fields, so unbind can
   * still reach them after those fields are nulled.
   */
  private View tvVoiceOfficialClick;

  private View tvRecordClick;

  private View tvVoiceMineClick;

  private View ivVoiceOfficialClick;

  private View tvWordClick;

  private View tvPronClick;

  private View tvDefinitionClick;

  public PhonicsFrag_ViewBinding(PhonicsFrag target, View source) {
    this.target = target;

    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    // view is reused for each clickable id: findRequiredView fetches it, castView assigns the
    // typed field, and the untyped view is saved for unbind.
    View view;
    // The description string names both the field and the click method, so an error raised for a
    // missing or wrongly typed view says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_voice_official, "field 'tvVoiceOfficial' and method 'onViewClicked'");
    target.tvVoiceOfficial = Utils.castView(view, R.id.tv_voice_official, "field 'tvVoiceOfficial'", TextView.class);
    tvVoiceOfficialClick = view;
    // All seven listeners forward the clicked view to the same onViewClicked, so the fragment has
    // to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_mine, "field 'tvVoiceMine' and method 'onViewClicked'");
    target.tvVoiceMine = Utils.castView(view, R.id.tv_voice_mine, "field 'tvVoiceMine'", TextView.class);
    tvVoiceMineClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_official, "field 'ivVoiceOfficial' and method 'onViewClicked'");
    target.ivVoiceOfficial = Utils.castView(view, R.id.iv_voice_official, "field 'ivVoiceOfficial'", ImageView.class);
    ivVoiceOfficialClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word, "field 'tvWord' and method 'onViewClicked'");
    target.tvWord = Utils.castView(view, R.id.tv_word, "field 'tvWord'", TextView.class);
    tvWordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pron, "field 'tvPron' and method 'onViewClicked'");
    target.tvPron = Utils.castView(view, R.id.tv_pron, "field 'tvPron'", TextView.class);
    tvPronClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_definition, "field 'tvDefinition' and method 'onViewClicked'");
    target.tvDefinition = Utils.castView(view, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    tvDefinitionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound without listeners; the flSpilt field is filled from the
    // flow_layout id, and the names are kept as they are.
    target.flSpilt = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flSpilt'", FlowLayout.class);
    target.constraintContent = Utils.findRequiredViewAsType(source, R.id.constraint_content, "field 'constraintContent'", ConstraintLayout.class);
    target.phonicsCl = Utils.findRequiredViewAsType(source, R.id.phonics_cl, "field 'phonicsCl'", ConstraintLayout.class);
    target.ivRecordBg = Utils.findRequiredViewAsType(source, R.id.iv_record_bg, "field 'ivRecordBg'", ImageView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    target.ivRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'ivRotate'", ImageView.class);
    // ivAnimation is bound as Fresco's SimpleDraweeView, so the layout must declare that type or
    // the cast check fails.
    target.ivAnimation = Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'ivAnimation'", SimpleDraweeView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  public void unbind() {
    PhonicsFrag target = this.target;
    // unbind works only once: target is nulled next, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is set back to null, so the fragment keeps no reference
    // to these views after unbinding.
    target.tvSwitch = null;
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

    // Listeners are removed through the saved views because the fragment's fields were already
    // nulled above; each reference is then dropped as well.
    tvVoiceOfficialClick.setOnClickListener(null);
    tvVoiceOfficialClick = null;
    tvRecordClick.setOnClickListener(null);
    tvRecordClick = null;
    tvVoiceMineClick.setOnClickListener(null);
    tvVoiceMineClick = null;
    ivVoiceOfficialClick.setOnClickListener(null);
    ivVoiceOfficialClick = null;
    tvWordClick.setOnClickListener(null);
    tvWordClick = null;
    tvPronClick.setOnClickListener(null);
    tvPronClick = null;
    tvDefinitionClick.setOnClickListener(null);
    tvDefinitionClick = null;
  }
}
