/*
 * Fills the mVideoView and play fields of VideoActivity from ids found in a root view. It sends
 * clicks on both play and back to onClickView, passing the clicked view so that method can switch
 * on its id. unbind nulls the fields and detaches both listeners. This is why both views are kept
 * even though back has no field.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View playView;

  private View backView;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // With only the activity given, the window's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClickView'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The back view has no field in the activity and is needed only for its click. It is stored in
    // backView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.play = null;

    // Detaching both listeners stops the views from keeping a reference to the activity through
    // the anonymous classes.
    playView.setOnClickListener(null);
    playView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
