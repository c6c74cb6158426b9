/*
 * Puts CalendarActivity's views into its fields and sends clicks on five of them to its
 * onViewClicked method, following ButterKnife's Unbinder contract. The constructor looks up each
 * view by id under a root view and casts it to the field's declared type. For each clickable view
 * it also keeps a private reference, so that unbind can detach the listener later. unbind may run
 * only once: it nulls every injected field on the activity, then clears the listeners and the held
 * references.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.view.MyMaterialCalendarView;
import com.mirira.view.ScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CalendarActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private CalendarActivity target;

  /**
   * Clickable views are also kept here as plain View references. unbind nulls the typed activity
   * fields first and still needs these to remove the listeners.
   */
  private View tvReissueCardView;

  private View tvTodayTaskView;

  private View tvTodayShareView;

  private View rlArrowRightView;

  private View rlArrowLeftView;

  public CalendarActivity_ViewBinding(CalendarActivity target) {
    // Searches the whole window, starting at its decor view, so every id below must already be
    // inflated somewhere in the activity's window or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string only names the field in that error.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MyMaterialCalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    target.tvTotalDays = Utils.findRequiredViewAsType(source, R.id.tv_total_days, "field 'tvTotalDays'", TextView.class);
    target.tvTotalChecked = Utils.findRequiredViewAsType(source, R.id.tv_total_checked, "field 'tvTotalChecked'", TextView.class);
    target.tvPlanStatus = Utils.findRequiredViewAsType(source, R.id.tv_plan_status, "field 'tvPlanStatus'", TextView.class);
    // For a field that also takes a click, the view is looked up once untyped and then cast for
    // the field, so the same instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_reissue_card, "field 'tvReissueCard' and method 'onViewClicked'");
    target.tvReissueCard = Utils.castView(view, R.id.tv_reissue_card, "field 'tvReissueCard'", TextView.class);
    tvReissueCardView = view;
    // The debouncing listener ignores further clicks until its posted re-enable step has run, so a
    // burst of taps reaches onViewClicked once; the clicked view is passed on so the activity can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_today_task, "field 'tvTodayTask' and method 'onViewClicked'");
    // Cast to ScaleTextView; the lookup succeeds only if the layout declares that class, or a
    // subclass of it, at this id.
    target.tvTodayTask = Utils.castView(view, R.id.tv_today_task, "field 'tvTodayTask'", ScaleTextView.class);
    tvTodayTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today_share, "field 'tvTodayShare' and method 'onViewClicked'");
    target.tvTodayShare = Utils.castView(view, R.id.tv_today_share, "field 'tvTodayShare'", ScaleTextView.class);
    tvTodayShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constraintDate = Utils.findRequiredViewAsType(source, R.id.constraint_date, "field 'constraintDate'", ConstraintLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Both month arrows share onViewClicked with the other buttons; the activity tells them apart
    // only by view id.
    view = Utils.findRequiredView(source, R.id.rl_arrow_right, "field 'rlArrowRight' and method 'onViewClicked'");
    target.rlArrowRight = Utils.castView(view, R.id.rl_arrow_right, "field 'rlArrowRight'", RelativeLayout.class);
    rlArrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_arrow_left, "field 'rlArrowLeft' and method 'onViewClicked'");
    target.rlArrowLeft = Utils.castView(view, R.id.rl_arrow_left, "field 'rlArrowLeft'", RelativeLayout.class);
    rlArrowLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    // A second call fails at once instead of running over references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity holds no view references, and any of its code that reads these
    // fields later sees null.
    target.calendarView = null;
    target.recyclerView = null;
    target.titleBar = null;
    target.tvCurrentDate = null;
    target.tvTotalDays = null;
    target.tvTotalChecked = null;
    target.tvPlanStatus = null;
    target.tvReissueCard = null;
    target.refreshLayout = null;
    target.tvTodayTask = null;
    target.tvTodayShare = null;
    target.constraintDate = null;
    target.tvDate = null;
    target.rlArrowRight = null;
    target.rlArrowLeft = null;
    target.ivArrowRight = null;

    // Removing each listener drops the link from the view to the anonymous listener, which
    // captures the activity as target.
    tvReissueCardView.setOnClickListener(null);
    tvReissueCardView = null;
    tvTodayTaskView.setOnClickListener(null);
    tvTodayTaskView = null;
    tvTodayShareView.setOnClickListener(null);
    tvTodayShareView = null;
    rlArrowRightView.setOnClickListener(null);
    rlArrowRightView = null;
    rlArrowLeftView.setOnClickListener(null);
    rlArrowLeftView = null;
  }
}
