/*
 * Binds GuildActivity's UltraViewPager from a root view, which is the window's decor view by
 * default, and clears it on unbind. A second unbind throws IllegalStateException because the first
 * one drops the target.
 */
package com.mirira.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class GuildActivity_ViewBinding implements Unbinder {
  private GuildActivity target;

  public GuildActivity_ViewBinding(GuildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuildActivity_ViewBinding(GuildActivity target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", UltraViewPager.class);
  }

  @Override
  public void unbind() {
    GuildActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
  }
}
