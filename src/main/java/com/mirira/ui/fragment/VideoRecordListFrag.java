/*
 * Shows a paged list of video records. lazyLoadData requests page 1 with page size 10 through the
 * presenter, and loadPageListData reuses the same params map with a new page number. The presenter
 * delivers results to showVideoList, which passes the list to showListData. Tapping an item opens
 * VideoDetailActivity with that item's id as a string and its video_id.
 */
package com.mirira.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirafen.lib_common_ui.base.BaseListFragment;
import com.mirira.R;
import com.mirira.adapter.VideoListAdapter;
import com.mirira.bean.VideoInfoBean;
import com.mirira.bean.dto.VideoDTO;
import com.mirira.module.video.VideoContract;
import com.mirira.module.video.VideoModel;
import com.mirira.module.video.VideoPresenter;
import com.mirira.ui.activity.VideoDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;

public class VideoRecordListFrag extends BaseListFragment<VideoPresenter, VideoModel, VideoListAdapter, VideoInfoBean> implements VideoContract.VideoListView {

    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in lazyLoadData; loadPageListData writes into it, so lazyLoadData must run first or
     * that call would hit a null map.
     */
    private HashMap<String, Object> params;


    @Override
    public void initView() {

    }

    @Override
    protected void lazyLoadData() {
        params = new HashMap<>();
        params.put("page_num", 1);
        params.put("page_size", 10);
        mPresenter.getVideoList(params);
    }

    @Override
    protected void initViewAndEvents() {
        recyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view1, int position) {
                // The id is turned into a string by concatenating it with an empty string.
                VideoInfoBean bean = adapter.getItem(position);
                VideoDetailActivity.start(getContext(), bean.id + "", bean.video_id);
            }
        });


        super.initViewAndEvents();
    }

    @Override
    protected void initData() {
        super.initData();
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
        // A new layout manager is built on every call.
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void loadPageListData(int pageNum) {
        params.put("page_num", pageNum);
        mPresenter.getVideoList(params);
    }

    @Override
    public VideoListAdapter getAdapter() {
        // The adapter starts with no data; rows arrive through showListData.
        return new VideoListAdapter(null, mPresenter);
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void showVideoList(VideoDTO videos) {
        showListData(videos.list);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.refresh_recycler_view;
    }
}
