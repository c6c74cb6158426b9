/*
 * Binds the prepare activity's thirteen views by ID into its fields, and unbind sets them all back
 * to null. The stage blocks and connecting lines are bound as plain View, because the activity
 * only changes their backgrounds; the title bar, texts, image and message row are bound as their
 * concrete types. The single-argument constructor searches the window's decor view.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class ListenNumberMemoryPrepareActivity_ViewBinding implements Unbinder {
  private ListenNumberMemoryPrepareActivity target;

  public ListenNumberMemoryPrepareActivity_ViewBinding(ListenNumberMemoryPrepareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListenNumberMemoryPrepareActivity_ViewBinding(ListenNumberMemoryPrepareActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.ivCountDown = Utils.findRequiredViewAsType(source, R.id.iv_count_down, "field 'ivCountDown'", ImageView.class);
    // findRequiredView only checks that the ID exists, with no type cast, which fits these
    // background-only views.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ListenNumberMemoryPrepareActivity target = this.target;
    // A second unbind throws, because the first clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field keeps the activity from holding on to view objects after unbind.
    target.titleBar = null;
    target.ivCountDown = null;
    target.view1 = null;
    target.tv1 = null;
    target.line1 = null;
    target.view2 = null;
    target.tv2 = null;
    target.line2 = null;
    target.view3 = null;
    target.tv3 = null;
    target.tvMessage = null;
    target.llMessage = null;
    target.tvCountTime = null;
  }
}
