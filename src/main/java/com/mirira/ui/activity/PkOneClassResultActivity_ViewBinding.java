/*
 * Fills every view field of PkOneClassResultActivity from its layout and clears them all in
 * unbind. No click handlers are attached, because the activity declares none with OnClick; its
 * title-bar listener is set in initView instead. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any root view it is given.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class PkOneClassResultActivity_ViewBinding implements Unbinder {
  private PkOneClassResultActivity target;

  @UiThread
  public PkOneClassResultActivity_ViewBinding(PkOneClassResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PkOneClassResultActivity_ViewBinding(PkOneClassResultActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in the layout with a matching type. findRequiredViewAsType
    // throws IllegalStateException otherwise, and its message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
    target.tvSpendTime = Utils.findRequiredViewAsType(source, R.id.tv_spend_time, "field 'tvSpendTime'", TextView.class);
    target.constraintItemTop = Utils.findRequiredViewAsType(source, R.id.constraint_item_top, "field 'constraintItemTop'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.constraintItemBottom = Utils.findRequiredViewAsType(source, R.id.constraint_item_bottom, "field 'constraintItemBottom'", ConstraintLayout.class);
    target.tvWrongWordTitle = Utils.findRequiredViewAsType(source, R.id.tv_wrong_word_title, "field 'tvWrongWordTitle'", TextView.class);
    target.constraintItemText = Utils.findRequiredViewAsType(source, R.id.constraint_item_text, "field 'constraintItemText'", ConstraintLayout.class);
    target.tvRightRateCenter = Utils.findRequiredViewAsType(source, R.id.tv_right_rate_center, "field 'tvRightRateCenter'", TextView.class);
    target.tvSpendTimeCenter = Utils.findRequiredViewAsType(source, R.id.tv_spend_time_center, "field 'tvSpendTimeCenter'", TextView.class);
    // All four blocks must bind, because showOneClassResult sets the visibility of each one in
    // both of its branches.
    target.constraintItemCenter = Utils.findRequiredViewAsType(source, R.id.constraint_item_center, "field 'constraintItemCenter'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkOneClassResultActivity target = this.target;
    // target is set to null before the fields are cleared, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so the activity's view code must not run
    // once unbind has been called.
    target.titleBar = null;
    target.tvRightRate = null;
    target.tvSpendTime = null;
    target.constraintItemTop = null;
    target.recyclerView = null;
    target.constraintItemBottom = null;
    target.tvWrongWordTitle = null;
    target.constraintItemText = null;
    target.tvRightRateCenter = null;
    target.tvSpendTimeCenter = null;
    target.constraintItemCenter = null;
  }
}
