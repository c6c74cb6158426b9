/*
 * Connects SwitchBookActivity to its layout. The constructor finds each required view by id under
 * a root view, casts it to the field's type and stores it on the activity. Clicks on four of those
 * views are routed to the activity's onViewClicked. Those four clickable views are also held in
 * private fields so that unbind can take their listeners off later. unbind releases everything
 * once, and a second call throws, so each binding instance can be cleared only one time.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class SwitchBookActivity_ViewBinding implements Unbinder {
  private SwitchBookActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other three view fields below
   * do the same for their views.
   */
  private View view2131230839;

  private View view2131231186;

  private View view2131231194;

  private View view2131231193;

  public SwitchBookActivity_ViewBinding(SwitchBookActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SwitchBookActivity_ViewBinding(final SwitchBookActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView; the quoted text names the
    // field in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEditionName = Utils.findRequiredViewAsType(source, R.id.tv_edition_name, "field 'tvEditionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_switch_edition, "field 'tvSwitchEdition' and method 'onViewClicked'");
    target.tvSwitchEdition = Utils.castView(view, R.id.tv_switch_edition, "field 'tvSwitchEdition'", TextView.class);
    view2131231186 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_switch_stage, "field 'tvSwitchStage' and method 'onViewClicked'");
    target.tvSwitchStage = Utils.castView(view, R.id.tv_switch_stage, "field 'tvSwitchStage'", TextView.class);
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constraintInfo = Utils.findRequiredViewAsType(source, R.id.constraint_info, "field 'constraintInfo'", ConstraintLayout.class);
    target.llStage = Utils.findRequiredViewAsType(source, R.id.ll_stage, "field 'llStage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.constraint_stage, "field 'constraintStage' and method 'onViewClicked'");
    target.constraintStage = Utils.castView(view, R.id.constraint_stage, "field 'constraintStage'", ConstraintLayout.class);
    view2131231193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchBookActivity target = this.target;
    // Clearing this.target before anything else makes a second unbind fail here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEditionName = null;
    target.tvSwitchEdition = null;
    target.ivBack = null;
    target.tvCenter = null;
    target.tvSwitchStage = null;
    target.constraintInfo = null;
    target.llStage = null;
    target.constraintStage = null;

    // Removing the listeners stops these views from calling back into the activity after it has
    // been released.
    view2131231186.setOnClickListener(null);
    view2131231186 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
  }
}
