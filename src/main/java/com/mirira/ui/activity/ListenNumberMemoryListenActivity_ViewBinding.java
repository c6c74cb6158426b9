/*
 * Binds the listen activity's four views by ID into its fields and clears them on unbind. The
 * single-argument constructor uses the window's decor view as the root to search.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class ListenNumberMemoryListenActivity_ViewBinding implements Unbinder {
  private ListenNumberMemoryListenActivity target;

  public ListenNumberMemoryListenActivity_ViewBinding(ListenNumberMemoryListenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListenNumberMemoryListenActivity_ViewBinding(ListenNumberMemoryListenActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from the layout or the view has a
    // different type, so a layout change shows up at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.ivTrumpet = Utils.findRequiredViewAsType(source, R.id.iv_trumpet, "field 'ivTrumpet'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvListenCount = Utils.findRequiredViewAsType(source, R.id.tv_listen_count, "field 'tvListenCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ListenNumberMemoryListenActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivTrumpet = null;
    target.tvTip = null;
    target.tvListenCount = null;
  }
}
