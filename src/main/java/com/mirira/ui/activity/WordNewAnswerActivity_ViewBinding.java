/*
 * Binds the answer activity's title bar, pager and page counter to its fields and sends clicks on
 * the next and commit views to one onViewClicked method, which switches on the view id. unbind
 * clears the fields and both click listeners and throws if called twice.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class WordNewAnswerActivity_ViewBinding implements Unbinder {
  private WordNewAnswerActivity target;

  private View tvNextView;

  private View tvCommitView;

  public WordNewAnswerActivity_ViewBinding(WordNewAnswerActivity target) {
    // Uses the decor view as the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public WordNewAnswerActivity_ViewBinding(final WordNewAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", UltraViewPager.class);
    target.pageCount = Utils.findRequiredViewAsType(source, R.id.page_count, "field 'pageCount'", TextView.class);
    // Neither this view nor the commit view is stored in the activity; each only gets a click
    // handler, and the view is kept here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity can tell next from commit by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WordNewAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewpager = null;
    target.pageCount = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
