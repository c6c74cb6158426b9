/*
 * Shows the overall PK leaderboard for a class, given by the classId extra, with a footer stating
 * the player's own rank. initData reads classId and requests page 1 from PkPresenter.
 * loadPageListData reuses the same classId and page size for other pages. Results come back
 * through showRankTotal, which writes the footer and passes the items to showListData. Tapping the
 * question view opens the PK rules dialog.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.PkRankTotalAdapter;
import com.mirira.bean.PkRankTotalBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.selfstudy.pk.PkContract;
import com.mirira.module.selfstudy.pk.PkModel;
import com.mirira.module.selfstudy.pk.PkPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 描述：PK总榜排行榜
 */
public class PkRankTotalActivity extends BaseListActivity<PkPresenter, PkModel, PkRankTotalAdapter, PkRankTotalBean.PkRankTotalItemBean> implements PkContract.PKRankTotalView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    private int per_page = 10;//每页的项目数
    private String classId;

    /**
     * The "classId" key written here is the one initData reads, and a null classId is passed on
     * unchanged to the presenter.
     */
    public static void start(Context context, String classId) {
        Intent intent = new Intent(context, PkRankTotalActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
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
        // Each page request uses the fixed per_page of 10.
        mPresenter.getPkRankTotal(classId, page, per_page);
    }

    @Override
    public PkRankTotalAdapter getAdapter() {
        return new PkRankTotalAdapter(null);
    }

    @Override
    protected void initData() {
        classId = getIntent().getStringExtra("classId");
        mPresenter.getPkRankTotal(classId, 1, per_page);
    }


    @Override
    public void refreshComplete() {

    }

    @Override
    public void showRankTotal(PkRankTotalBean pkRankTotalBean) {
        // A rank of 0 shows 我未参赛; a rank of 7, for example, shows 我的排名为第7位.
        if (pkRankTotalBean.rank == 0) {
            tvBottom.setText("我未参赛");
        } else {
            tvBottom.setText("我的排名为第" + pkRankTotalBean.rank + "位");
        }
        showListData(pkRankTotalBean.list);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_pk_rank_total;
    }

    @OnClick(R.id.tv_question)
    public void onViewClicked() {
        // Opens the rules dialog on the activity's support fragment manager; the click reaches
        // this method through the generated binding.
        MyDialog.getInstance(5).showPkRuleDialog(getSupportFragmentManager());
    }

}
