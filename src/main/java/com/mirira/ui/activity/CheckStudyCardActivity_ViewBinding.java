/*
 * Fills CheckStudyCardActivity's titleBar and webView from a view tree and clears them again on
 * unbind.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class CheckStudyCardActivity_ViewBinding implements Unbinder {
  private CheckStudyCardActivity target;

  public CheckStudyCardActivity_ViewBinding(CheckStudyCardActivity target) {
    // With no root given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CheckStudyCardActivity_ViewBinding(CheckStudyCardActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is not of the
    // stated type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    CheckStudyCardActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
  }
}
