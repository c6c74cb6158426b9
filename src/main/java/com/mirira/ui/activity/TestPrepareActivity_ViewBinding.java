/*
 * Fills the four view fields of TestPrepareActivity by looking up ids in a root view, and sends
 * tv_btn clicks to onViewClicked. unbind nulls those fields and detaches the click listener. The
 * button view is kept in tvBtnView only so that unbind can reach it.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class TestPrepareActivity_ViewBinding implements Unbinder {
  private TestPrepareActivity target;

  private View tvBtnView;

  public TestPrepareActivity_ViewBinding(TestPrepareActivity target) {
    // With only the activity given, the window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TestPrepareActivity_ViewBinding(final TestPrepareActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has a different type. The error
    // message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
    target.tvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvQuestionTime'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // ButterKnife's debouncing listener filters out rapid repeat taps before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TestPrepareActivity target = this.target;
    // Clearing target first means a second unbind call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvQuestionCount = null;
    target.tvQuestionTime = null;
    target.llContainer = null;
    target.tvBtn = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // anonymous class.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
