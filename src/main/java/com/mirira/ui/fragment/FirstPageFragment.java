/*
 * Home screen fragment: a list of featured courses, topped by a header holding an image banner
 * pager and four menu shortcuts. initView inflates and sizes the header. getAdapter attaches it to
 * the list adapter, so headView must already be inflated when the adapter is requested. initData
 * and each pull-to-refresh ask the presenter for both the banner list and the course list. The
 * presenter answers through getIndexWheelListView, which configures and fills the banner, and
 * getIndexFeaturedCourseView, which fills the list. Menu and consult clicks all funnel into
 * onClick, which opens the matching screen.
 */
package com.mirira.ui.fragment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_common_ui.base.BaseListFragment;
import com.mirira.R;
import com.mirira.adapter.FirstPageAdapter;
import com.mirira.adapter.FirstPageWheelAdapter;
import com.mirira.bean.FirstWheelBean;
import com.mirira.bean.VideoCourseBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.flutter.FlutterAppActivity;
import com.mirira.module.main.MainContract;
import com.mirira.module.main.MainModel;
import com.mirira.module.main.MainPresenter;
import com.mirira.ui.activity.EngIndexActivity;
import com.mirira.ui.activity.FirstPageRecommendVideoActivity;
import com.mirira.ui.activity.LiveCourseDetailActivity;
import com.mirira.ui.activity.MainActivity;
import com.mirira.ui.activity.MemoryToolIndexActivity;
import com.mirira.ui.activity.WebViewActivity;
import com.mirira.utils.StatusBarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

/**
 * @className: FirstPageFragment
 * @packageName: com.mirira.ui.fragment
 * @description: 首页
 */
