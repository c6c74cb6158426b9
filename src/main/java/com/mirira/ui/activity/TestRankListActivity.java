/*
 * Shows a paged ranking list for one test within one class, plus a footer that describes the
 * current user's own ranking. BaseListActivity drives the list through the hooks supplied here:
 * the refresh layout, the recycler view, the layout manager, the adapter and loadPageListData.
 * initView reads testId and classId from the launch extras. initData and each page load then ask
 * the presenter for rankings using those ids as strings and a "page" map. The presenter answers
 * through getTestRankList, which passes the rows to showListData and fills either the ranked
 * footer or the no-rank footer.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.TestRankListAdapter;
import com.mirira.bean.TestRankListBean;
import com.mirira.module.testrank.TestRankListContract;
import com.mirira.module.testrank.TestRankListModel;
import com.mirira.module.testrank.TestRankListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class TestRankListActivity extends BaseListActivity<TestRankListPresenter, TestRankListModel, TestRankListAdapter, TestRankListBean.RankList>
        implements TestRankListContract.View {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.cl_center)
    ConstraintLayout clCenter;
    @BindView(R.id.recycle_view)
    SwipeRecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rank_num_my)
    TextView rankNumMy;
    @BindView(R.id.rank_avatar_my)
    SimpleDraweeView rankAvatarMy;
    @BindView(R.id.rank_group_my)
    TextView rankGroupMy;
    @BindView(R.id.rank_time_my)
    TextView rankTimeMy;
    @BindView(R.id.rank_right_my)
    TextView rankRightMy;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.cl_bottom_no_rank)
    ConstraintLayout clBottomNoRank;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.rank_time_at)
    TextView rankTimeAt;
    @BindView(R.id.rl_circle)
    RelativeLayout rlCircle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    /**
     * Set in initView from the testId extra, and 0 if that extra is absent. Both ids must be set
     * before any load, because every request sends them.
     */
    private int testId;
    private int classId;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * The title extra becomes the title bar text. The ids become the query keys for the rank
     * requests.
     */
    public static void start(Context context, int testId, int classId, String title) {
        Intent intent = new Intent(context, TestRankListActivity.class);
        intent.putExtra("testId", testId);
        intent.putExtra("classId", classId);
        intent.putExtra("title", title);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects all @BindView fields to the views of act_test_rank_list.
        ButterKnife.bind(this);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_test_rank_list;
    }


    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
        testId = getIntent().getIntExtra("testId", 0);
        classId = getIntent().getIntExtra("classId", 0);
        titleBar.setCenterString(getIntent().getStringExtra("title"));

    }


    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recycleView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Returns a new vertical LinearLayoutManager on each call, so the rows are stacked one per
        // line.
        return new LinearLayoutManager(this);
    }

    @Override
    public void loadPageListData(int page) {
        // Only the page number is sent as a query parameter, for example page 2 gives {"page": 2}.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // String concatenation turns the ids into strings, for example testId 15 becomes "15".
        mPresenter.getTestRankList("" + testId, "" + classId, map);
    }

    /**
     * Left empty, so nothing extra happens after a refresh finishes.
     */
    @Override
    public void refreshComplete() {

    }

    @Override
    public TestRankListAdapter getAdapter() {
        // The adapter starts with no data. Rows arrive later through showListData.
        return new TestRankListAdapter(null);
    }


    @Override
    protected void initData() {
        // The first load always asks for page 1, whatever paging state the base class holds.
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        mPresenter.getTestRankList("" + testId, "" + classId, map);

    }


    @Override
    public void getTestRankList(TestRankListBean rankListBean) {
        // A fresh empty view reading "暂无排名" is inflated on every response, but it is only
        // installed when the list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        TextView content = emptyView.findViewById(R.id.empty_content);
        content.setText("暂无排名");
        // A null list and an empty list are treated the same way, and both show the empty view.
        if (rankListBean.list == null || rankListBean.list.size() == 0) {
            adapter.setEmptyView(emptyView);

        }
        // The list goes to showListData even when it is null or empty.
        showListData(rankListBean.list);

        // If current_user is missing, both footers keep whatever state they already had.
        if (rankListBean.current_user != null) {
            // A rank_no of 0 means the user has no rank. The server's note_msg is shown as the
            // reason, and the ranked footer is hidden.
            if (rankListBean.current_user.rank_no == 0) {//没排名
                tvReason.setText(rankListBean.current_user.note_msg);
                clBottomNoRank.setVisibility(View.VISIBLE);
                clBottom.setVisibility(View.GONE);

            } else {
                clBottomNoRank.setVisibility(View.GONE);
                clBottom.setVisibility(View.VISIBLE);
                // Clearing the text lets the medal background image show alone for ranks 1 to 3.
                // Ranks from 4 up set the number back in the else branch.
                rankNumMy.setText("");
                // Each of ranks 1 to 3 gets its own medal background, avatar frame image and
                // circle colour.
                if (rankListBean.current_user.rank_no == 1) {
                    rankNumMy.setBackgroundResource(R.mipmap.icon_rank_1);
                    ivAvatar.setImageResource(R.mipmap.icon_rank_avatar_1);
                    rlCircle.setBackgroundResource(R.drawable.circle_ffbe00);
                } else if (rankListBean.current_user.rank_no == 2) {
                    rankNumMy.setBackgroundResource(R.mipmap.icon_rank_2);
                    rlCircle.setBackgroundResource(R.drawable.circle_a2cad4);
                    ivAvatar.setImageResource(R.mipmap.icon_rank_avatar_2);
                } else if (rankListBean.current_user.rank_no == 3) {
                    rankNumMy.setBackgroundResource(R.mipmap.icon_rank_3);
                    rlCircle.setBackgroundResource(R.drawable.circle_f3a520);
                    ivAvatar.setImageResource(R.mipmap.icon_rank_avatar_3);
                } else {
                    // For example, rank 7 shows "7" with a transparent circle and the frame image
                    // hidden. Nothing in this method sets ivAvatar visible again.
                    rankNumMy.setText(rankListBean.current_user.rank_no + "");
                    rlCircle.setBackgroundResource(R.color.transparent);
                    ivAvatar.setVisibility(View.GONE);
                }
                // The avatar string is loaded as an image URI by the Fresco SimpleDraweeView.
                rankAvatarMy.setImageURI(rankListBean.current_user.avatar);
                rankGroupMy.setText(rankListBean.current_user.user_name);
                rankTimeMy.setText("用时 " + rankListBean.current_user.spend_time);
                rankTimeAt.setText("完成时间 " + rankListBean.current_user.test_finish_at);
                // right_rate is shown with a percent sign, for example 85 gives "85%".
                rankRightMy.setText(rankListBean.current_user.right_rate + "%");
            }
        }
    }

}
