/*
 * Shows a paged list of training summaries for one memory test type, together with an intro video
 * and a button that opens the test's setup screen for members. start passes the test type, video
 * id and member flag as intent extras, and initView reads them. The type string then picks the
 * title, the detail screen a row opens, and the setup screen. The base list activity requests
 * pages through loadPageListData, while initData and refresh events load page 1 through the
 * presenter, whose results come back through showTrainSectionList. The video's full-screen
 * callback hides or restores the rest of the layout and switches pull-to-refresh and app-bar
 * scrolling off or on.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.mirafen.lib_audio.view.MyVideoView1;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.TrainSectionAdapter;
import com.mirira.bean.TrainSectionItemBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.view.ScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WordMemoryIndexActivity extends BaseListActivity<MemoryPresenter, MemoryModel, TrainSectionAdapter, TrainSectionItemBean> implements MemoryContract.TrainSectionView {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.constraintLayout_1)
    ConstraintLayout constraintLayout1;
    @BindView(R.id.video_view)
    MyVideoView1 videoView;
    @BindView(R.id.tv_go)
    ScaleTextView tvGo;
    @BindView(R.id.line_3)
    TextView line3;
    @BindView(R.id.constraintLayout_top)
    LinearLayout constraintLayoutTop;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.constraintLayout_summary)
    ConstraintLayout constraintLayoutSummary;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Cached in initView so the full-screen toggle can change the scroll flags of the app bar's
     * first child without looking it up again.
     */
    private View mAppBarChildAt;
    private AppBarLayout.LayoutParams mAppBarParams;

    /**
     * Compared with equals everywhere, so a null or unlisted value leaves the title unset and
     * makes row taps and the go button do nothing.
     */
    private String testType;// 2词语记忆 3人名相貌 5听记数字 6虚拟日期

    /**
     * authed is read back with a default of -1, so only an explicit 1 unlocks the go button.
     */
    public static void start(Context context, String testType, String videoId, int authed) {
        Intent intent = new Intent(context, WordMemoryIndexActivity.class);
        intent.putExtra("testType", testType);
        intent.putExtra("videoId", videoId);
        intent.putExtra("authed", authed);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_word_memory_index;
    }

    @Override
    public void initView() {
        testType = getIntent().getStringExtra("testType");
        String videoId = getIntent().getStringExtra("videoId");
        videoView.setVideoId(videoId,this);
        mAppBarChildAt = appBarLayout.getChildAt(0);
        mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
        // Entering full screen hides every sibling section and turns off refresh and load-more so
        // pull gestures cannot fire. It also lets the video fill its parent with no margins.
        videoView.setOnChildClickListener((isFullScreen) -> {
            if (isFullScreen) {
                titleBar.setVisibility(View.GONE);
                constraintLayout1.setVisibility(View.GONE);
                tvGo.setVisibility(View.GONE);
                constraintLayoutSummary.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT);
                videoView.setLayoutParams(params);
                // Clearing the flags on the cached params object stops the app bar child from
                // scrolling away while the video fills the screen.
                mAppBarParams.setScrollFlags(0);
            } else {
                titleBar.setVisibility(View.VISIBLE);
                constraintLayout1.setVisibility(View.VISIBLE);
                tvGo.setVisibility(View.VISIBLE);
                constraintLayoutSummary.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
                // Restoring SCROLL and reapplying the params makes the app bar scroll with the
                // list again. The new video params add 15dp side margins, which dip2px converts to
                // pixels.
                mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                mAppBarChildAt.setLayoutParams(mAppBarParams);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT);
                params.leftMargin = DisplayUtils.dip2px(15);
                params.rightMargin = DisplayUtils.dip2px(15);
                videoView.setLayoutParams(params);
            }
        });
        // The full-screen control stays hidden until the player reports that it is prepared.
        videoView.setIsFullScreenVisible(false);
        videoView.setOnPreparedListener(() -> {
            // The null checks guard the callback in case the view fields have been cleared.
            if (videoView != null && videoView.ivPlayCenter != null) {
                videoView.ivPlayCenter.setVisibility(View.VISIBLE);
                videoView.setIsFullScreenVisible(true);
            }
        });
        // Only these four codes set a title; any other value leaves the title bar's center text
        // untouched.
        if ("2".equals(testType)) {
            titleBar.setCenterString("词语记忆");
        } else if ("3".equals(testType)) {
            titleBar.setCenterString("人名相貌记忆");
        } else if ("5".equals(testType)) {
            titleBar.setCenterString("听记数字");
        } else if ("6".equals(testType)) {
            titleBar.setCenterString("虚拟日期事件");
        }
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
    public void refreshComplete() {

    }

    /**
     * Used by the first load, by refresh events and by every later page, so each request asks for
     * ten items.
     */
    private final int page_size = 10;

    @Override
    public void loadPageListData(int loadPageNum) {
        mPresenter.getTrainSectionList(testType, loadPageNum, page_size);
    }

    @Override
    public TrainSectionAdapter getAdapter() {
        // Starts with no data; rows arrive later through the inherited showListData.
        TrainSectionAdapter adapter = new TrainSectionAdapter(null, testType);
        // Registering these ids is what sends taps on them to the child-click listener instead of
        // the row click.
        adapter.addChildClickViewIds(R.id.iv_show_more, R.id.tv_show_more);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Each row carries a paper_id, and the test type picks which detail screen receives
            // it; for other types the tap does nothing.
            if ("2".equals(testType)) {
                WordAnswerDetailActivity.start(this, adapter.getItem(position).paper_id);
            } else if ("3".equals(testType)) {
                PhotoAnswerDetailActivity.start(this, adapter.getItem(position).paper_id);
            } else if ("5".equals(testType)) {
                ListenNumberAnswerDetailActivity.start(this, adapter.getItem(position).paper_id);
            } else if ("6".equals(testType)) {
                DateEventDetailActivity.start(this, adapter.getItem(position).paper_id);
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_show_more || id == R.id.tv_show_more) {
                // Flips the row's openShow flag and redraws only that row. For example, tapping
                // show-more on a collapsed row at position 3 expands it, and only item 3 is
                // rebound.
                adapter.getData().get(position).openShow = !adapter.getData().get(position).openShow;
                adapter1.notifyItemChanged(position);
            }
        });
        return adapter;
    }

    @Override
    protected void initData() {
        // Loads the first page directly rather than through loadPageListData.
        mPresenter.getTrainSectionList(testType, 1, page_size);
    }

    @OnClick(R.id.tv_go)
    public void onViewClicked() {
        // A missing extra yields -1, so only callers that passed 1 can start a test; everyone else
        // sees a centered member-only toast.
        if (getIntent().getIntExtra("authed", -1) == 1) {
            if ("2".equals(testType)) {
                WordMemorySelectIndexActivity.start(this);
            } else if ("3".equals(testType)) {
                PhotoMemorySelectIndexActivity.start(this);
            } else if ("5".equals(testType)) {
                ListenNumberSelectActivity.start(this);
            } else if ("6".equals(testType)) {
                DateEventSelectActivity.start(this);
            }
        } else {
            ToastUtils.showCenterToast("该功能为会员专享，非会员无法使用哦");
        }
    }

    @Override
    public void showTrainSectionList(List<TrainSectionItemBean> trainSectionItemBeans) {
        // A new empty view is inflated on every result and handed to the adapter before the data,
        // so an empty list shows the icon and the no-summary text.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_top, null);
        TextView emptyContent = emptyView.findViewById(R.id.empty_content);
        ImageView emptyImg = emptyView.findViewById(R.id.empty_img);
        emptyImg.setImageResource(R.mipmap.icon_empty);
        emptyContent.setText("暂无训练小结");
        adapter.setEmptyView(emptyView);
        showListData(trainSectionItemBeans);
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy while the view field is still set.
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen; only a back press in portrait finishes the activity.
        if (videoView.isFullScreen) {
            videoView.setPortrait();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Pausing here stops playback once the activity leaves the foreground.
        if (videoView != null) {
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the tv_go click to this activity's views once the content
        // view is in place.
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMain(BaseBean baseBean) {
        switch (baseBean.msgType) {
            case "event_memory_refresh_word_list":
            case "event_memory_refresh_photo_list":
            case "event_memory_refresh_listen_number_list":
            case "event_memory_refresh_date_list":
                // 刷新列表
                loadPageNum = 1;
                // Reloads page 1 after the inherited page counter was reset to match it.
                mPresenter.getTrainSectionList(testType, 1, page_size);
                break;
        }
    }
}