public class FirstPageFragment extends BaseListFragment<MainPresenter, MainModel, FirstPageAdapter, VideoCourseBean> implements MainContract.FirstPageView, View.OnClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv1)
    TextView tv1;

    private View headView;
    private UltraViewPager bannerView;

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
        // fitsSystemWindows is turned off above, so tv1 is pushed down by the status bar height
        // plus 20dp to keep it clear of the status bar.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tv1.getLayoutParams();
        params.topMargin = StatusBarUtils.getStatusBarHeight() + DisplayUtils.dip2px(20);
        tv1.setLayoutParams(params);
        headView = View.inflate(getContext(), R.layout.layout_first_page_head, null);
        bannerView = headView.findViewById(R.id.banner);
        // 设置banner图的宽高比
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        // Banner width is the screen width minus 32dp of side space; the height keeps a 343:138
        // ratio plus 14dp. Example at density 3 on a 1080px screen: width 1080-96=984, height
        // 984/343*138 ≈ 395.9, plus 42 gives 437 after the int cast.
        layoutParams.width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dip2px(getContext(), 32);
        layoutParams.height = (int) ((layoutParams.width / 343.0) * 138.0 + DisplayUtils.dip2px(getContext(), 14));
        bannerView.setLayoutParams(layoutParams);

        // Icon and label of each menu entry share this fragment as listener, so both views reach
        // the same onClick branch.
        headView.findViewById(R.id.menu_word).setOnClickListener(this);
        headView.findViewById(R.id.menu_poem).setOnClickListener(this);
        headView.findViewById(R.id.menu_exercise).setOnClickListener(this);
        headView.findViewById(R.id.menu_video).setOnClickListener(this);
        headView.findViewById(R.id.menu_word_text).setOnClickListener(this);
        headView.findViewById(R.id.menu_poem_text).setOnClickListener(this);
        headView.findViewById(R.id.menu_exercise_text).setOnClickListener(this);
        headView.findViewById(R.id.menu_video_text).setOnClickListener(this);
        bannerView.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getIndexWheelList();
        mPresenter.getIndexFeaturedCourse();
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
     * The page number is ignored; every refresh reloads both lists from scratch, since paging is
     * switched off once courses arrive.
     */
    @Override
    public void loadPageListData(int page) {
        mPresenter.getIndexWheelList();
        mPresenter.getIndexFeaturedCourse();
    }

    @Override
    public FirstPageAdapter getAdapter() {
        // The adapter starts with no data; items come later through showListData. headView is read
        // here, so initView has to have run first.
        FirstPageAdapter firstPageAdapter = new FirstPageAdapter(null);
        firstPageAdapter.addHeaderView(headView);
        firstPageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Courses whose id is null or empty are not clickable; only items with an id open the
            // course detail screen.
            if (TextUtils.isEmpty(firstPageAdapter.getItem(position).id)) {
                return;
            }
            LiveCourseDetailActivity.start(getContext(), firstPageAdapter.getItem(position).id);
        });
        return firstPageAdapter;
    }

    /**
     * Serves two sources: the consult button bound by annotation, and the header menu views
     * registered in initView.
     */
    @OnClick(R.id.iv_consult)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_word:
            case R.id.menu_word_text:
                EngIndexActivity.start(getContext());
                break;
            case R.id.menu_poem:
            case R.id.menu_poem_text:
                // The static MainActivity.pageType is set before launching: 1 for the poem entry,
                // 2 for the exercise entry. The word and video branches leave it unchanged.
                MainActivity.pageType = 1;
                FlutterAppActivity.start(getActivity(), "poetry_test");
                break;
            case R.id.menu_exercise:
            case R.id.menu_exercise_text:
                MainActivity.pageType = 2;
                MemoryToolIndexActivity.start(getActivity());
                break;
            case R.id.menu_video:
            case R.id.menu_video_text:
                FirstPageRecommendVideoActivity.start(getContext());
                break;
            case R.id.iv_consult:
                WebViewActivity.start(getActivity(), "https://web.learning.example/webview/advice/index.html");
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshComplete() {
    }

    /**
     * The banner only loops, auto-scrolls and shows dots when there are at least two entries. A
     * null, empty or single-entry list takes the else branch with all three turned off. The list
     * is then handed to the pager adapter as is, even when null.
     */
    @Override
    public void getIndexWheelListView(ListDTO<FirstWheelBean> bean) {
        if ((bean.list != null) && (1 < bean.list.size())) {
            setBannerIndicator();
        } else {
            bannerView.disableAutoScroll();  // 禁止自动循环
            bannerView.disableIndicator();
            bannerView.setInfiniteLoop(false);
        }
        FirstPageWheelAdapter wheelAdapter = new FirstPageWheelAdapter(getContext(), bean.list);
        bannerView.setAdapter(wheelAdapter);
    }

    /**
     * initIndicator must come before getIndicator so there is an indicator to style. The chain
     * ends in build, which applies the settings. The dot radius is 3dp converted to pixels for the
     * current display.
     */
    private void setBannerIndicator() {
        //设置自带指示器
        bannerView.initIndicator();
        //设置无限循环
        bannerView.setInfiniteLoop(true);
        //设置页面间距
        bannerView.setItemMargin(10, 0, 10, 0);
        //设置自动滚动  时间间隔3000ms
        bannerView.setAutoScroll(3000);
        bannerView.getIndicator()
                //设置方向  水平
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                //设置焦点颜色
                .setFocusColor(ContextCompat.getColor(getContext(), R.color.color_ff8c00))
                //设置非焦点颜色
                .setNormalColor(ContextCompat.getColor(getContext(), R.color.color_d8d8d8))
                //设置半径
                .setRadius((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                        getResources().getDisplayMetrics()))
                //设置位置  底部水平居中
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)
                //设置指示器内边距
                .setIndicatorPadding(12)
                //构建
                .build();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_first_page;
    }

    /**
     * Left empty because data loading happens eagerly in initData instead.
     */
    @Override
    protected void lazyLoadData() {
    }

    /**
     * Load more is switched off after every result, leaving pull-to-refresh as the only way to
     * reload.
     */
    @Override
    public void getIndexFeaturedCourseView(ListDTO<VideoCourseBean> bean) {
        showListData(bean.list);
        setLoadMoreEnable(false);
        setRefreshEnable(true);
    }
}
