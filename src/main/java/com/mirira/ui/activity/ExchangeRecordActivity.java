/*
 * Shows the user's exchange records as a paged, pull-to-refresh list. It supplies a layout, a
 * refresh layout, a recycler view and an adapter to BaseListActivity. The first page is requested
 * in initData; later pages come through loadPageListData with a fixed page size. Results come back
 * through showExchangeRecordList. Tapping a row opens that record's detail screen.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.ExchangeRecordListAdapter;
import com.mirira.bean.ExchangeRecordItemBean;
import com.mirira.module.store.StoreContract;
import com.mirira.module.store.StoreModel;
import com.mirira.module.store.StorePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class ExchangeRecordActivity extends BaseListActivity<StorePresenter, StoreModel, ExchangeRecordListAdapter, ExchangeRecordItemBean> implements StoreContract.ExchangeRecordView {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Used for the first request and for every paged request, so each page asks for 10 records.
     */
    private final int page_size = 10;

    public static void start(Context context) {
        Intent intent = new Intent(context, ExchangeRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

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
        mPresenter.getExchangeRecordList(page, page_size);
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public ExchangeRecordListAdapter getAdapter() {
        // Created with null data; rows are added later through showListData.
        ExchangeRecordListAdapter adapter = new ExchangeRecordListAdapter(null);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Takes the gift type from the record's first form item, so each clicked record needs
            // at least one form item.
            ExchangeRecordItemBean.FormItemsBean formItemsBean = adapter.getItem(position).form_items.get(0);
            // false: the user is already in the record list, so leaving the detail should not open
            // another list.
            ExchangeRecordDetailActivity.start(ExchangeRecordActivity.this, adapter.getItem(position).request_token, formItemsBean.gift_info.gift_type, false);
        });
        return adapter;
    }

    @Override
    protected void initData() {
        mPresenter.getExchangeRecordList(1, page_size);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_exchange_record;
    }

    @Override
    public void showExchangeRecordList(List<ExchangeRecordItemBean> beans) {
        // The empty view is inflated and set on every result, not just the first. It shows when
        // the adapter has no rows.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        TextView tvContent = view.findViewById(R.id.empty_content);
        tvContent.setText("暂无兑换记录哦～");
        adapter.setEmptyView(view);
        // The base list logic decides how to show these rows for the current page.
        showListData(beans);
    }
}
