/*
 * Shows the number-memory landing screen: a video player on top, a practice tab and a code tab
 * that switch two fragments sharing one container, and a start button that only opens the
 * selection screen when the launching intent's "authed" extra is 1. start() packs the extras, and
 * initViewAndEvents reads them, wires the video callbacks, then adds the fragments, sizes their
 * container after layout and installs the scroll listener. The post-layout step stores the title
 * bar's bottom edge in toolBarPositionY, which the scroll listener compares with the tab row to
 * pin the tabs. The refresh layout's refresh flag follows the visible tab, and its load-more flag
 * follows whether the tabs are pinned.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_audio.view.MyVideoView1;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTextTabView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.JudgeNestedScrollView;
import com.mirira.R;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.ui.fragment.NumberMemoryCodeFrag;
import com.mirira.ui.fragment.NumberMemoryPracticeFrag;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 数字记忆主页
 */
public class NumberMemoryIndexActivity extends BaseActivity<MemoryPresenter, MemoryModel> {
    @BindView(R.id.video_view)
    MyVideoView1 videoView;
    @BindView(R.id.practice_tab)
    CommonTextTabView practice_tab;
    @BindView(R.id.code_tab)
    CommonTextTabView code_tab;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.container1)
    ConstraintLayout container1;
    @BindView(R.id.container2)
    ConstraintLayout container2;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.scroll_view)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.tab_con)
    LinearLayout tab_con;
    @BindView(R.id.fragment)
    FrameLayout fragment;

    /**
     * Set in initFragment, reused from the fragment manager when one already exists; the
     * full-screen exit branch calls isHidden() on it, so it must be non-null whenever that
     * callback runs.
     */
    private NumberMemoryPracticeFrag numberMemoryPracticeFrag;
    private NumberMemoryCodeFrag numberMemoryCodeFrag;
    //标题栏位置
    private int toolBarPositionY;
    private String testType;

    /**
     * Only an "authed" value of 1 lets the start button open the selection screen; any other value
     * shows the members-only toast.
     */
    public static void start(Context context, String testType, String videoId, int authed) {
        Intent intent = new Intent(context, NumberMemoryIndexActivity.class);
        intent.putExtra("testType", testType);
        intent.putExtra("videoId", videoId);
        intent.putExtra("authed", authed);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_number_memory_index;
    }

    @Override
    protected void initViewAndEvents() {
        // A missing extra gives null here; videoId is passed straight to the player.
        testType = getIntent().getStringExtra("testType");
        String videoId = getIntent().getStringExtra("videoId");
        videoView.setVideoId(videoId, this);
        // Full screen hides the title bar and both containers and turns off refresh and load-more
        // so the video fills the screen. Leaving it restores them with 15dp side margins. Refresh
        // comes back only on the practice tab; load-more stays off until the scroll listener turns it on.
        videoView.setOnChildClickListener(isFullScreen -> {
            if (isFullScreen) {
                titleBar.setVisibility(View.GONE);
                container1.setVisibility(View.GONE);
                container2.setVisibility(View.GONE);
                smartRefreshLayout.setEnableRefresh(false);
                smartRefreshLayout.setEnableLoadMore(false);
                videoView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            } else {
                titleBar.setVisibility(View.VISIBLE);
                container1.setVisibility(View.VISIBLE);
                container2.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableRefresh(!numberMemoryPracticeFrag.isHidden());
                smartRefreshLayout.setEnableLoadMore(false);
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                params.leftMargin = DisplayUtils.dip2px(15);
                params.rightMargin = DisplayUtils.dip2px(15);
                videoView.setLayoutParams(params);
            }

        });
        // The full-screen button stays hidden until the player reports it is prepared; the
        // prepared callback then shows it with the centre play icon, null-checking both because
        // the views may already be unbound when it fires.
        videoView.setIsFullScreenVisible(false);
        videoView.setOnPreparedListener(() -> {
            if (videoView != null && videoView.ivPlayCenter != null) {
                videoView.ivPlayCenter.setVisibility(View.VISIBLE);
                videoView.setIsFullScreenVisible(true);
            }
        });

        // getSecondTitleHeight only posts its work, so toolBarPositionY stays 0 until after
        // layout; a scroll before then compares the tab row against 0 and leaves the outer scroll
        // enabled.
        initFragment();
        getSecondTitleHeight();
        setScrollListener();
    }

    @OnClick({R.id.tv_go, R.id.practice_tab, R.id.code_tab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Start is gated on the launch extra, read again from the intent on each click.
            case R.id.tv_go:
                //开始
                if (getIntent().getIntExtra("authed", -1) == 1) {
                    NumberMemorySelectIndexActivity.start(this);
                } else {
                    ToastUtils.showCenterToast("该功能为会员专享，非会员无法使用哦");
                }
                break;
            case R.id.practice_tab:
                // Practice tab allows pull-to-refresh; load-more starts off and is turned on only
                // by the scroll listener once the tabs are pinned. show/hide keeps both fragments
                // added, so each keeps its state across switches.
                smartRefreshLayout.setEnableRefresh(true);
                smartRefreshLayout.setEnableLoadMore(false);
                getSupportFragmentManager().beginTransaction().show(numberMemoryPracticeFrag).hide(numberMemoryCodeFrag).commit();
                practice_tab.setBottomShow(true);
                code_tab.setBottomShow(false);
                break;
            case R.id.code_tab:
                smartRefreshLayout.setEnableRefresh(false);
                smartRefreshLayout.setEnableLoadMore(false);
                getSupportFragmentManager().beginTransaction().show(numberMemoryCodeFrag).hide(numberMemoryPracticeFrag).commit();
                practice_tab.setBottomShow(false);
                code_tab.setBottomShow(true);
                break;
        }
    }

    private void initFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // Looking up by tag first reuses fragments the manager restored after recreation instead
        // of adding a second copy of each into the same container.
        if (null == numberMemoryPracticeFrag) {
            numberMemoryPracticeFrag = (NumberMemoryPracticeFrag) supportFragmentManager.findFragmentByTag("practice");
        }
        if (null == numberMemoryPracticeFrag) {
            numberMemoryPracticeFrag = new NumberMemoryPracticeFrag();
        }
        if (null == numberMemoryCodeFrag) {
            numberMemoryCodeFrag = (NumberMemoryCodeFrag) supportFragmentManager.findFragmentByTag("code");
        }
        if (null == numberMemoryCodeFrag) {
            numberMemoryCodeFrag = new NumberMemoryCodeFrag();
        }
        // Adding only when not yet added keeps a restored fragment from being added twice under
        // the same tag.
        if (!numberMemoryPracticeFrag.isAdded()) {
            fragmentTransaction.add(R.id.fragment, numberMemoryPracticeFrag, "practice");
        }
        if (!numberMemoryCodeFrag.isAdded()) {
            fragmentTransaction.add(R.id.fragment, numberMemoryCodeFrag, "code");
        }
        // The practice fragment is the one visible at start and the code fragment is hidden, the
        // same state the practice tab click produces.
        fragmentTransaction.show(numberMemoryPracticeFrag);
        fragmentTransaction.hide(numberMemoryCodeFrag);
        fragmentTransaction.commit();
    }

    /**
     * 动态设置fragment容器的高度
     */
    private void getSecondTitleHeight() {
        // Posted so it runs after layout, when screen positions and the container's measured
        // height are known.
        tab_con.post(() -> {
            int[] location1 = new int[2];
            titleBar.getLocationOnScreen(location1);
            int totalHeightTop = location1[1];
            // Bottom of the 56dp title bar on screen. Example: title bar top at 72px and
            // dip2px(56) giving 168 makes toolBarPositionY 240.
            toolBarPositionY = totalHeightTop + DisplayUtils.dip2px(56);
            int[] location2 = new int[2];
            tab_con.getLocationOnScreen(location2);
            int totalHeightTitle = location2[1];
            ViewGroup.LayoutParams layoutParams = fragment.getLayoutParams();
            // Grows the container by the distance the tab row must scroll to reach the title bar,
            // so once pinned the fragment fills the rest of the screen. Example: tab row at 900px,
            // toolBarPositionY 240 and current height 600 give 600 + 900 − 240 = 1260.
            layoutParams.height = fragment.getHeight() + totalHeightTitle - toolBarPositionY;
            fragment.setLayoutParams(layoutParams);
        });
    }

    private void setScrollListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                tab_con.getLocationOnScreen(location);
                //tab到达标题栏下方时停止外层滚动
                if (location[1] <= toolBarPositionY) {
                    scrollView.setNeedScroll(false);
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    scrollView.setNeedScroll(true);
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    /**
     * Exposes the refresh layout whose refresh and load-more flags this activity sets per tab and
     * per scroll position; a caller changing those flags is overridden by the next tab click or
     * scroll event.
     */
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void initData() {

    }

    /**
     * Pauses playback whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released after the base class finishes its teardown, only if the view is
        // still bound.
        super.onDestroy();
        if (null != videoView) {
            videoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Back in full screen returns the player to portrait and keeps the screen open; only a
        // second back press finishes it.
        if (videoView.isFullScreen) {
            videoView.setPortrait();
        } else {
            finish();
        }
    }
}
