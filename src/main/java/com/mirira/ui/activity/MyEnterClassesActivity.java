/*
 * Lists the user's classes in a swipe-capable list and offers a modify mode where one class can be
 * picked. The adapter is filled in getAdapter with four blank beans, and initData,
 * loadPageListData and refreshComplete do nothing. The cancel and confirm buttons both call
 * setViewVisible, which flips modify mode, informs the presenter and swaps the title-bar right
 * button for the two buttons. In modify mode, onItemClick keeps at most one bean checked.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.MyEntryClassesAdapter;
import com.mirira.bean.MyEnterClassesItemBean;
import com.mirira.module.my.classes.MyEntryClassesModel;
import com.mirira.module.my.classes.MyEntryClassesPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyEnterClassesActivity extends BaseListActivity<MyEntryClassesPresenter, MyEntryClassesModel, MyEntryClassesAdapter, MyEnterClassesItemBean> implements OnItemClickListener {

	@BindView(R.id.refresh_layout)
	SmartRefreshLayout smartRefreshLayout;
	@BindView(R.id.recycler_view)
	SwipeRecyclerView swipeRecyclerView;
	@BindView(R.id.title_bar)
	CommonTitleBar titleBar;
	@BindView(R.id.cancel)
	TextView cancel;
	@BindView(R.id.confirm)
	TextView confirm;

	/**
	 * True while modify mode is on; it starts false and flips on every cancel or confirm tap.
	 */
	private boolean classModifiable;

	/**
	 * The same list object that is handed to the adapter; onItemClick changes its beans and then
	 * asks the adapter to redraw.
	 */
	private List<MyEnterClassesItemBean> list;

	@Override
	protected void initData() {

	}

	@Override
	public void initView() {

	}

	@Override
	public void loadPageListData(int pageNum) {
	}

	@Override
	public void refreshComplete() {

	}

	@Override
	public SmartRefreshLayout getSmartRefreshLayout() {
		return smartRefreshLayout;
	}

	@Override
	public RecyclerView getRecyclerView() {
		return swipeRecyclerView;
	}

	@Override
	public RecyclerView.LayoutManager getLayoutManager() {
		return new LinearLayoutManager(context);
	}

	@Override
	public MyEntryClassesAdapter getAdapter() {
		// The list is created on first use, and each call appends four more blank beans to it.
		if (list == null){
			list = new ArrayList<>();
		}
		// Item clicks go to onItemClick through the SwipeRecyclerView listener, not through the
		// adapter.
		swipeRecyclerView.setOnItemClickListener(this);
		list.add(new MyEnterClassesItemBean());
		list.add(new MyEnterClassesItemBean());
		list.add(new MyEnterClassesItemBean());
		list.add(new MyEnterClassesItemBean());
		return new MyEntryClassesAdapter(list);
	}


	public static void start(Context context) {
		Intent intent = new Intent(context, MyEnterClassesActivity.class);
		context.startActivity(intent);
	}

	@OnClick(R.id.confirm)
	public void confirm(){
		//确定修改
		setViewVisible();
	}


	@OnClick(R.id.cancel)
	public void cancel(){
		//取消
		setViewVisible();
	}

	/**
	 * The presenter is told about the new mode before the buttons change: cancel and confirm show
	 * only in modify mode, and the title-bar right button shows only outside it.
	 */
	private void setViewVisible(){
		classModifiable = !classModifiable;
		mPresenter.showModifyClassPage(adapter, classModifiable);
		if (classModifiable){
			titleBar.setRightVisible(false);
			cancel.setVisibility(View.VISIBLE);
			confirm.setVisibility(View.VISIBLE);
		}else {
			titleBar.setRightVisible(true);
			cancel.setVisibility(View.GONE);
			confirm.setVisibility(View.GONE);
		}

	}

	/**
	 * Outside modify mode taps are ignored. Inside it the tapped bean toggles and every other bean
	 * is unchecked, so at most one is checked: with [checked, unchecked], tapping index 1 gives
	 * [unchecked, checked], and tapping a checked bean leaves none checked.
	 */
	@Override
	public void onItemClick(View view, int position) {
		if (classModifiable){
			for (int i = 0; i < list.size(); i++) {
				MyEnterClassesItemBean myEnterClassesItemBean = list.get(i);
				if (position == i){
					myEnterClassesItemBean.setChecked(!myEnterClassesItemBean.isChecked());
				}else {
					myEnterClassesItemBean.setChecked(false);
				}
			}
			// The whole list is redrawn, because any row's check state may have changed.
			adapter.notifyDataSetChanged();
		}
	}


	@Override
	protected int getContentViewLayoutID() {
		return R.layout.act_my_enter_classes;
	}
}
