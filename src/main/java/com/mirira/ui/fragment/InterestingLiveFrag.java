/*
 * Shows a two-tab header (live and course) above one child list fragment, plus a calendar button
 * with a notification dot. On first creation initFragment adds a MyLiveRecommendListFrag into
 * R.id.fragment. After a restore, the same child is looked up from the bundle under
 * FRAG_KEY_RECORDLIST, which onSaveInstanceState writes. Tab clicks and EventBus messages both
 * restyle the tabs through setBottomShow. currentFragmentIndex remembers the active tab, and
 * hideRecommendTab says whether underlines are suppressed. An EVENT_LIVE_EMPTY_COURSE message can
 * hide the course tab and force the selection back to the live tab.
 */
package com.mirira.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.LazyFragment;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.PassMessageBean;
import com.mirira.ui.activity.LiveCalendarActiviy;
import com.mirira.utils.StatusBarUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InterestingLiveFrag extends LazyFragment {

    @BindView(R.id.live_tab)
    TextView liveTab;
    @BindView(R.id.live_tab_line)
    ImageView liveTabLine;
    @BindView(R.id.course_tab)
    TextView courseTab;
    @BindView(R.id.course_tab_line)
    ImageView courseTabLine;
    @BindView(R.id.calendar_point)
    View calendar_point;
    @BindView(R.id.tab_con)
    ConstraintLayout tab_con;

    private final String FRAG_KEY_COURSELIST = "courseListFrag";
    /**
     * Bundle key shared by onSaveInstanceState and initOnCreate; both must use the same string, or
     * the restored child cannot be looked up and recordListFrag stays null.
     */
    private final String FRAG_KEY_RECORDLIST = "recordListFrag";

    private MyLiveRecommendListFrag recordListFrag;
    /**
     * Set only from EVENT_LIVE_EMPTY_COURSE; while it is true, setBottomShow leaves both underline
     * images untouched, so they stay GONE.
     */
    private boolean hideRecommendTab = false;//是否隐藏课程标签及下划线

    @Override
    protected int getContentViewLayoutID() { return R.layout.frag_interesting_live; }

    @Override
    protected void initOnCreate(Bundle bundle) {
        super.initOnCreate(bundle);
        // A non-null bundle means the child manager has already restored the list fragment, so
        // only the reference is recovered; calling initFragment here would add a second copy to
        // the container.
        if (bundle != null) {
            recordListFrag = (MyLiveRecommendListFrag) getChildFragmentManager().getFragment(bundle, FRAG_KEY_RECORDLIST);
        } else {
            initFragment();
        }
    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        // The status bar height becomes the top margin of the tab row, because the state view no
        // longer fits system windows and the header would otherwise sit under the status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tab_con.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight();
        tab_con.setLayoutParams(layoutParams);
    }

    /**
     * Written by clickView and read by onEventMain to decide which tab to restyle or re-select.
     */
    private int currentFragmentIndex = 0;//0:直播标签    1:课程标签
    private void initFragment() {
        currentFragmentIndex = 0;
        FragmentManager fManager = getChildFragmentManager();
        FragmentTransaction fTransaction = fManager.beginTransaction();

        // On a fresh creation this creates the single list child; switching tabs in this class
        // never replaces it.
        if (recordListFrag == null) {
            recordListFrag = new MyLiveRecommendListFrag();
        }
        fTransaction.add(R.id.fragment, recordListFrag);
        fTransaction.show(recordListFrag);

        fTransaction.commit();
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.live_tab, R.id.course_tab, R.id.calendar})
    public void clickView(View view) {
        // Live and course clicks set the index and swap styling with two setBottomShow calls;
        // neither changes the child fragment. The course click also sets
        // QjyApp.currentStatisticsKey and passes the same key to QjyApp.put. The calendar click
        // clears the dot before opening LiveCalendarActiviy.
        switch (view.getId()) {
            case R.id.live_tab:
                currentFragmentIndex = 0;
                setBottomShow(true, liveTab, liveTabLine);
                setBottomShow(false, courseTab, courseTabLine);
                break;
            case R.id.course_tab:
                currentFragmentIndex = 1;
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                setBottomShow(true, courseTab, courseTabLine);
                setBottomShow(false, liveTab, liveTabLine);
                QjyApp.currentStatisticsKey = "video_record";
                QjyApp.put("video_record");
                break;
            case R.id.calendar:
                calendar_point.setVisibility(View.GONE);
                LiveCalendarActiviy.start(getContext());
                break;
        }
    }

    //设置底部状态
    private void setBottomShow(boolean active, TextView title, ImageView titleT) {
        // Active tab is bold, 18dip, color_464646; inactive is normal, 15dip, color_5f5f5f. The
        // underline follows the active flag only while hideRecommendTab is false.
        title.setTypeface(Typeface.defaultFromStyle(active ? Typeface.BOLD : Typeface.NORMAL));
        if (active) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            title.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_464646));
        } else {
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            title.setTextColor(ContextCompat.getColor(QjyApp.getContext(), R.color.color_5f5f5f));
        }
        if (!hideRecommendTab) {
            titleT.setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    protected void lazyLoadData() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the child's reference so initOnCreate can recover it after recreation; skipped
        // when no child exists.
        if (recordListFrag != null) {
            getChildFragmentManager().putFragment(outState, FRAG_KEY_RECORDLIST, recordListFrag);
        }
        super.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean baseBean) {
        // EVENT_LIVE_CALENDAR only shows the calendar dot, which stays visible until the calendar
        // button is clicked.
        switch (baseBean.msgType) {
            case "EVENT_LIVE_CALENDAR":
                calendar_point.setVisibility(View.VISIBLE);//显示日历提示点
                break;
            case "EVENT_LIVE_EMPTY_COURSE":
                // positive true hides the course tab and both underlines, and if the course tab
                // was active, performClick on the live tab runs clickView so the index returns to
                // 0. With false, the course tab reappears and styling is reapplied for the current
                // index; this also restores the underlines, because hideRecommendTab was cleared
                // just before.
                if (baseBean instanceof PassMessageBean) {
                    boolean b = ((PassMessageBean) baseBean).positive;
                    courseTab.setVisibility(b ? View.GONE : View.VISIBLE);
                    hideRecommendTab = b;
                    if (hideRecommendTab) {
                        liveTabLine.setVisibility(View.GONE);
                        courseTabLine.setVisibility(View.GONE);
                        if (currentFragmentIndex == 1) {
                            liveTab.performClick();
                        }
                    } else {
                        if (currentFragmentIndex == 0) {
                            setBottomShow(true, liveTab, liveTabLine);
                            setBottomShow(false, courseTab, courseTabLine);
                        } else if (currentFragmentIndex == 1) {
                            setBottomShow(false, liveTab, liveTabLine);
                            setBottomShow(true, courseTab, courseTabLine);
                        }
                    }
                }
                break;
        }
    }
}
