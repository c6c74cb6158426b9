/*
 * Shows push messages in a vertical list loaded page by page, 10 per request. initData asks for
 * page 1, and the base class calls loadPageListData with later page numbers. The presenter answers
 * in showMessageList, which sets the empty view before handing over the data. Each row's go button
 * passes its message to QjyRouter, which opens the target page.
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
import com.mirira.adapter.MessageListAdapter;
import com.mirira.bean.ExtraMapBean;
import com.mirira.module.message.MessageContract;
import com.mirira.module.message.MessageModel;
import com.mirira.module.message.MessagePresenter;
import com.mirira.utils.QjyRouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class MessageListActivity extends BaseListActivity<MessagePresenter, MessageModel, MessageListAdapter, ExtraMapBean> implements MessageContract.MessageListView {

	public static void start(Context context) {
		Intent intent = new Intent(context, MessageListActivity.class);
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
		return new LinearLayoutManager(this);
	}

	/**
	 * Page size used for both the first request and every later page.
	 */
	private final int page_size = 10;

	@Override
	public void loadPageListData(int pageNum) {
		mPresenter.getPushMessageList(pageNum, page_size);
	}

	@Override
	public MessageListAdapter getAdapter() {
		MessageListAdapter adapter = new MessageListAdapter(null);
		adapter.addChildClickViewIds(R.id.tv_go);
		// Only the row's go button reacts; a tap elsewhere on the row does nothing.
		adapter.setOnItemChildClickListener((adapter12, view, position) -> {
			switch (view.getId()) {
				case R.id.tv_go:
					QjyRouter.skipToPage(this, adapter.getItem(position));
					break;
			}
		});
		return adapter;
	}

	@Override
	protected void initData() {
		mPresenter.getPushMessageList(1, page_size);
	}

	@Override
	public void refreshComplete() {
	}

	@Override
	public void showMessageList(List<ExtraMapBean> list) {
		// The empty view is built anew on each result, so an empty page shows the no-messages text
		// (暂无消息记录哦～).
		View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
		TextView tvContent  = emptyView.findViewById(R.id.empty_content);
		tvContent.setText("暂无消息记录哦～");
		adapter.setEmptyView(emptyView);

		showListData(list);
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.act_message_list;
	}

	@Override
	public void initView() {
	}
}
