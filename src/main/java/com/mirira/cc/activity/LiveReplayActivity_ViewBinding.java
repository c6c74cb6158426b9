/*
 * Binds LiveReplayActivity's annotated fields to layout views by id and sends clicks on
 * tv_video_view to onViewClicked. unbind nulls those fields and removes the click listener; a
 * second unbind throws.
 */
package com.mirira.cc.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.sdk.mobile.live.widget.DocView;
import com.mirira.R;
import com.mirira.cc.view.ReplayRoomLayout;
import com.mirira.cc.view.ReplayVideoView;

public class LiveReplayActivity_ViewBinding implements Unbinder {
  private LiveReplayActivity target;

  private View tvVideoView;

  /**
   * Looks the views up from the activity window's decor view.
   */
  public LiveReplayActivity_ViewBinding(LiveReplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if a view is missing or of the wrong type, naming the field in
   * the message.
   */
  public LiveReplayActivity_ViewBinding(final LiveReplayActivity target, View source) {
    this.target = target;

    target.constraintDoc = Utils.findRequiredViewAsType(source, R.id.constraint_doc, "field 'constraintDoc'", ConstraintLayout.class);
    target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);
    target.liveContent = Utils.findRequiredViewAsType(source, R.id.live_content, "field 'liveContent'", ConstraintLayout.class);
    target.replayVideoView = Utils.findRequiredViewAsType(source, R.id.replay_video_view, "field 'replayVideoView'", ReplayVideoView.class);
    target.docView = Utils.findRequiredViewAsType(source, R.id.live_head, "field 'docView'", DocView.class);
    target.replayRoomLayout = Utils.findRequiredViewAsType(source, R.id.replay_room_layout, "field 'replayRoomLayout'", ReplayRoomLayout.class);
    target.mChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mChatRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_video_view, "method 'onViewClicked'");
    tvVideoView = view;
    // A debouncing listener, so rapid repeat taps do not swap the views twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveReplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintDoc = null;
    target.rlVideoView = null;
    target.liveContent = null;
    target.replayVideoView = null;
    target.docView = null;
    target.replayRoomLayout = null;
    target.mChatRecyclerView = null;

    // Removes the listener so the view no longer refers to the activity.
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
  }
}
