/*
 * Lists recommended video courses under subject tabs, requesting data from the MainPresenter and
 * receiving results through the FirstPageRecommendVideoView callbacks. One map of request
 * parameters is shared by every load: tab clicks change its subject_id, paging and refresh change
 * page_num, and each request sends the map as it stands. initData asks for the subject list and
 * the first page of courses. When subjects arrive, a leading all-subjects entry with id 0 is added
 * and the tabs are built. Item clicks open the course detail page for the clicked item's id.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.mirafen.lib_common_ui.adapter.MyFragmentPagerAdapter;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirira.R;
import com.mirira.adapter.FirstPageAdapter;
import com.mirira.bean.SubjectBean;
import com.mirira.bean.VideoCourseBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.module.main.MainContract;
import com.mirira.module.main.MainModel;
import com.mirira.module.main.MainPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstPageRecommendVideoActivity extends BaseListActivity<MainPresenter, MainModel, FirstPageAdapter, VideoCourseBean> implements MainContract.FirstPageRecommendVideoView {
    @BindView(R.id.recycler_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_layout_subject)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpagerC)
    ViewPager viewPager;
    /**
     * Request parameters reused by every course-list request, so a value set by one call stays in
     * force until it is overwritten.
     */
    private Map<String, Object> map = new HashMap<>();

    /**
     * Subjects shown as tabs, index-aligned with tab positions once the all-subjects entry sits at
     * index 0.
     */
    private List<SubjectBean> subjects;

    public static void start(Context context) {
        Intent intent = new Intent(context, FirstPageRecommendVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_first_page_recommend_video;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void initData() {
        refreshPage();
        refreshLiveCourse();
    }

    /**
     * Starts the subject request and seeds subject_id 0, the id used for the all-subjects tab,
     * before the first course load.
     */
    private void refreshPage() {
        mPresenter.getGoodsCourseSubjects();
        map.put("subject_id", 0);
        map.put("page_size", pageNo);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recycleView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void loadPageListData(int pageNum) {
        map.put("page_size", 10);
        map.put("page_num", pageNum);
        mPresenter.getGoodsCourseListBySubject(map);
    }

    @Override
    public FirstPageAdapter getAdapter() {
        // The adapter starts with a null list; rows arrive later through showListData.
        FirstPageAdapter adapter = new FirstPageAdapter(null);
        adapter.setOnItemClickListener((adapter1, view, position) ->
                LiveCourseDetailActivity.start(context, adapter.getItem(position).id));
        return adapter;
    }

    @Override
    public void refreshComplete() {
    }

    private void refreshLiveCourse() {
        // Resets the inherited page counter to 1 so later paging continues from the first page of
        // the newly selected subject.
        loadPageNum = 1;
        map.put("page_num", loadPageNum);
        mPresenter.getGoodsCourseListBySubject(map);
    }

    @Override
    public void getCourseSubjectsView(ListDTO<SubjectBean> dto) {
        // With no subjects, the course list shows the empty view and no tabs are built.
        if (dto.list == null || dto.list.size() == 0) {
            View emptyView = View.inflate(this, R.layout.layout_empty, null);
            adapter.setEmptyView(emptyView);
            return;
        }
        this.subjects = dto.list;
        SubjectBean allBean = new SubjectBean();
        allBean.title = "全部";
        allBean.id = 0;
        // The all-subjects entry goes into index 0 of the received list itself, shifting the real
        // subjects so that tab position i matches subjects.get(i).
        subjects.add(0, allBean);
        initSmartTab(subjects);
    }

    @Override
    public void getCourseListBySubjectView(ListDTO<VideoCourseBean> dto) {
        // The list, possibly null, goes to showListData first; the empty view with its no-courses
        // text is then set when nothing came back.
        showListData(dto.list);
        if (dto.list == null || dto.list.size() == 0) {
            View emptyView = View.inflate(this, R.layout.layout_empty, null);
            TextView tv = emptyView.findViewById(R.id.empty_content);
            tv.setText("暂无直播课哦~");
            adapter.setEmptyView(emptyView);
        }
    }


    private void initSmartTab(List<SubjectBean> list) {
        // Tab views are made per position with the subject title; position 0 starts highlighted
        // because the all-subjects tab is selected first.
        tabLayout.setCustomTabView((container, position, adapter) -> {

            TextView tv = (TextView) LayoutInflater.from(FirstPageRecommendVideoActivity.this).inflate(R.layout.item_subject_new_tab_view, container, false);
            tv.setText(list.get(position).title);
            if (position == 0) {
                tv.setTextColor(ContextCompat.getColor(this, R.color.color_ff8c00));
                tv.setBackground(ContextCompat.getDrawable(this, R.drawable.rect_shape_15_ffe4bd));
            }
            return tv;
        });
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        int length = list.size();
        // Adds one page per subject, titled by its index, so the pager has as many pages as there
        // are tabs.
        for (int i = 0; i < length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            creator.add("" + i, Fragment.class);
        }

        MyFragmentPagerAdapter viewPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), 1, creator.create());
        viewPager.setAdapter(viewPagerAdapter);

        tabLayout.setViewPager(viewPager);
        // On a tab click every tab is restyled, highlighting only the clicked one, and then the
        // list reloads for that subject from page 1.
        tabLayout.setOnTabClickListener(position -> {
            int length1 = list.size();
            for (int i = 0; i < length1; i++) {
                // getTabAt returns the custom TextView built above, so this cast holds.
                TextView tv = (TextView) tabLayout.getTabAt(i);
                if (position == i) {
                    tv.setTextColor(ContextCompat.getColor(this, R.color.color_ff8c00));
                    tv.setBackground(ContextCompat.getDrawable(this, R.drawable.rect_shape_15_ffe4bd));
                } else {
                    tv.setTextColor(ContextCompat.getColor(this, R.color.color_5f5f5f));
                    tv.setBackground(ContextCompat.getDrawable(this, R.drawable.rect_shape_15_f6f4e6));
                }
            }
            map.put("subject_id", subjects.get(position).id);
            refreshLiveCourse();
        });
    }
}
