/*
 * Shows the user's list of levels to pass in a refreshable list and opens the exercise screen for
 * a tapped level. The base list activity asks for the layout, views, adapter and page loads. The
 * presenter loads the whole level list each time the screen resumes and also when the base class
 * asks for a page. Results come back through showData.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.MakeLevelAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.MakeLevelBean;
import com.mirira.module.makelevel.MakeLevelContract;
import com.mirira.module.makelevel.MakeLevelModel;
import com.mirira.module.makelevel.MakeLevelPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @类描述 闯关列表
 */
public class MakeLevelActivity extends BaseListActivity<MakeLevelPresenter, MakeLevelModel, MakeLevelAdapter, MakeLevelBean> implements MakeLevelContract.View {
	/**
	 * Last list delivered by showData; item clicks read barrier_id from it by position.
	 */
	private List<MakeLevelBean> dataList;

	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.refresh_layout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.title_bar)
	CommonTitleBar titleBar;
	private MakeLevelAdapter adapter;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.act_make_level;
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
	public void loadPageListData(int pageIndex) {
		// The page index is not used: each load asks the presenter for the complete list, with
		// null as the argument.
		mPresenter.getBarrierList(null);
	}

	@Override
	public MakeLevelAdapter getAdapter() {
		// The adapter starts with no data. The click handler depends on dataList having been set
		// by showData before the user taps.
		adapter = new MakeLevelAdapter(null);
		adapter.setOnItemClickListener((adapter1, view, position) -> {
			MakeLevelDoExerciseActivity.start(this, dataList.get(position).barrier_id+"");
		});
		return adapter;
	}

	@Override
	public void refreshComplete() {

	}

	@Override
	protected void initData() {
		titleBar.setCenterString(QjyApp.getUser_2().name + "的闯关");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on each return to the screen so progress made in an exercise shows up in the
		// list.
		mPresenter.getBarrierList(null);
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, MakeLevelActivity.class));
	}

	@Override
	public void showData(List<MakeLevelBean> dataList) {
		this.dataList = dataList;

	}
}
