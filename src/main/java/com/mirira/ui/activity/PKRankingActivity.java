/*
 * Shows the PK class ranking as a paged list together with the user's own rank. initData asks the
 * presenter for page 1 with 10 rows per page, and loadPageListData repeats the same request with
 * another page number. getPKClassRank receives each page, passes the rows to showListData and sets
 * the text at the bottom.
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
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.PKRankingAdapter;
import com.mirira.bean.PKRankingBean;
import com.mirira.module.selfstudy.pk.PkContract;
import com.mirira.module.selfstudy.pk.PkModel;
import com.mirira.module.selfstudy.pk.PkPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class PKRankingActivity extends BaseListActivity<PkPresenter, PkModel, PKRankingAdapter, PKRankingBean.RankingListBean> implements PkContract.PKClassRankView {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.pk_rank_iv)
    ImageView pkRankIv;

    @BindView(R.id.recycle_view)
    SwipeRecyclerView recycleView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.bottom_tv)
    TextView bottomTv;

    /**
     * Query parameters shared by every request; only "page" changes, and it is overwritten in
     * place, so per_page stays 10.
     */
    private Map<String, Object> qjyMap;
    private PKRankingAdapter pkRankingAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_pk_ranking;
    }

    @Override
    protected void initData() {
        qjyMap = new HashMap<>();
        qjyMap.put("page", 1);
        qjyMap.put("per_page", 10);
        mPresenter.getPKClassRank(qjyMap);
    }

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, PKRankingActivity.class);
        context.startActivity(starter);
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
        return new LinearLayoutManager(this);
    }

    @Override
    public void loadPageListData(int page) {
        qjyMap.put("page", page);
        mPresenter.getPKClassRank(qjyMap);
    }

    @Override
    public PKRankingAdapter getAdapter() {
        // A new adapter is created with null data on each call, and the last one created is kept
        // in pkRankingAdapter.
        pkRankingAdapter = new PKRankingAdapter(null);
        return pkRankingAdapter;
    }

    @Override
    public void getPKClassRank(PKRankingBean pkRankingBean) {
        // The rows are handed to the base list only once its adapter exists, but the rank text is
        // updated either way.
        if (adapter != null) {
            showListData(pkRankingBean.list);
        }
        // Rank is compared as the string "0", which selects the "no rank" message; any other value
        // is shown as "我的排名为N位".
        if ("0".equals(pkRankingBean.rank)) {
            bottomTv.setText("没参加过比赛，暂无排名");
        } else {
            bottomTv.setText("我的排名为" + pkRankingBean.rank + "位");
        }
    }


    /**
     * The body is empty, so the refresh-complete callback does nothing on this screen.
     */
    @Override
    public void refreshComplete() {
    }
}
