/*
 * Binds ExerciseTestResultActivity's annotated fields to views found by id under a root view,
 * casting each one to its declared type. The two clickable views, tv_rank_right and tv_btn, also
 * get debouncing listeners that forward the clicked view to onViewClicked, and both are kept so
 * their listeners can be removed later. unbind reverses all of this once: it nulls every field,
 * detaches both listeners and throws if called a second time.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Holds the target between construction and unbind; a null target marks the bindings as cleared.
 */
public class ExerciseTestResultActivity_ViewBinding implements Unbinder {
  private ExerciseTestResultActivity target;

  /**
   * Kept separately so unbind can still detach the listener after the target's fields are nulled.
   */
  private View tvRankRightView;

  private View tvBtnView;

  /**
   * Uses the window's decor view as the search root, so every bound id must be inside the
   * activity's content.
   */
  public ExerciseTestResultActivity_ViewBinding(ExerciseTestResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception when the id is missing or the view has another
   * type. The quoted field text names the failing binding in that message.
   */
  public ExerciseTestResultActivity_ViewBinding(final ExerciseTestResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvKillLeft = Utils.findRequiredViewAsType(source, R.id.tv_kill_left, "field 'tvKillLeft'", TextView.class);
    // For clickable views the generic View is found first, then cast for the field and reused for
    // the listener. This is why its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_rank_right, "field 'tvRankRight' and method 'onViewClicked'");
    target.tvRankRight = Utils.castView(view, R.id.tv_rank_right, "field 'tvRankRight'", TextView.class);
    tvRankRightView = view;
    // The debouncing listener ignores rapid repeat clicks. It passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightRate = Utils.findRequiredViewAsType(source, R.id.right_rate, "field 'rightRate'", TextView.class);
    target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
    target.clRight = Utils.findRequiredViewAsType(source, R.id.cl_right, "field 'clRight'", ConstraintLayout.class);
    target.resultNewTop = Utils.findRequiredViewAsType(source, R.id.result_new_top, "field 'resultNewTop'", ConstraintLayout.class);
    target.ivExamBg = Utils.findRequiredViewAsType(source, R.id.iv_exam_bg, "field 'ivExamBg'", ImageView.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tv_right_count, "field 'tvRightCount'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
    target.tvWrongCount = Utils.findRequiredViewAsType(source, R.id.tv_wrong_count, "field 'tvWrongCount'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    // Bound as a plain View, with no cast, matching the field's declared type; the same holds for
    // viewSpace below.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rlRank'", RelativeLayout.class);
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    target.rlRecycleBottom = Utils.findRequiredViewAsType(source, R.id.rl_recycle_bottom, "field 'rlRecycleBottom'", RelativeLayout.class);
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  /**
   * Clears target before anything else, so a second unbind hits the null check and throws.
   */
  @Override
  public void unbind() {
    ExerciseTestResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.clTop = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvKillLeft = null;
    target.tvRankRight = null;
    target.rightRate = null;
    target.tvRightRate = null;
    target.clRight = null;
    target.resultNewTop = null;
    target.ivExamBg = null;
    target.tvAnswerTime = null;
    target.tvRightCount = null;
    target.llLeft = null;
    target.tvAnswerCount = null;
    target.tvWrongCount = null;
    target.llRight = null;
    target.rlCenter = null;
    target.view = null;
    target.recycleView = null;
    target.tvBtn = null;
    target.rlRank = null;
    target.clBottom = null;
    target.rlRecycleBottom = null;
    target.viewSpace = null;
    target.tvNotice = null;

    // The listeners are reached through the stored views because the target's fields were already
    // nulled above.
    tvRankRightView.setOnClickListener(null);
    tvRankRightView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
