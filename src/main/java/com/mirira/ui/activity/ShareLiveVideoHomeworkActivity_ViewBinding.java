/*
 * Connects ShareLiveVideoHomeworkActivity's annotated fields to views found under a root view, and
 * clears them again on unbind. The share view also gets a debouncing click listener that forwards
 * to onClickView. A reference to it is kept so unbind can remove that listener.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class ShareLiveVideoHomeworkActivity_ViewBinding implements Unbinder {
  private ShareLiveVideoHomeworkActivity target;

  private View view7f0805ac;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public ShareLiveVideoHomeworkActivity_ViewBinding(ShareLiveVideoHomeworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareLiveVideoHomeworkActivity_ViewBinding(final ShareLiveVideoHomeworkActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and names the field
    // in the message.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", CommonTitleBar.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClickView'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    view7f0805ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.share_code = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'share_code'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ShareLiveVideoHomeworkActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.web_view = null;
    target.share = null;
    target.share_code = null;
    target.container = null;

    view7f0805ac.setOnClickListener(null);
    view7f0805ac = null;
  }
}
