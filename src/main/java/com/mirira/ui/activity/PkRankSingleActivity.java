/*
 * Shows the ranking list for one PK record, identified by the pk_id extra, with a footer giving
 * the player's own standing. initData reads pk_id and asks PkPresenter for page 1. Later pages go
 * through loadPageListData with the same pk_id and page size. The presenter answers through
 * showRankSingle, which fills the footer and hands the item list to the base list's showListData.
 * A titleType extra, read in initView, only chooses which title image is shown.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.PkRankSingleAdapter;
import com.mirira.bean.PkRankSingleBean;
import com.mirira.module.selfstudy.pk.PkContract;
import com.mirira.module.selfstudy.pk.PkModel;
import com.mirira.module.selfstudy.pk.PkPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 描述：PK单场排行榜
 */
public class PkRankSingleActivity extends BaseListActivity<PkPresenter, PkModel, PkRankSingleAdapter, PkRankSingleBean.PkRankSingleItemBean> implements PkContract.PKRankSingleView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.iv_title)
    ImageView ivTitle;

    private int per_page = 10;//每页的项目数
    private String pk_id;//PK记录id

/*
 result_type 排名时，指定对应的标题类型 0 表示 单场排行榜标题，1 表示 排行榜详情页标题
 */

    public static void start(Context context, String pk_id, int result_type) {
        Intent intent = new Intent(context, PkRankSingleActivity.class);
        intent.putExtra("pk_id", pk_id);
        intent.putExtra("titleType", result_type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
        // A missing extra defaults to 0, so any value other than 1 gets the plain single-match
        // title image.
        int titleType = getIntent().getIntExtra("titleType", 0);

        if (titleType == 1) {//详情
            ivTitle.setImageResource(R.mipmap.icon_pk_rank_single_title_detail);
        } else {
            ivTitle.setImageResource(R.mipmap.icon_pk_rank_single_title);
        }

    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void loadPageListData(int page) {
        // Uses the pk_id set in initData, and per_page stays at 10 for every page requested.
        mPresenter.getPkRankSingle(pk_id, page, per_page);
    }

    @Override
    public PkRankSingleAdapter getAdapter() {
        return new PkRankSingleAdapter(null);
    }

    @Override
    protected void initData() {
        pk_id = getIntent().getStringExtra("pk_id");
        mPresenter.getPkRankSingle(pk_id, 1, per_page);
    }


    @Override
    public void refreshComplete() {

    }

    @Override
    public void showRankSingle(PkRankSingleBean pkRankSingleBean) {
        // A rank of 0 is treated as not taking part; otherwise, for total 30 and rank 4, the
        // footer reads 共计30人参赛，我的排名为第4位.
        if (pkRankSingleBean.rank == 0) {
            tvBottom.setText("共计" + pkRankSingleBean.total + "人参赛，我未参赛");
        } else {
            tvBottom.setText("共计" + pkRankSingleBean.total + "人参赛，我的排名为第" + pkRankSingleBean.rank + "位");
        }
        showListData(pkRankSingleBean.list);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_pk_rank_single;
    }

}
