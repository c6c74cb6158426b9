/*
 * Lists the user's live-course orders, ten per page. initData requests page 1, and the base list
 * class calls loadPageListData for later pages. The presenter hands each page back to
 * getOrderListView, which sets the empty view, shows the data and toggles the course-list button.
 * Tapping an order opens its detail by order number, and the button opens the recommended video
 * page.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.OrderListAdapter;
import com.mirira.bean.LiveOrderDetailBean;
import com.mirira.module.live.LiveContract;
import com.mirira.module.live.LiveModel;
import com.mirira.module.live.LivePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class OrderListActivity extends BaseListActivity<LivePresenter, LiveModel, OrderListAdapter, LiveOrderDetailBean> implements LiveContract.OrderListView {
    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.go_live_list)
    TextView go_live_list;
    /**
     * Page size used both for the first load and for every later page.
     */
    private final int page_size = 10;

    public static void start(Context context){
        Intent intent = new Intent(context, OrderListActivity.class);
        context.startActivity(intent);
    }

    @Override

    protected int getContentViewLayoutID() {
        return R.layout.act_order_list;
    }

    @Override
    public void initView() {
    }


    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void refreshComplete() {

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
    public void loadPageListData(int currentPage) {
        // The base class supplies currentPage; page numbers start at 1, as in initData.
        mPresenter.getOrderList(currentPage,page_size);
    }

    @Override
    public OrderListAdapter getAdapter() {
        OrderListAdapter adapter = new OrderListAdapter(null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapte, View view, int position) {
                // Uses the local adapter captured by the listener, which shadows the field, to get
                // the tapped order's order_sn.
                LiveCourseOrderDetailActivity.start(OrderListActivity.this,
                        adapter.getItem(position).order_sn);

            }
        });
        return adapter;
    }

    @Override
    protected void initData() {
        // First page request; later pages come through loadPageListData.
        mPresenter.getOrderList(1,page_size);
    }

    @Override
    public void getOrderListView(List<LiveOrderDetailBean> orderDetailBeans) {
        // A new empty view is inflated on each callback and shown by the adapter when it holds no
        // items.
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        TextView emptyContent = footerView.findViewById(R.id.empty_content);
        emptyContent.setText("您暂时没有购买订单，快去报名课程吧!");
        adapter.setEmptyView(footerView);
        showListData(orderDetailBeans);

        // The button to the course list shows only when the list holds no orders.
        if (adapter.getData().size() != 0){
            // The check runs after showListData, so it sees the data just applied.
            go_live_list.setVisibility(View.GONE);
        }else {
            go_live_list.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.go_live_list)
    public void onClickView(View view){
        // Opens the recommended course videos so a user with no orders can find a course.
        FirstPageRecommendVideoActivity.start(this);
    }
}
