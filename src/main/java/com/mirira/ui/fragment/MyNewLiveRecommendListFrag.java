/*
 * Shows the user's live courses as a paged list with no status or subject filtering. Every refresh
 * sends subject_id 0, and refreshLiveCourse also sends status 0. Requests flow as in the filtered
 * list: a shared map goes to the presenter's getMyLiveCourseList, and rows come back through
 * getMyLiveCourseListView. It places its tab bar just below the status bar and manages a dot on
 * the calendar button: an EVENT_LIVE_CALENDAR event shows the dot, and opening the calendar hides
 * it. Tapping a course opens its detail through startAndRefresh instead of start.
 */
package com.mirira.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListFragment;
import com.mirira.R;
import com.mirira.adapter.MyLiveCourseRecommendAdapter;
import com.mirira.bean.SubjectBean;
import com.mirira.bean.VideoCourseBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.module.live.LiveContract;
import com.mirira.module.live.LiveModel;
import com.mirira.module.live.LivePresenter;
import com.mirira.ui.activity.FirstPageRecommendVideoActivity;
import com.mirira.ui.activity.LiveCalendarActiviy;
import com.mirira.ui.activity.MyLiveCourseDetailActivity;
import com.mirira.utils.StatusBarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyNewLiveRecommendListFrag extends BaseListFragment<LivePresenter, LiveModel, MyLiveCourseRecommendAdapter, VideoCourseBean> implements LiveContract.MyLiveRecommendListView {
    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.liveSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.calendar_point)
    View calendar_point;
    @BindView(R.id.tab_con)
    ConstraintLayout tab_con;
    /**
     * Request parameters reused across calls. Only refreshLiveCourse writes status, so
     * loadPageListData sends whatever the last refresh stored.
     */
    private Map<String, Object> map = new HashMap<String, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    protected void initViewAndEvents() {
        super.initViewAndEvents();
        // With fitsSystemWindows off, the state view leaves the status-bar inset to this layout.
        // The tab bar is instead pushed down by exactly the status bar height. For example, a
        // height of 63 gives topMargin 63.
        mMultipleStateView.setFitsSystemWindows(false);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tab_con.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight();
        tab_con.setLayoutParams(layoutParams);
        View footerView = View.inflate(getContext(), R.layout.layout_bottom_space_40, null);
        recyclerView.addFooterView(footerView);

    }

    /**
     * Always overwrites subject and status with 0, so no earlier filter survives a refresh.
     */
    private void refreshLiveCourse() {
        loadPageNum = 1;
        map.put("subject_id", 0);
        map.put("status", 0);
        //直播课程去除分类筛选
        map.put("page_num", loadPageNum);
        map.put("page_size", pageNo);
        mPresenter.getMyLiveCourseList(map);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Ignores position and always sends subject_id 0. It also leaves status as the last refresh
     * set it.
     */
    private void refreshCourse(int position) {
        loadPageNum = 1;
        map.put("page_size", pageNo);
        map.put("page_num", loadPageNum);
        map.put("subject_id", 0);
        mPresenter.getMyLiveCourseList(map);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void loadPageListData(int loadPageNum) {
        // Only the page number changes for the next page.
        map.put("page_num", loadPageNum);
        mPresenter.getMyLiveCourseList(map);
    }

    @OnClick({R.id.calendar})
    public void clickView(View view) {
        int id = view.getId();
        if (id == R.id.calendar) {
            // Hides the dot before leaving for the calendar screen, so it stays hidden until the
            // next EVENT_LIVE_CALENDAR event.
            calendar_point.setVisibility(View.GONE);
            LiveCalendarActiviy.start(getContext());
        }
    }

    @Override
    public MyLiveCourseRecommendAdapter getAdapter() {
        MyLiveCourseRecommendAdapter adapter = new MyLiveCourseRecommendAdapter(null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Uses startAndRefresh to open the tapped course by its id.
                MyLiveCourseDetailActivity.startAndRefresh(getContext(), adapter.getItem(position).id);
            }
        });
        return adapter;
    }


    @Override
    public void getMyLiveCourseListView(ListDTO<VideoCourseBean> dto) {
        showListData(dto.list, loadPageNum);
        // An empty reply shows an empty view with an action button that opens
        // FirstPageRecommendVideoActivity.
        if (dto.list == null || dto.list.size() == 0) {
            //为空处理，显示行动号召empty布局
            View emptyView = View.inflate(getContext(), R.layout.layout_empty_action, null);
            TextView empty_content = emptyView.findViewById(R.id.empty_content);
            TextView action = emptyView.findViewById(R.id.action);
            empty_content.setText("你还没有课程哦~");
            adapter.setEmptyView(emptyView);
            action.setOnClickListener(view -> FirstPageRecommendVideoActivity.start(getContext()));
        }
    }

    /**
     * Subject replies are ignored because this screen builds no subject tabs.
     */
    @Override
    public void getCourseSubjectsView(ListDTO<SubjectBean> dto) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean eventBusModel) {
        // Three message types restart the list at page 1. EVENT_LIVE_CALENDAR only reveals the
        // calendar dot.
        switch (eventBusModel.msgType) {
            case "EVENT_REFRESH_LIVE_RECOMMEND":
            case "EVENT_LIVE_COURSE_RECOMMEND_REFRESH":
            case "event_live_kick_user_success":
                refreshLiveCourse();
                break;
            case "EVENT_LIVE_CALENDAR":
                calendar_point.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_my_new_live_list;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    public void refreshComplete() {
    }
}
