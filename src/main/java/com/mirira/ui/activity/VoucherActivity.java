/*
 * Loads the user's vouchers through the store presenter and shows them in the base list screen,
 * page by page. initData asks for page 1, and the base class calls loadPageListData for later
 * pages. Each page comes back in showVoucherList, which hands it to showListData. getAdapter
 * decides from type whether taps pick a voucher, so it relies on initView having already read the
 * type extra.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.VoucherListAdapter;
import com.mirira.bean.VoucherListItemBean;
import com.mirira.module.store.StoreContract;
import com.mirira.module.store.StoreModel;
import com.mirira.module.store.StorePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 代金券: the user's vouchers, paged. Opened with type 1 from the confirm-order screen it is a
 * picker: a voucher in its use period (calculate_status 1 or 2) is posted back as
 * EVENT_LIVE_COURSE_ORDER_COUPON, and "不使用" posts an empty voucher (no coupon_info), which the
 * order screen reads as no coupon.
 */
public class VoucherActivity extends BaseListActivity<StorePresenter, StoreModel, VoucherListAdapter, VoucherListItemBean> implements StoreContract.VoucherView {

    /**
     * Both the first load and every later page ask for this many vouchers, so the pages stay the
     * same size.
     */
    private final int page_size = 10;

    /**
     * 0 = my vouchers (Me tab), 1 = pick one for an order.
     */
    private int type;

    private CommonTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    public static void start(Context context) {
        start(context, 0);
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, VoucherActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_voucher;
    }

    @Override
    public void initView() {
        // A launch without the extra falls back to 0, the plain list, where no voucher can be
        // picked.
        type = getIntent().getIntExtra("type", 0);
        titleBar = findViewById(R.id.title_bar);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        if (type == 1) {
            titleBar.setRightString("不使用");
            titleBar.setOnRightClickListener(v -> {
                // finish() follows the post, so picking "no voucher" returns straight to the
                // screen that opened this one.
                EventBus.getDefault().post(new VoucherListItemBean("EVENT_LIVE_COURSE_ORDER_COUPON"));
                finish();
            });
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
    public VoucherListAdapter getAdapter() {
        VoucherListAdapter adapter = new VoucherListAdapter(this, null);
        // In type 0 no item listener is set, so tapping a voucher does nothing.
        if (type == 1) {
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                VoucherListItemBean item = adapter.getItem(position);
                // Any other calculate_status keeps the screen open with a toast, and nothing is
                // posted.
                if (item.calculate_status == 1 || item.calculate_status == 2) {
                    // The adapter's own item is tagged and posted, so subscribers tell it apart by
                    // msgType.
                    item.msgType = "EVENT_LIVE_COURSE_ORDER_COUPON";
                    EventBus.getDefault().post(item);
                    finish();
                } else {
                    ToastUtils.showCenterToast("该代金券不可用");
                }
            });
        }
        return adapter;
    }

    @Override
    public void loadPageListData(int page) {
        // The page number comes from the base list class; only the page size is fixed here.
        mPresenter.getVoucherList(page, page_size);
    }

    /**
     * Left empty, so the end of a refresh needs nothing beyond what the base class does.
     */
    @Override
    public void refreshComplete() {

    }

    @Override
    protected void initData() {
        // The first load always starts at page 1.
        mPresenter.getVoucherList(1, page_size);
    }

    @Override
    public void showVoucherList(List<VoucherListItemBean> vouchers) {
        // The empty view is built again for every page that arrives; the adapter shows it only
        // when the list has no items.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        TextView tvContent = view.findViewById(R.id.empty_content);
        tvContent.setText("暂无代金券哦～");
        adapter.setEmptyView(view);
        showListData(vouchers);
    }
}
