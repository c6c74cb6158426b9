/*
 * Binds the five views of the ranking screen to the activity's fields through required lookups by
 * id under the given root view, which is the window's decor view by default. unbind sets every
 * field back to null and clears target, so a second unbind call throws IllegalStateException.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class PKRankingActivity_ViewBinding implements Unbinder {
  private PKRankingActivity target;

  @UiThread
  public PKRankingActivity_ViewBinding(PKRankingActivity target) {
    // The one-argument constructor delegates to the two-argument one, using the window's decor
    // view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PKRankingActivity_ViewBinding(PKRankingActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.pkRankIv = Utils.findRequiredViewAsType(source, R.id.pk_rank_iv, "field 'pkRankIv'", ImageView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'bottomTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PKRankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pkRankIv = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.bottomTv = null;
  }
}
