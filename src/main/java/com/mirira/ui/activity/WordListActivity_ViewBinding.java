/*
 * Looks up the word-list screen's views by id under a root view, stores them in the activity's
 * fields, and sends taps on five of them to the activity's single onViewClicked(View) handler. The
 * one-argument constructor uses the window's decor view as that root. unbind reverses the work and
 * may be called only once. After it runs, the activity's view fields are null and the five
 * clickable views have no click listener.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;
import com.mirira.view.ScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Keeps the activity and every view that got a click listener, because unbind needs these
 * references to detach the listeners after it clears the activity's fields.
 */
public class WordListActivity_ViewBinding implements Unbinder {
  private WordListActivity target;

  private View view7f0802ef;

  private View view7f080441;

  private View view7f0807c2;

  private View view7f08011a;

  private View view7f0805d4;

  /**
   * Binding against the decor view means each id below is searched for across the whole window
   * hierarchy.
   */
  public WordListActivity_ViewBinding(WordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WordListActivity_ViewBinding(final WordListActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views the lookup and the cast are separate steps, so the untyped view can be
    // stored and given a listener as well. findRequiredView throws if the id is missing, and the
    // description string is used only for that error text.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0802ef = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the first one has been
    // handled, which keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    view7f080441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here on that get no listener are only stored in the activity. The typed lookup
    // throws if the view is not of the named class; for example, tvSpecialExercise below must be a
    // ScaleTextView.
    target.constraintLayoutTop = Utils.findRequiredViewAsType(source, R.id.constraintLayout_top, "field 'constraintLayoutTop'", ConstraintLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.rbtnLearned = Utils.findRequiredViewAsType(source, R.id.rbtn_learned, "field 'rbtnLearned'", RadioButton.class);
    target.rbtnUnlearned = Utils.findRequiredViewAsType(source, R.id.rbtn_unlearned, "field 'rbtnUnlearned'", RadioButton.class);
    target.rbtnKnowed = Utils.findRequiredViewAsType(source, R.id.rbtn_knowed, "field 'rbtnKnowed'", RadioButton.class);
    target.rbtnCollected = Utils.findRequiredViewAsType(source, R.id.rbtn_collected, "field 'rbtnCollected'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_special_exercise, "field 'tvSpecialExercise' and method 'onViewClicked'");
    target.tvSpecialExercise = Utils.castView(view, R.id.tv_special_exercise, "field 'tvSpecialExercise'", ScaleTextView.class);
    view7f0807c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.constraint_play, "field 'constraintPlay' and method 'onViewClicked'");
    target.constraintPlay = Utils.castView(view, R.id.constraint_play, "field 'constraintPlay'", ConstraintLayout.class);
    view7f08011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPlayAnim = Utils.findRequiredViewAsType(source, R.id.iv_play_anim, "field 'ivPlayAnim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    view7f0805d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WordListActivity target = this.target;
    // A second unbind fails fast here instead of clearing fields on a target it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity's view fields are then set to null, so the activity drops its references to the
    // views.
    this.target = null;

    target.ivBack = null;
    target.tvCenter = null;
    target.tvSwitch = null;
    target.constraintLayoutTop = null;
    target.tv1 = null;
    target.rbtnLearned = null;
    target.rbtnUnlearned = null;
    target.rbtnKnowed = null;
    target.rbtnCollected = null;
    target.radioGroup = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvSpecialExercise = null;
    target.ivPlayPause = null;
    target.constraintPlay = null;
    target.ivPlayAnim = null;
    target.tvSort = null;

    // Listeners are removed through the stored view references rather than the activity fields,
    // which are already null at this point.
    view7f0802ef.setOnClickListener(null);
    view7f0802ef = null;
    view7f080441.setOnClickListener(null);
    view7f080441 = null;
    view7f0807c2.setOnClickListener(null);
    view7f0807c2 = null;
    view7f08011a.setOnClickListener(null);
    view7f08011a = null;
    view7f0805d4.setOnClickListener(null);
    view7f0805d4 = null;
  }
}
