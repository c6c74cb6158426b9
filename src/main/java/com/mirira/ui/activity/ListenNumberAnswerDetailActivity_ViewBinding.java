/*
 * Binds ListenNumberAnswerDetailActivity's summary text views and recycler view to views under a
 * root with ButterKnife, and sends back-icon taps through a debouncing listener to onViewClicked.
 * When only the activity is given, the root is the window's decor view. unbind clears those
 * fields, detaches the listener and throws if run twice.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class ListenNumberAnswerDetailActivity_ViewBinding implements Unbinder {
  private ListenNumberAnswerDetailActivity target;

  /**
   * The back icon has no field in the activity, so this reference is the only way unbind can reach
   * it to remove its listener.
   */
  private View ivBackView;

  public ListenNumberAnswerDetailActivity_ViewBinding(ListenNumberAnswerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListenNumberAnswerDetailActivity_ViewBinding(final ListenNumberAnswerDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view is of another type.
    target.tvResults = Utils.findRequiredViewAsType(source, R.id.tv_results, "field 'tvResults'", TextView.class);
    target.tvPlayLanguage = Utils.findRequiredViewAsType(source, R.id.tv_play_language, "field 'tvPlayLanguage'", TextView.class);
    target.tvWordScore = Utils.findRequiredViewAsType(source, R.id.tv_word_score, "field 'tvWordScore'", TextView.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    target.tvCommitTime = Utils.findRequiredViewAsType(source, R.id.tv_commit_time, "field 'tvCommitTime'", TextView.class);
    target.tvListenNum = Utils.findRequiredViewAsType(source, R.id.tv_listen_num, "field 'tvListenNum'", TextView.class);
    target.tvPlayInterval = Utils.findRequiredViewAsType(source, R.id.tv_play_interval, "field 'tvPlayInterval'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Unlike the other views, this one is looked up only for its click handler and is never cast
    // or stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ListenNumberAnswerDetailActivity target = this.target;
    // target becomes null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResults = null;
    target.tvPlayLanguage = null;
    target.tvWordScore = null;
    target.tvAnswerTime = null;
    target.tvCommitTime = null;
    target.tvListenNum = null;
    target.tvPlayInterval = null;
    target.recyclerView = null;

    // Detaching the listener keeps later taps from reaching the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
