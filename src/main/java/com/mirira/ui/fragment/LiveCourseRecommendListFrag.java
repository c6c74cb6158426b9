/*
 * Shows a pageable list of live courses filtered by subject tabs. Lazy loading requests the
 * subject list, and its response builds the tabs with an all-subjects entry (id 0) first. Tab
 * clicks and three refresh events reload page 1 for the current subject, and the base class's
 * paging calls loadPageListData for later pages. Every request reads the shared map of subject_id,
 * page_size and page_num, so a chosen subject stays in effect for paging and refreshes. Each
 * course-list response posts an empty-or-not flag on EventBus and is passed to showListData.
 */
package com.mirira.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_common_ui.adapter.MyFragmentPagerAdapter;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListFragment;
import com.mirira.R;
import com.mirira.adapter.LiveCourseRecommendAdapter;
import com.mirira.bean.PassMessageBean;
import com.mirira.bean.SubjectBean;
import com.mirira.bean.VideoCourseBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.module.live.LiveContract;
import com.mirira.module.live.LiveModel;
import com.mirira.module.live.LivePresenter;
import com.mirira.ui.activity.LiveCourseDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCourseRecommendListFrag extends BaseListFragment<LivePresenter, LiveModel, LiveCourseRecommendAdapter, VideoCourseBean>
        implements LiveContract.LiveCourseRecommendListView {

    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;

    @BindView(R.id.tab_layout_subject)
    SmartTabLayout tabLayout;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.viewpagerC)
    ViewPager viewPager;

    /**
     * Request parameters kept across calls; only the keys a caller changes are overwritten, so the
     * last subject_id and page_size stay in effect.
     */
    private Map<String, Object> map = new HashMap<>();
    private List<SubjectBean> subjects;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_live_course_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViewAndEvents() {
        super.initViewAndEvents();
        // Blank footer added below the list.
        View bottomView = View.inflate(getContext(), R.layout.layout_bottom_space, null);
        recyclerView.addFooterView(bottomView);
    }

    @Override
    protected void lazyLoadData() {
        refreshPage();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Requests subjects and resets the filter to subject 0 with page_size taken from pageNo; it
     * does not request the course list itself.
     */
    private void refreshPage() {
        mPresenter.getGoodsCourseSubjects();
        map.put("subject_id", 0);
        map.put("page_size", pageNo);
    }

    private void refreshLiveCourse() {
        // Page 1 makes getCourseListBySubjectView clear the adapter before showing the new
        // results.
        loadPageNum = 1;
        map.put("page_num", loadPageNum);
        mPresenter.getGoodsCourseListBySubject(map);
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

    /**
     * 加载列表数据
     *
     */
    @Override
    public void loadPageListData(int i) {
        map.put("page_size", 10);
        map.put("page_num", i);
        mPresenter.getGoodsCourseListBySubject(map);
    }


    @Override
    public void initView() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public LiveCourseRecommendAdapter getAdapter() {
        // Starts with no data; tapping a row opens the course detail page with that row's course
        // id.
        LiveCourseRecommendAdapter liveRecommendAdapter = new LiveCourseRecommendAdapter(null);
        liveRecommendAdapter.setOnItemClickListener((adapter, v, position) -> {
            String goodsId = liveRecommendAdapter.getItem(position).id;
            LiveCourseDetailActivity.start(getContext(), goodsId);
        });

        return liveRecommendAdapter;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void getCourseSubjectsView(ListDTO<SubjectBean> list) {
        // With no subjects, only the empty view is shown and no tabs or pages are built.
        if (list.list == null || list.list.size() == 0) {
            View emptyView = View.inflate(getContext(), R.layout.layout_empty, null);
            adapter.setEmptyView(emptyView);
            return;
        }
        subjects = list.list;
        // The added "全部" tab has id 0, matching the subject_id 0 default set by refreshPage; it is
        // inserted into the response's own list.
        SubjectBean subject = new SubjectBean();
        subject.title = "全部";
        subject.id = 0;
        subjects.add(0, subject);
       initSmartTab(subjects);
    }

    @Override
    public void getCourseListBySubjectView(ListDTO<VideoCourseBean> videoCourseBean) {
        // A first-page response replaces the list instead of adding to it.
        if (loadPageNum == 1) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        // Other listeners learn whether this response held any courses.
        EventBus.getDefault().post(new PassMessageBean("EVENT_LIVE_EMPTY_COURSE", ListUtil.isEmpty(videoCourseBean.list)));
        showListData(videoCourseBean.list, loadPageNum);
        // Applied on any page whose list is null or empty.
        if (videoCourseBean.list == null || videoCourseBean.list.size() == 0) {
            View emptyView = View.inflate(getContext(), R.layout.layout_empty, null);
            TextView emptyContent = emptyView.findViewById(R.id.empty_content);
            emptyContent.setText("暂无直播课哦~");
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Each subject gets a custom text tab and a placeholder page of plain Fragment, so the
     * ViewPager only gives SmartTabLayout its tab count; the course list itself is reloaded on tab
     * clicks.
     */
    private void initSmartTab(List<SubjectBean> subjects) {
        tabLayout.setCustomTabView((container, position, adapter) -> {
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_subject_new_tab_view, container, false);
            tv.setText(subjects.get(position).title);
            // Only tab 0 is drawn as selected at creation, matching the subject_id 0 default.
            if (position == 0) {
                //设置第一个默认选择状态
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff8c00));
                tv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rect_shape_15_ffe4bd));
            }
            return tv;
        });
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getContext());
        for (int i = 0,size = subjects.size(); i < size; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            creator.add("" + i, Fragment.class);
        }

        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, creator.create());

        viewPager.setAdapter(myFragmentPagerAdapter);
        //给SmartTabLayout添加ViewPager
        tabLayout.setViewPager(viewPager);
        // Restyles every tab so only the clicked one is highlighted, then filters by that tab's
        // subject and reloads page 1. Clicking tab 2 sets subject_id to subjects.get(2).id.
        tabLayout.setOnTabClickListener(position -> {
            for (int i = 0,size = subjects.size(); i < size; i++) {
                TextView tab = (TextView) tabLayout.getTabAt(i);
                if (position == i) {
                    tab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff8c00));
                    tab.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rect_shape_15_ffe4bd));
                } else {
                    tab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5f5f5f));
                    tab.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rect_shape_15_f6f4e6));
                }
            }
            map.put("subject_id", subjects.get(position).id);
            refreshLiveCourse();
        });

    }

    /**
     * All three event types reload page 1 with the current subject filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean baseBean) {
        String msgType = baseBean.msgType;
        switch (msgType) {
            case "EVENT_REFRESH_LIVE_RECOMMEND":
            case "EVENT_LIVE_COURSE_RECOMMEND_REFRESH":
            case "event_live_kick_user_success":
                refreshLiveCourse();
                break;
        }
    }
}
