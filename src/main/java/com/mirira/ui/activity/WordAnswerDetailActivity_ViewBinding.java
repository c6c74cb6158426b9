/*
 * Fills the activity's view fields from the layout and wires the back button to onViewClicked.
 * unbind later clears those fields and the listener. A binding can be unbound only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

/**
 * Binds WordAnswerDetailActivity's views (its @BindView fields and the @OnClick back button). Every id
 * is required, so a layout lacking one fails at bind time.
 */
public class WordAnswerDetailActivity_ViewBinding implements Unbinder {
  private WordAnswerDetailActivity target;

  private View viewBack;

  public WordAnswerDetailActivity_ViewBinding(WordAnswerDetailActivity target) {
    // The window's decor view is the root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public WordAnswerDetailActivity_ViewBinding(final WordAnswerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvCommitTime = Utils.findRequiredViewAsType(source, R.id.tv_commit_time, "field 'tvCommitTime'", TextView.class);
    target.tvResults = Utils.findRequiredViewAsType(source, R.id.tv_results, "field 'tvResults'", TextView.class);
    target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
    target.tvMemoryTime = Utils.findRequiredViewAsType(source, R.id.tv_memory_time, "field 'tvMemoryTime'", TextView.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    // The back view is kept in viewBack so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.imageView_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener keeps quick repeated taps from calling onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WordAnswerDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.recyclerView = null;
    target.tvCommitTime = null;
    target.tvResults = null;
    target.tvRightRate = null;
    target.tvMemoryTime = null;
    target.tvAnswerTime = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
