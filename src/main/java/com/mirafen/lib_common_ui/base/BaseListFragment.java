/*
 * Fragment form of the paged list, built on the lazy first load. initViewAndEvents binds the
 * adapter and layout manager to the subclass's RecyclerView and routes pull-to-refresh to page 1
 * and load-more to the next page through loadPageListData. Results come back through showListData,
 * which replaces the data for page 1 and appends it otherwise. It also closes the running refresh
 * or load-more animation and keeps load-more on only while pages arrive full.
 */
package com.mirafen.lib_common_ui.base;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseListFragment<P extends BasePresenter, M extends BaseModel, A extends BaseQuickAdapter<D, QjyViewHolder>, D> extends LazyFragment<P, M> implements IBaseListView<D> {

    public A adapter;

    private boolean mLoadMoreEnable = true;
    protected int loadPageNum = 1;
    private boolean refreshEnable = true;

    /**
     * Despite the name, this is the page size that showListData compares against. With 10, a page
     * of 10 items keeps load-more on and a page of 9 turns it off.
     */
    protected int pageNo = 10;//每页显示数据条数

    /**
     * Does nothing here, and subclasses may still override it.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initViewAndEvents() {
        initView();
        adapter = getAdapter();
        getRecyclerView().setLayoutManager(getLayoutManager());
        getRecyclerView().setAdapter(adapter);
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setEnabled(refreshEnable);
            // The flags are read only at this point, so enabling refresh or load-more later never
            // registers a listener skipped here.
            if (refreshEnable) {
                getSmartRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        loadPageNum = 1;
                        loadPageListData(loadPageNum);
                    }
                });
            }
        }
        if (mLoadMoreEnable && getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Incremented before the request. showListData later stores the page it is
                    // given, so the counter stays in step only if callers pass the requested page
                    // back.
                    loadPageNum++;
                    loadPageListData(loadPageNum);
                }
            });
        }
    }

    /**
     * 只作初始化相关的view操作
     */
    public abstract void initView();

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public abstract void loadPageListData(int pageNum);

    public abstract A getAdapter();

    public abstract SmartRefreshLayout getSmartRefreshLayout();

    public abstract RecyclerView getRecyclerView();

    @Override
    public void showListData(List<D> list, int page) {
        if (getSmartRefreshLayout() != null) {
            this.loadPageNum = page;
            if (refreshEnable) {
                getSmartRefreshLayout().setEnabled(true);//刷新数据时，重新启用刷新控件
            }
            if (loadPageNum == 1) {
                getSmartRefreshLayout().finishRefresh();
                if (mLoadMoreEnable && null != list && list.size() >= pageNo) {//每页数据如果为default count条， 则显示加载更多
                    getSmartRefreshLayout().setEnableLoadMore(true);
                } else {
                    getSmartRefreshLayout().setEnableLoadMore(false);
                }
                adapter.setNewData(list);
            } else {
                getSmartRefreshLayout().finishLoadMore();
                // Both branches honour mLoadMoreEnable, so once load-more is disabled it stays off
                // whatever the page size.
                if (mLoadMoreEnable && null != list && list.size() >= pageNo) {//每页数据如果为default count条， 则显示加载更多
                    getSmartRefreshLayout().setEnableLoadMore(true);
                } else {
                    getSmartRefreshLayout().setEnableLoadMore(false);
                }
                adapter.addData(list);
            }
        } else {
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    @Override
    public void showListData(List<D> list) {
        // Uses the current loadPageNum, so it appends after a load-more and replaces after a
        // refresh.
        showListData(list, loadPageNum);
    }

    public void setLoadMoreEnable(boolean enable) {
        // Without a refresh layout the call is ignored and the flag is not stored.
        if (getSmartRefreshLayout() != null) {
            this.mLoadMoreEnable = enable;
            getSmartRefreshLayout().setEnableLoadMore(mLoadMoreEnable);
        }
    }

    public void setRefreshEnable(boolean enable) {
        if (getSmartRefreshLayout() != null) {
            this.refreshEnable = enable;
            getSmartRefreshLayout().setEnabled(refreshEnable);
        }
    }

}
