/*
 * Shows a list of number codes in a four-column grid, fetched through the presenter when
 * lazyLoadData runs. The presenter answers through getNumBerMemoryCodeView, which sets an empty
 * placeholder when the list is null or empty and then hands the list to showListData. This
 * fragment does no paging or refreshing: loadPageListData and refreshComplete are empty and no
 * refresh layout is supplied.
 */
package com.mirira.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirafen.lib_common_ui.base.BaseListFragment;
import com.mirira.R;
import com.mirira.adapter.NumberMemoryCodeAdapter;
import com.mirira.bean.TrainNumberCodeBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

//数字编码
public class NumberMemoryCodeFrag extends BaseListFragment<MemoryPresenter, MemoryModel, NumberMemoryCodeAdapter, TrainNumberCodeBean> implements MemoryContract.NumberMemoryCodeView {

    @BindView(R.id.recycler_view)
    SwipeRecyclerView recycler_view;

    @Override
    public void initView() {

    }

    @Override
    public RecyclerView getRecyclerView() {
        return recycler_view;
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Four cells per row, so a list of 10 codes fills two full rows and half of a third.
        return new GridLayoutManager(getContext(), 4);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // No refresh layout is supplied here, and with loadPageListData left empty, any page
        // request the base class makes fetches nothing.
        return null;
    }

    @Override
    public void loadPageListData(int page) {

    }

    @Override
    public NumberMemoryCodeAdapter getAdapter() {

        // The adapter starts with no data; rows arrive only when getNumBerMemoryCodeView passes
        // the presenter's list to showListData.
        return new NumberMemoryCodeAdapter(null);
    }

    @Override
    protected void lazyLoadData() {
        mPresenter.getNumBerMemoryCode();
    }

    @Override
    public void getNumBerMemoryCodeView(ListDTO<TrainNumberCodeBean> numberCodeListDTO) {
        // A null list and an empty list both get the placeholder, and the list is still passed on
        // to showListData in either case.
        if ((numberCodeListDTO.list == null) || (numberCodeListDTO.list.size() == 0)) {
            adapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));
        }
        showListData(numberCodeListDTO.list);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_number_memory_code;
    }

    @Override
    public void refreshComplete() {

    }
}
