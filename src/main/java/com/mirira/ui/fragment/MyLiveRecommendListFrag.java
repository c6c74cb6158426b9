/*
 * Shows the user's live courses as a paged list, filtered by a two-button status switch and by a
 * subject picked from a tab strip inside a drop-down panel. All request parameters sit in one
 * shared map. The status switch, a subject tab click, a page load and an event-bus refresh each
 * change part of that map and pass the whole map to the presenter's getMyLiveCourseList, so any
 * parameter they do not overwrite carries over from earlier requests. Results come back through
 * getMyLiveCourseListView, and subjects come back through getCourseSubjectsView, which builds the
 * tabs. Whether the subject panel is open is tracked in showSubjectContainer: the menu and
 * black_space clicks toggle it, and a tab click resets it.
 */
package com.mirira.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.mirafen.lib_common_ui.adapter.MyFragmentPagerAdapter;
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
import com.mirira.ui.activity.MyLiveCourseDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLiveRecommendListFrag extends BaseListFragment<LivePresenter, LiveModel, MyLiveCourseRecommendAdapter, VideoCourseBean> implements LiveContract.MyLiveRecommendListView {
    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.tab_layout_subject)
    SmartTabLayout tabLayout;
    @BindView(R.id.liveSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.viewpagerC)
    ViewPager viewPager;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.on_live)
    RadioButton on_live;
    @BindView(R.id.on_finish)
    RadioButton on_finish;
    @BindView(R.id.subject_container)
    ConstraintLayout subject_container;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.subject_menu)
    TextView subject_menu;

    /**
     * Holds status, subject_id, page_num and page_size. Keys are never removed, so each request
     * reuses whatever the previous paths stored.
     */
    private Map<String, Object> map = new HashMap<String, Object>();
    /**
     * Server subjects plus a prepended id-0 entry. Tab index i maps to subjects.get(i), so the tab
     * count and this list's size must match.
     */
    private List<SubjectBean> subjects;
    /**
     * True while clickView has the subject panel open. A tab click hides the panel and sets this
     * back to false, so the next menu click opens it again.
     */
    private boolean showSubjectContainer;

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
        View footerView = View.inflate(getContext(), R.layout.layout_bottom_space_40, null);
        // Appends a bottom spacer view below the last list row.
        recyclerView.addFooterView(footerView);
        // A RadioGroup reports the newly checked id. A cleared check arrives as -1, matches no
        // case, and triggers no request.
        group.setOnCheckedChangeListener((group, checkId) -> {
            switch (checkId) {
                case R.id.on_live:
                    // Returns unless this button really is checked, so a stray callback cannot
                    // recolor the buttons or send a request.
                    if (!on_live.isChecked()) return;
                    on_live.setTextColor(getResources().getColor(R.color.color_ff8c00));
                    on_finish.setTextColor(getResources().getColor(R.color.color_5f5f5f));
                    // Stores status 1 for on_live. It stays in the map, so later page loads and
                    // subject changes keep this filter.
                    map.put("status", 1);
                    refreshLiveCourse();
                    break;
                case R.id.on_finish:
                    if (!on_finish.isChecked()) return;
                    on_live.setTextColor(getResources().getColor(R.color.color_5f5f5f));
                    on_finish.setTextColor(getResources().getColor(R.color.color_ff8c00));
                    // Stores status 2 for on_finish, which replaces any earlier 1.
                    map.put("status", 2);
                    refreshLiveCourse();
                    break;
            }
        });
    }

    private void refreshPage() {
        subject_menu.setText("科目");
        // Clearing the check first makes on_live change state, so setChecked(true) below fires the
        // listener even when on_live was already checked. That call sends status 1 with subject 0
        // at page 1.
        group.clearCheck();
        map.put("subject_id", 0);
        on_live.setChecked(true);
        // Reloads the subjects, and the reply rebuilds the tab strip through
        // getCourseSubjectsView.
        mPresenter.getCourseSubjects();
    }

    /**
     * Starts again at page 1. Any status or subject already in the map is kept; each is 0 when
     * not yet set.
     */
    private void refreshLiveCourse() {
        // Resets the field, not only the map entry, because getMyLiveCourseListView passes this
        // field to showListData when the reply arrives.
        loadPageNum = 1;
        if (!map.containsKey("subject_id")) map.put("subject_id", 0);
        if (!map.containsKey("status")) map.put("status", 0);
        //直播课程去除分类筛选
        map.put("page_num", loadPageNum);
        // The page size comes from the inherited pageNo field.
        map.put("page_size", pageNo);
        mPresenter.getMyLiveCourseList(map);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * The position is a tab index into subjects, and -1 means no subject. Index 0 is the prepended
     * entry, so position 0 and -1 both send subject_id 0. For example, server subjects [id 5, id
     * 7] become [id 0, id 5, id 7], and tapping tab 2 sends subject_id 7. Status is left
     * untouched, so the current radio filter still applies. subjects must be non-null for any
     * position other than -1.
     */
    private void refreshCourse(int position) {
        loadPageNum = 1;
        map.put("page_size", pageNo);
        map.put("page_num", loadPageNum);
        if (position != -1) {
            map.put("subject_id", subjects.get(position).id);
        } else {
            map.put("subject_id", 0);
        }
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
        // Returns a new vertical LinearLayoutManager on each call.
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void loadPageListData(int loadPageNum) {
        // Only page_num changes, so the next page keeps the status, subject and page size of the
        // last refresh.
        map.put("page_num", loadPageNum);
        mPresenter.getMyLiveCourseList(map);
    }

    @Override
    public MyLiveCourseRecommendAdapter getAdapter() {
        // Created with null data. Rows are filled later through showListData.
        MyLiveCourseRecommendAdapter adapter = new MyLiveCourseRecommendAdapter(null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Opens the detail screen with the id of the tapped course.
                MyLiveCourseDetailActivity.start(getContext(), adapter.getItem(position).id);
            }
        });
        return adapter;
    }

    @Override
    public void getCourseSubjectsView(ListDTO<SubjectBean> dto) {
        // With no subjects, this shows an empty view on the course list and builds no tabs.
        // subjects keeps its previous value, which is null on the first load.
        if (dto.list == null || dto.list.size() == 0) {
            //为空处理
            View emptyView = View.inflate(getContext(), R.layout.layout_empty, null);
            adapter.setEmptyView(emptyView);
            return;
        }
        subjects = dto.list;
        SubjectBean subjectBean = new SubjectBean();
        subjectBean.title = "全部";
        subjectBean.id = 0;
        // Inserts the id-0 entry at index 0 of the received list itself. This shifts every server
        // subject up by one index, matching the tab positions.
        subjects.add(0, subjectBean);
        initSmartTab(subjects);
    }

    @Override
    public void getMyLiveCourseListView(ListDTO<VideoCourseBean> dto) {
        // Hands the rows to the base class with the current page number before the empty check, so
        // an empty page is still passed through.
        showListData(dto.list, loadPageNum);
        // Any empty reply installs the empty view, which offers a button to open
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

    @OnClick({R.id.subject_menu, R.id.black_space})
    public void clickView(View view) {
        int id = view.getId();
        // Both bound views act as one toggle. Each click flips the panel and sets the menu color
        // and arrow icon to match.
        if (id == R.id.subject_menu ||
                id == R.id.black_space
        ) {
            if (showSubjectContainer) {
                showSubjectContainer = false;
                subject_menu.setTextColor(getResources().getColor(R.color.color_5f5f5f));
                subject_container.setVisibility(View.GONE);
                arrow.setImageResource(R.mipmap.icon_common_arrow_bottom_999999);
            } else {
                subject_menu.setTextColor(getResources().getColor(R.color.color_ff8c00));
                showSubjectContainer = true;
                subject_container.setVisibility(View.VISIBLE);
                arrow.setImageResource(R.mipmap.icon_common_arrow_top_999999);
            }
        }
    }

    private void initSmartTab(List<SubjectBean> subjects) {
        // Each tab is a TextView from the item layout. Only position 0 starts with the highlighted
        // colors, matching the id-0 entry shown first. The TextView cast in the click handler
        // relies on this layout.
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                TextView itemView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_subject_my_tab_view, container, false);
                if (position == 0) {
                    itemView.setTextColor(getResources().getColor(R.color.color_ffffff));
                    Drawable background = getResources().getDrawable(R.drawable.rect_shape_15_ff8c00);
                    itemView.setBackground(background);
                }
                // The tab label comes from subjects at the same position, so the pager must have
                // exactly subjects.size() pages.
                itemView.setText(subjects.get(position).title);
                return itemView;
            }
        });
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getContext());
        // Adds one plain Fragment page per subject, titled with its index. The pages show no
        // content of their own; they give the pager a count that the tab layout turns into one tab
        // per subject.
        for (int i = 0, len = subjects.size(); i < len; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            creator.add(i + "", Fragment.class);
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), 1, creator.create());
        viewPager.setAdapter(adapter);
        // Runs after setAdapter, because the tab layout builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);
        // Restyles every tab so that only the tapped one is highlighted, loads courses for that
        // subject, and then closes the panel with its label set to the chosen subject's title.
        tabLayout.setOnTabClickListener(position -> {
            for (int i = 0, len = subjects.size(); i < len; i++) {
                TextView tabAt = (TextView) tabLayout.getTabAt(i);
                if (position == i) {
                    tabAt.setTextColor(getResources().getColor(R.color.color_ffffff));
                    Drawable background = getResources().getDrawable(R.drawable.rect_shape_15_ff8c00);
                    tabAt.setBackground(background);
                } else {
                    tabAt.setTextColor(getResources().getColor(R.color.color_5f5f5f));
                    Drawable background = getResources().getDrawable(R.drawable.rect_shape_15_eae8da);
                    tabAt.setBackground(background);
                }
            }
            refreshCourse(position);
            //隐藏分类
            subject_menu.setText(subjects.get(position).title);
            subject_container.setVisibility(View.GONE);
            showSubjectContainer = false;
            subject_menu.setTextColor(getResources().getColor(R.color.color_5f5f5f));
            arrow.setImageResource(R.mipmap.icon_common_arrow_bottom_999999);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean eventBusModel) {
        // Both messages restart the list at page 1 with the current status and subject.
        switch (eventBusModel.msgType) {
            case "EVENT_REFRESH_LIVE_RECOMMEND":
            case "event_live_kick_user_success":
                refreshLiveCourse();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_my_live_list;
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
