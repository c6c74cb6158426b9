/*
 * Lists the memory tools in a two-column grid with pull-to-refresh and opens the matching tool
 * screen when one is tapped. Both initData and loadPageListData call getMemoryTools without a page
 * number, so every load fetches the whole list. The presenter answers in showTools, which shows
 * that list and turns off load-more.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.MemoryToolListAdapter;
import com.mirira.bean.MemoryToolListItemBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 记忆工具模块首页
 */

public class MemoryToolIndexActivity extends BaseListActivity<MemoryPresenter, MemoryModel, MemoryToolListAdapter, MemoryToolListItemBean> implements MemoryContract.IndexView {

	public static void start(Context context) {
		Intent intent = new Intent(context, MemoryToolIndexActivity.class);
		context.startActivity(intent);
	}

	@BindView(R.id.refresh_layout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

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
		return new GridLayoutManager(this, 2);
	}

	/**
	 * pageNum is ignored because the tool list is never paged.
	 */
	@Override
	public void loadPageListData(int pageNum) {
		mPresenter.getMemoryTools();
	}

	@Override
	public MemoryToolListAdapter getAdapter() {
		MemoryToolListAdapter adapter = new MemoryToolListAdapter(null);
		// Dispatches on test_type: 1 and 4 have their own screens, 2, 3, 5 and 6 all open the
		// word-memory screen with the type passed as a string, and any other value does nothing.
		adapter.setOnItemClickListener((quickAdapter, view, position) -> {
			MemoryToolListItemBean item = adapter.getItem(position);
			if (item.test_type == 1) {// 数字记忆
				NumberMemoryIndexActivity.start(this, "" + item.test_type, item.video_id, item.authed);
			} else if (item.test_type == 2) {
				WordMemoryIndexActivity.start(this, "" + item.test_type, item.video_id, item.authed);
			} else if (item.test_type == 3) {
				WordMemoryIndexActivity.start(this, "" + item.test_type, item.video_id, item.authed);
			} else if (item.test_type == 4) {// 记忆宫殿
				MemoryBrainLibraryActivity.start(this, item.video_id, item.authed);
			} else if (item.test_type == 5) {
				WordMemoryIndexActivity.start(this, "" + item.test_type, item.video_id, item.authed);
			} else if (item.test_type == 6) {
				WordMemoryIndexActivity.start(this, "" + item.test_type, item.video_id, item.authed);
			}
		});
		return adapter;
	}

	@Override
	protected void initData() {
		mPresenter.getMemoryTools();
	}

	@Override
	public void refreshComplete() {
	}

	@Override
	public void showTools(List<MemoryToolListItemBean> list) {
		showListData(list);
		// Load-more is disabled after every result, since the whole list arrives at once.
		refreshLayout.setEnableLoadMore(false);
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.act_mem_tool_index;
	}

	@Override
	public void initView() {
	}
}
