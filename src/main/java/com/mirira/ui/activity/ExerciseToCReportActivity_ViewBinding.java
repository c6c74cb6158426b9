/*
 * Connects the fields of ExerciseToCReportActivity to the views of its layout, sends clicks on the
 * continue button to onViewClicked, and reverses this in unbind. Each lookup is required, so a
 * missing view, or a view of another type, fails at bind time rather than later.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.tencent.smtt.sdk.WebView;

public class ExerciseToCReportActivity_ViewBinding implements Unbinder {
  private ExerciseToCReportActivity target;

  private View view7f0806b3;

  public ExerciseToCReportActivity_ViewBinding(ExerciseToCReportActivity target) {
    // Starts the search for the layout's views at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseToCReportActivity_ViewBinding(final ExerciseToCReportActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.photoReport = Utils.findRequiredViewAsType(source, R.id.photo_report, "field 'photoReport'", WebView.class);
    target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onViewClicked'");
    target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    // Kept so that unbind can remove the click listener.
    view7f0806b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ExerciseToCReportActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.photoReport = null;
    target.tvRightRate = null;
    target.tvContinue = null;
    target.tvContent = null;

    view7f0806b3.setOnClickListener(null);
    view7f0806b3 = null;
  }
}
