/*
 * Binds seventeen views of ExercisePracticeResultActivity into its fields by id. Taps on the
 * collect button and on the guide image both go to the single onViewClicked(View) handler. Each
 * listener passes the tapped view on, so the activity tells the two apart by id. Both clickable
 * views are also kept here, so unbind() can detach their listeners after it nulls every bound
 * field.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class ExercisePracticeResultActivity_ViewBinding implements Unbinder {
  private ExercisePracticeResultActivity target;

  /**
   * The collect button, kept so unbind() can remove its listener.
   */
  private View view7f0906d7;

  /**
   * The guide image, kept for the same reason.
   */
  private View view7f090318;

  public ExercisePracticeResultActivity_ViewBinding(ExercisePracticeResultActivity target) {
    // Looks up views under the window's decor view, so the layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExercisePracticeResultActivity_ViewBinding(final ExercisePracticeResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type. A layout change that drops one of these ids therefore fails at bind time,
    // not later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.tvPracticeType = Utils.findRequiredViewAsType(source, R.id.tv_practice_type, "field 'tvPracticeType'", TextView.class);
    target.tvPracticeTime = Utils.findRequiredViewAsType(source, R.id.tv_practice_time, "field 'tvPracticeTime'", TextView.class);
    target.topLl = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'topLl'", LinearLayout.class);
    target.topRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'topRl'", ConstraintLayout.class);
    target.sdAvatar = Utils.findRequiredViewAsType(source, R.id.sd_avatar, "field 'sdAvatar'", SimpleDraweeView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    // Bound as a plain View with no type check, which matches the field's declared type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    view7f0906d7 = view;
    // Passes the tapped view on, so the shared handler can switch on its id. Debouncing drops taps
    // that come before the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoError = Utils.findRequiredViewAsType(source, R.id.ll_no_error, "field 'llNoError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_guide, "field 'ivGuide' and method 'onViewClicked'");
    target.ivGuide = Utils.castView(view, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    view7f090318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExercisePracticeResultActivity target = this.target;
    // Unbinding twice throws instead of acting on a target that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.name = null;
    target.tvWordCount = null;
    target.tvPracticeType = null;
    target.tvPracticeTime = null;
    target.topLl = null;
    target.topRl = null;
    target.sdAvatar = null;
    target.bottomRl = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.view = null;
    target.recycleView = null;
    target.tvBtn = null;
    target.llNoError = null;
    target.ivGuide = null;

    // Listeners are removed because each one captures the target; leaving them would keep the
    // activity reachable from its views.
    view7f0906d7.setOnClickListener(null);
    view7f0906d7 = null;
    view7f090318.setOnClickListener(null);
    view7f090318 = null;
  }
}
