/*
 * Binds the fragment's views and click handlers by resource ID, following ButterKnife's generated
 * binding pattern. The constructor looks up each required view in source and assigns it to the
 * fragment's package-visible fields. Three of these views get debouncing listeners that all
 * forward to onViewClicked. unbind clears those fields and listeners, and calling it a second time
 * throws IllegalStateException.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.ImageView;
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

public class WordPlanBookListFrag_ViewBinding implements Unbinder {
  private WordPlanBookListFrag target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View specialExerciseView;
  private View constraintPlayView;
  private View sortView;

  public WordPlanBookListFrag_ViewBinding(final WordPlanBookListFrag target, View source) {
    this.target = target;

    View view;
    // A view missing from source makes the lookup fail, and the description string names the field
    // in the error.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_special_exercise, "field 'tvSpecialExercise' and method 'onViewClicked'");
    target.tvSpecialExercise = Utils.castView(view, R.id.tv_special_exercise, "field 'tvSpecialExercise'", ScaleTextView.class);
    specialExerciseView = view;
    // Filters rapid repeat clicks before forwarding the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.constraint_play, "field 'constraintPlay' and method 'onViewClicked'");
    target.constraintPlay = Utils.castView(view, R.id.constraint_play, "field 'constraintPlay'", ConstraintLayout.class);
    constraintPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPlayAnim = Utils.findRequiredViewAsType(source, R.id.iv_play_anim, "field 'ivPlayAnim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WordPlanBookListFrag target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvSpecialExercise = null;
    target.ivPlayPause = null;
    target.constraintPlay = null;
    target.ivPlayAnim = null;
    target.tvSort = null;

    // Detaching the listeners drops the references to target held by the anonymous listener
    // classes.
    specialExerciseView.setOnClickListener(null);
    specialExerciseView = null;
    constraintPlayView.setOnClickListener(null);
    constraintPlayView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
