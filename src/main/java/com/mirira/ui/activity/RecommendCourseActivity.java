/*
 * Shows a paged list of recommended courses and opens either a series page or a single video page
 * when a row is tapped. initData sends the first request with page_num 1 and page_size 10. The
 * base list activity calls loadPageListData for later pages, and getRecommendList passes each
 * response's list to showListData. One map is reused for every request, so only page_num changes
 * from page to page.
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
import com.mirira.adapter.RecommendCourseAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.RecommendCourseBean;
import com.mirira.module.classroom.recommend.RecommendCourseContract;
import com.mirira.module.classroom.recommend.RecommendCourseModel;
import com.mirira.module.classroom.recommend.RecommendCoursePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class RecommendCourseActivity
        extends BaseListActivity<RecommendCoursePresenter, RecommendCourseModel, RecommendCourseAdapter, RecommendCourseBean.CourseBean>
        implements RecommendCourseContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recycle_view)
    SwipeRecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Request parameters shared by all pages. The map is created in initData, so loadPageListData
     * depends on initData having run first.
     */
    private Map<String, Object> map;

    public static void start(Context context) {
        Intent intent = new Intent(context, RecommendCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

        // Sets the app-wide statistics key and passes the same string to QjyApp.put.
        QjyApp.currentStatisticsKey = "video_record";
        QjyApp.put("video_record");
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        return refreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // The click listener is attached here because the base class fetches the recycler view
        // through this method. The position indexes the adapter's data, so a tap on row 2 opens
        // adapter.getData().get(2).
        recycleView.setOnItemClickListener((view, position) -> {
            RecommendCourseBean.CourseBean courseBean = adapter.getData().get(position);
            if (courseBean != null) {
                // When is_series is 1, the series lesson page opens with its guide flag set to
                // true. Any other value opens the video detail for that course id, with an empty
                // lesson id.
                if (courseBean.is_series == 1) {
                    RecommendSeriesCourseActivity.start(this, courseBean.id + "", true);
                } else {
                    VideoDetailActivity.start(this, courseBean.id + "", "", true, true);
                }
            }
        });
        return recycleView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void loadPageListData(int page) {
        map.put("page_num", page);
        mPresenter.getRecommendList(map);
    }

    @Override
    public void refreshComplete() {
    }

    @Override
    public RecommendCourseAdapter getAdapter() {
        // The adapter starts with no data; showListData fills it.
        return new RecommendCourseAdapter(null);
    }

    @Override
    protected void initData() {
        map = new HashMap<>();
        map.put("page_size", 10);
        map.put("page_num", 1);
        mPresenter.getRecommendList(map);
    }

    @Override
    public void getRecommendList(RecommendCourseBean data) {
        // A response with a null list leaves the rows already shown unchanged.
        if (data.list != null) {
            showListData(data.list);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_recommend_course;
    }
}
