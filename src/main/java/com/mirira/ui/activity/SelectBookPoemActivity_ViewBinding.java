/*
 * Finds the pager, name label, web view and exchange button of SelectBookPoemActivity by id in the
 * given view tree and assigns them to its fields; unbind nulls them again. Every lookup is
 * required, so a layout missing any of these ids fails when the binding is created.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;
import com.mirira.view.ScaleTextView;
import com.tencent.smtt.sdk.WebView;
import com.tmall.ultraviewpager.UltraViewPager;

public class SelectBookPoemActivity_ViewBinding implements Unbinder {
  private SelectBookPoemActivity target;

  public SelectBookPoemActivity_ViewBinding(SelectBookPoemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBookPoemActivity_ViewBinding(SelectBookPoemActivity target, View source) {
    this.target = target;

    target.ultraViewpager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultraViewpager'", UltraViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", ScaleTextView.class);
  }

  @Override
  public void unbind() {
    SelectBookPoemActivity target = this.target;
    // target is nulled first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ultraViewpager = null;
    target.tvName = null;
    target.webView = null;
    target.tvExchange = null;
  }
}
