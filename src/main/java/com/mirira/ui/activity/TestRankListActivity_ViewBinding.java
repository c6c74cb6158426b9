/*
 * Assigns the eighteen view fields of TestRankListActivity from ids looked up in a root view, and
 * unbind sets each of them back to null. No click handlers are bound here, so unlike the other
 * bindings, no extra view references are kept. The only state is target, which marks whether the
 * bindings are still live.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class TestRankListActivity_ViewBinding implements Unbinder {
  private TestRankListActivity target;

  public TestRankListActivity_ViewBinding(TestRankListActivity target) {
    // With only the activity given, the window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is absent from the layout or the view has a different
   * type, and the message names the field. Every id used here must therefore exist in
   * act_test_rank_list.
   */
  public TestRankListActivity_ViewBinding(TestRankListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.clCenter = Utils.findRequiredViewAsType(source, R.id.cl_center, "field 'clCenter'", ConstraintLayout.class);
    // The field is typed SwipeRecyclerView, and the activity hands it to its base class as a plain
    // RecyclerView through getRecyclerView.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rankNumMy = Utils.findRequiredViewAsType(source, R.id.rank_num_my, "field 'rankNumMy'", TextView.class);
    target.rankAvatarMy = Utils.findRequiredViewAsType(source, R.id.rank_avatar_my, "field 'rankAvatarMy'", SimpleDraweeView.class);
    target.rankGroupMy = Utils.findRequiredViewAsType(source, R.id.rank_group_my, "field 'rankGroupMy'", TextView.class);
    target.rankTimeMy = Utils.findRequiredViewAsType(source, R.id.rank_time_my, "field 'rankTimeMy'", TextView.class);
    target.rankRightMy = Utils.findRequiredViewAsType(source, R.id.rank_right_my, "field 'rankRightMy'", TextView.class);
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    target.clBottomNoRank = Utils.findRequiredViewAsType(source, R.id.cl_bottom_no_rank, "field 'clBottomNoRank'", ConstraintLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.rankTimeAt = Utils.findRequiredViewAsType(source, R.id.rank_time_at, "field 'rankTimeAt'", TextView.class);
    target.rlCircle = Utils.findRequiredViewAsType(source, R.id.rl_circle, "field 'rlCircle'", RelativeLayout.class);
    // ivAvatar and rlCircle are the views the activity restyles for ranks 1 to 3.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    TestRankListActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes the already-cleared check hold even if a
    // later line throws.
    this.target = null;

    // After this point, any activity code that touches these fields, such as a late
    // getTestRankList response, would find them null.
    target.titleBar = null;
    target.clCenter = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.rlBottom = null;
    target.rankNumMy = null;
    target.rankAvatarMy = null;
    target.rankGroupMy = null;
    target.rankTimeMy = null;
    target.rankRightMy = null;
    target.clBottom = null;
    target.clBottomNoRank = null;
    target.tvReason = null;
    target.rankTimeAt = null;
    target.rlCircle = null;
    target.ivAvatar = null;
    target.rlAvatar = null;
    target.tvRight = null;
  }
}
