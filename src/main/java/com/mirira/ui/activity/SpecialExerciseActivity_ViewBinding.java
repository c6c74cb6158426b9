/*
 * Fills the view fields of SpecialExerciseActivity from one root view and empties them again on
 * unbind. Every lookup is required, so a layout that lacks any of these ids, or holds a view of
 * another type under one, fails at bind time with the field's name in the message. The confirm
 * view is the only one given a click handler. That handler forwards to onViewClicked with no
 * argument, and the view is kept in view7f0806ad so unbind can detach it.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.view.ScaleTextView;

public class SpecialExerciseActivity_ViewBinding implements Unbinder {
  private SpecialExerciseActivity target;

  /**
   * Holds the confirm view only so that unbind can remove its click listener; it is null after
   * unbind.
   */
  private View view7f0806ad;

  /**
   * The decor view covers the whole window, so every listed id must lie inside this activity's
   * layout, and that layout must already be set.
   */
  public SpecialExerciseActivity_ViewBinding(SpecialExerciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root that contains all the listed ids can be passed; each bound field of the target is
   * overwritten with the view found there.
   */
  public SpecialExerciseActivity_ViewBinding(final SpecialExerciseActivity target, View source) {
    this.target = target;

    View view;
    // Field names and ids do not always match: for example, the id tv_wrong_num binds to
    // tvWrongdNum, so a search by one name will not find the other.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.constraintLayoutEnCn = Utils.findRequiredViewAsType(source, R.id.constraintLayout_en_cn, "field 'constraintLayoutEnCn'", ConstraintLayout.class);
    target.constraintLayoutCnEn = Utils.findRequiredViewAsType(source, R.id.constraintLayout_cn_en, "field 'constraintLayoutCnEn'", ConstraintLayout.class);
    target.constraintLayoutSelfVoice = Utils.findRequiredViewAsType(source, R.id.constraintLayout_self_voice, "field 'constraintLayoutSelfVoice'", ConstraintLayout.class);
    target.constraintLayoutPhonics = Utils.findRequiredViewAsType(source, R.id.constraintLayout_phonics, "field 'constraintLayoutPhonics'", ConstraintLayout.class);
    target.constraintLayoutListenSelect = Utils.findRequiredViewAsType(source, R.id.constraintLayout_listen_select, "field 'constraintLayoutListenSelect'", ConstraintLayout.class);
    target.constraintLayoutSimpleSpell = Utils.findRequiredViewAsType(source, R.id.constraintLayout_simple_spell, "field 'constraintLayoutSimpleSpell'", ConstraintLayout.class);
    target.constraintLayoutFullSpell = Utils.findRequiredViewAsType(source, R.id.constraintLayout_full_spell, "field 'constraintLayoutFullSpell'", ConstraintLayout.class);
    target.constraintLayoutWordListen = Utils.findRequiredViewAsType(source, R.id.constraintLayout_word_listen, "field 'constraintLayoutWordListen'", ConstraintLayout.class);
    target.tvLearnedNum = Utils.findRequiredViewAsType(source, R.id.tv_learned_num, "field 'tvLearnedNum'", TextView.class);
    target.constraintLayoutLearnedWord = Utils.findRequiredViewAsType(source, R.id.constraintLayout_learned_word, "field 'constraintLayoutLearnedWord'", ConstraintLayout.class);
    target.tvUnlearnedNum = Utils.findRequiredViewAsType(source, R.id.tv_unlearned_num, "field 'tvUnlearnedNum'", TextView.class);
    target.constraintLayoutUnlearnedWord = Utils.findRequiredViewAsType(source, R.id.constraintLayout_unlearned_word, "field 'constraintLayoutUnlearnedWord'", ConstraintLayout.class);
    target.tvCollectedNum = Utils.findRequiredViewAsType(source, R.id.tv_collected_num, "field 'tvCollectedNum'", TextView.class);
    target.constraintLayoutCollectedWord = Utils.findRequiredViewAsType(source, R.id.constraintLayout_collected_word, "field 'constraintLayoutCollectedWord'", ConstraintLayout.class);
    target.tvWrongdNum = Utils.findRequiredViewAsType(source, R.id.tv_wrong_num, "field 'tvWrongdNum'", TextView.class);
    target.constraintLayoutWrongWord = Utils.findRequiredViewAsType(source, R.id.constraintLayout_wrong_word, "field 'constraintLayoutWrongWord'", ConstraintLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tvPlanType = Utils.findRequiredViewAsType(source, R.id.tv_plan_type, "field 'tvPlanType'", TextView.class);
    target.tvPlanBook = Utils.findRequiredViewAsType(source, R.id.tv_plan_book, "field 'tvPlanBook'", TextView.class);
    target.tvPlanPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan_plan, "field 'tvPlanPlan'", TextView.class);
    target.tvPlanEmpty = Utils.findRequiredViewAsType(source, R.id.tv_plan_empty, "field 'tvPlanEmpty'", TextView.class);
    target.recyclerViewSection = Utils.findRequiredViewAsType(source, R.id.recycler_view_section, "field 'recyclerViewSection'", RecyclerView.class);
    // Found first as a plain View so that the same reference can be cast to ScaleTextView for the
    // field and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", ScaleTextView.class);
    view7f0806ad = view;
    // Wrapped in a debouncing listener so that rapid repeated taps do not each call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The views after the confirm view are bound the same way; the order of lookups does not
    // change the result.
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", SimpleDraweeView.class);
    target.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tvWordNum'", TextView.class);
    target.constraintBook = Utils.findRequiredViewAsType(source, R.id.constraint_book, "field 'constraintBook'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SpecialExerciseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvBookName = null;
    target.constraintLayoutEnCn = null;
    target.constraintLayoutCnEn = null;
    target.constraintLayoutSelfVoice = null;
    target.constraintLayoutPhonics = null;
    target.constraintLayoutListenSelect = null;
    target.constraintLayoutSimpleSpell = null;
    target.constraintLayoutFullSpell = null;
    target.constraintLayoutWordListen = null;
    target.tvLearnedNum = null;
    target.constraintLayoutLearnedWord = null;
    target.tvUnlearnedNum = null;
    target.constraintLayoutUnlearnedWord = null;
    target.tvCollectedNum = null;
    target.constraintLayoutCollectedWord = null;
    target.tvWrongdNum = null;
    target.constraintLayoutWrongWord = null;
    target.tv1 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tvPlanType = null;
    target.tvPlanBook = null;
    target.tvPlanPlan = null;
    target.tvPlanEmpty = null;
    target.recyclerViewSection = null;
    target.tvConfirm = null;
    target.ivBook = null;
    target.tvWordNum = null;
    target.constraintBook = null;

    // Detaching the listener releases the anonymous listener, which holds the activity as its
    // target.
    view7f0806ad.setOnClickListener(null);
    view7f0806ad = null;
  }
}
