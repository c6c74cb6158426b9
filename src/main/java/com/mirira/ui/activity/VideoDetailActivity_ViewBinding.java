/*
 * Binds VideoDetailActivity's views by id into its fields and connects seven clickable views to
 * its single onViewClicked handler, which must tell them apart by the View it receives. The
 * constructor looks up each view under source and fails if a required id is missing or has another
 * type. The clickable views are also kept in this class's own fields, so unbind can remove their
 * listeners after it nulls the target's fields. unbind may run only once.
 */
package com.mirira.ui.activity;

import android.view.TextureView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_audio.view.HotspotSeekBar;
import com.mirira.R;

/**
 * Binds VideoDetailActivity's views and sends clicks on the back, play/pause, next, praise (icon and
 * count), full-screen and video views to onViewClicked. unbind undoes both.
 */
public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private VideoDetailActivity target;
  /**
   * Kept so the listeners can be removed in unbind. The back view has no field on the target, so
   * this is its only reference.
   */
  private View ivBackView;
  private View ivPlayPauseView;
  private View ivNextView;
  private View ivPraiseView;
  private View ivVideoFullScreenView;
  private View tvPalyVideoView;
  private View tvPraiseCountView;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a WebView. The message text names the field
    // for that error.
    target.desWebView = Utils.findRequiredViewAsType(source, R.id.des_web_view, "field 'desWebView'", WebView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llLoadVideo = Utils.findRequiredViewAsType(source, R.id.ll_load_video, "field 'llLoadVideo'", LinearLayout.class);
    // A clickable view is first found as a plain View, so the same reference gets the listener and
    // is cast into the field.
    view = Utils.findRequiredView(source, R.id.tv_paly_video, "field 'tvPalyVideo' and method 'onViewClicked'");
    target.tvPalyVideo = Utils.castView(view, R.id.tv_paly_video, "field 'tvPalyVideo'", TextureView.class);
    tvPalyVideoView = view;
    // Clicks go through DebouncingOnClickListener, which ignores a click that comes right after
    // another, before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onViewClicked'");
    target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    ivPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", HotspotSeekBar.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_full_screen, "field 'ivVideoFullScreen' and method 'onViewClicked'");
    target.ivVideoFullScreen = Utils.castView(view, R.id.iv_video_full_screen, "field 'ivVideoFullScreen'", ImageView.class);
    ivVideoFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlayTitle = Utils.findRequiredViewAsType(source, R.id.tv_play_title, "field 'tvPlayTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_praise_count, "field 'tvPraiseCount' and method 'onViewClicked'");
    target.tvPraiseCount = Utils.castView(view, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    tvPraiseCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_praise, "field 'ivPraise' and method 'onViewClicked'");
    target.ivPraise = Utils.castView(view, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    ivPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.constraintBottom = Utils.findRequiredViewAsType(source, R.id.constraint_bottom, "field 'constraintBottom'", ConstraintLayout.class);
    // Only a click is bound here; the target has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binder holds no reference to
    // the activity afterwards.
    this.target = null;

    target.desWebView = null;
    target.recyclerView = null;
    target.llLoadVideo = null;
    target.tvPalyVideo = null;
    target.ivPlayPause = null;
    target.ivNext = null;
    target.tvCurrentTime = null;
    target.sbProgress = null;
    target.tvVideoTime = null;
    target.ivVideoFullScreen = null;
    target.tvPlayTitle = null;
    target.tvTitle = null;
    target.tvPlayCount = null;
    target.tvPraiseCount = null;
    target.ivPraise = null;
    target.tvContent = null;
    target.constraintBottom = null;

    // The listeners are removed through the kept views, because the target's fields are already
    // null and the back view never had one.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPlayPauseView.setOnClickListener(null);
    ivPlayPauseView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivPraiseView.setOnClickListener(null);
    ivPraiseView = null;
    ivVideoFullScreenView.setOnClickListener(null);
    ivVideoFullScreenView = null;
    tvPalyVideoView.setOnClickListener(null);
    tvPalyVideoView = null;
    tvPraiseCountView.setOnClickListener(null);
    tvPraiseCountView = null;
  }
}
