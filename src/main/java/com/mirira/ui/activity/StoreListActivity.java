/*
 * Shows the points store: the current user's avatar, name and point balance above a two-column
 * grid of exchangeable items. The presenter's getStoreData(page, 10) fills both through
 * showStoreData, which updates the balance and hands the item list to the base list activity. The
 * first page is requested in initData, and later pages through loadPageListData. Tapping an item
 * opens its detail page, and the title bar's right-hand action opens the exchange records.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.adapter.StoreListAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.StoreBean;
import com.mirira.bean.StoreListItemBean;
import com.mirira.module.store.StoreContract;
import com.mirira.module.store.StoreModel;
import com.mirira.module.store.StorePresenter;
import com.mirira.utils.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StoreListActivity extends BaseListActivity<StorePresenter, StoreModel, StoreListAdapter, StoreListItemBean> implements StoreContract.StoreView {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_coin_num)
    TextView tvCoinNum;
    @BindView(R.id.tv_get_coin)
    TextView tvGetCoin;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, StoreListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The right-hand title action opens the exchange record list.
        titleBar.setOnRightClickListener(v -> {
            //兑换记录
            ExchangeRecordActivity.start(StoreListActivity.this);
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_store_list;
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
        // Two items per row.
        return new GridLayoutManager(this, 2);
    }

    @Override
    public void loadPageListData(int page) {
        // A page size of 10 matches the first request made in initData.
        mPresenter.getStoreData(page, 10);
    }

    @Override
    public StoreListAdapter getAdapter() {
        // Created with no data; items arrive through showListData. A click passes the tapped item
        // on to the detail screen.
        StoreListAdapter storeListAdapter = new StoreListAdapter(null);
        storeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            //商品详情
            StoreDetailActivity.start(StoreListActivity.this, storeListAdapter.getItem(position));
        });
        return storeListAdapter;
    }

    @Override
    protected void initData() {
        // Avatar and name come from QjyApp's user object, not from the store response.
        ImageLoaderManager.display(ivAvatar, QjyApp.getUser_2().avatar);
        tvName.setText(QjyApp.getUser_2().name);
        mPresenter.getStoreData(1, 10);
    }

    @Override
    public void showStoreData(StoreBean storeBean) {
        // Points are turned into a string and formatted by Util.getNonZeroFloat before display.
        tvCoinNum.setText(Util.getNonZeroFloat(storeBean.user.points + ""));
        showListData(storeBean.list);
    }

    @Override
    public void refreshComplete() {

    }

    @OnClick(R.id.tv_get_coin)
    public void onViewClicked() {
    }
}
