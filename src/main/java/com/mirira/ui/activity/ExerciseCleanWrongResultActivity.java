/*
 * Shows the outcome of a wrong-word clean-up exercise and offers follow-up actions. start passes
 * testId, fromWhere and hasData. initData either takes a ready ExerciseResultBean from DataHolder
 * or asks the presenter to load it by testId. getTestNewResult stores the result in resultBean and
 * renders one of two layouts: a no-error layout, or the cleared count, the time and a list of
 * wrong words. It then sets the gift icon and requests share info. getShareInfo fills the share
 * fields that showShareDialog reads. The title-bar gift action, the detail event observer, the
 * bottom buttons and the gift dialogs all read resultBean, so they rely on a result having been
 * rendered first.
 */
package com.mirira.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.ExerciseResultNewAdapter;
import com.mirira.bean.ExerciseAllListBean;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.bean.ShareInfoBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.classroom.study.ExerciseResultContract;
import com.mirira.module.classroom.study.ExerciseResultModel;
import com.mirira.module.classroom.study.ExerciseResultPresenter;
import com.mirira.module.selfstudy.start.DataHolder;
import com.mirira.utils.ShareUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ExerciseCleanWrongResultActivity
        extends BaseListActivity<ExerciseResultPresenter, ExerciseResultModel, ExerciseResultNewAdapter, ExerciseAllListBean> implements ExerciseResultContract.View {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_clean_count)
    TextView tvCleanCount;
    @BindView(R.id.tv_speed_time)
    TextView tvSpeedTime;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_wrong_count)
    TextView tvWrongCount;
    @BindView(R.id.recycle_view)
    SwipeRecyclerView recycleView;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.iv_bg_no_error)
    ImageView ivBgNoError;
    @BindView(R.id.tv_speed_time_no_error)
    TextView tvSpeedTimeNoError;
    @BindView(R.id.tv_btn_no_error)
    TextView tvBtnNoError;
    @BindView(R.id.ll_no_error)
    LinearLayout llNoError;

    /**
     * Set only by getTestNewResult when it receives a non-null result; until then it stays null.
     */
    private ExerciseResultBean resultBean;

    /**
     * Read from the intent in initView and defaults to 0 when the extra is absent; it is sent to
     * the presenter and forwarded to ExerciseActivity.start.
     */
    private int testId;

    /**
     * These four values are filled by getShareInfo from the presenter's reply, and the share
     * targets in showShareDialog use them.
     */
    private String shareTitle;
    private String shareSummary;
    private String shareUrl;
    private String shareImageUrl;


    /**
     * Origin tag read from the intent and passed unchanged to every ExerciseActivity.start call
     * made from this screen.
     */
    private String fromWhere;
    // 结果数据已存入 DataHolder
    private boolean hasData;

    /**
     * Passing hasData as true tells initData that the caller has already stored the result in
     * DataHolder under "testResultData", so no request is made.
     */
    public static void start(Activity activity, int testId, String fromWhere, boolean hasData) {
        Intent intent = new Intent(activity, ExerciseCleanWrongResultActivity.class);
        intent.putExtra("testId", testId);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("hasData", hasData);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        // With fitsSystemWindows off, the base class's state view gets no padding for the system
        // bars.
        mMultipleStateView.setFitsSystemWindows(false);
        testId = getIntent().getIntExtra("testId", 0);
        hasData = getIntent().getBooleanExtra("hasData", false);
        fromWhere = getIntent().getStringExtra("fromWhere");
        // The title bar's right side has two targets: the text opens the share dialog, and the
        // image opens the gift dialog with the current result's points.
        titleBar.setOnRightClickListener(v -> {
            switch (v.getId()) {
                case R.id.tv_common_head_right:
                    showShareDialog();
                    break;
                case R.id.iv_common_head_right:
                    clickGiftBtn(resultBean.points_info.points);
                    break;
            }
        });
        // When an "event_exercise_result_to_detail" event arrives, this reopens ExerciseActivity
        // in mode "12" using the result's test_sheet_id, then closes this screen.
        LiveEventBus.get().with("event_exercise_result_to_detail").observe(this, baseBean -> {
            ExerciseActivity.start(this, testId, "12", resultBean.result.test_sheet_id, fromWhere);
            finish();
        });
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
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
    public ExerciseResultNewAdapter getAdapter() {
        // The adapter starts with no data; the error list is supplied later through showListData
        // in getTestNewResult.
        ExerciseResultNewAdapter adapter = new ExerciseResultNewAdapter(null);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Collects every row's id as a string, in adapter order, so that position indexes into
            // the same list. For example, rows with ids 5, 9 and 12 and a tap on the second row
            // open WordNewDetailActivity with ["5","9","12"], position 1 and mode 8.
            ArrayList<String> data = new ArrayList<>();
            List<ExerciseAllListBean> resultList = adapter.getData();
            for (ExerciseAllListBean listBean : resultList) {
                data.add(listBean.id + "");
            }
            WordNewDetailActivity.start(this, data, position, 8);
        });
        return adapter;
    }

    @Override
    public void loadPageListData(int currentPage) {

    }

    @Override
    protected void initData() {
        // Relies on hasData and testId having been read from the intent in initView.
        if (hasData) {
            // This local variable shadows the field; the field is assigned inside
            // getTestNewResult. A missing entry yields null, which getTestNewResult ignores.
            ExerciseResultBean resultBean = (ExerciseResultBean) DataHolder.getInstance().getData("testResultData");
            getTestNewResult(resultBean);
        } else {
            mPresenter.getTestResult(testId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the tv_btn and tv_btn_no_error clicks to
        // onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_exercise_clean_wrong_result;
    }

    private void showShareDialog() {
        // Dialog type 7 reports the chosen share target as a position: 1 is WeChat, 2 is WeChat
        // moments, 3 is QQ and 4 is QQ Zone. Only the two QQ targets also get the image URL, and
        // any other position does nothing.
        MyDialog.getInstance(7)
                .showShareDialog(getSupportFragmentManager(), position -> {
                    switch (position) {
                        case 1:
                            ShareUtil.shareToWeChat(this, shareTitle, shareSummary, shareUrl);
                            break;
                        case 2:
                            ShareUtil.shareToWeChatCircle(this, shareTitle, shareSummary, shareUrl);
                            break;
                        case 3:
                            ShareUtil.shareToQQ(this, shareTitle, shareSummary, shareUrl, shareImageUrl);
                            break;
                        case 4:
                            ShareUtil.shareToQQZone(this, shareTitle, shareSummary, shareUrl, shareImageUrl);
                            break;
                    }
                });
    }

    @OnClick({R.id.tv_btn, R.id.tv_btn_no_error})
    public void onViewClicked(View view) {
        // tv_btn reopens ExerciseActivity in review-result mode keyed by the result's info_id.
        // tv_btn_no_error posts "event_close_wrong_book" on the default EventBus for other
        // subscribers. Both buttons then close this screen.
        switch (view.getId()) {
            case R.id.tv_btn: {
                ExerciseActivity.start(this, testId, ExerciseActivity.START_TYPE_FOR_REVIEW_RESULT, resultBean.result.info_id, fromWhere);
                finish();
                break;
            }
            case R.id.tv_btn_no_error: {
                EventBus.getDefault().post(new BaseBean("event_close_wrong_book"));
                finish();
                break;
            }
        }
    }

    @Override
    public void getTestResult(ExerciseResultBean resultBean, List<ExerciseAllListBean> dataList) {

    }

    @Override
    public void getTestNewResult(ExerciseResultBean resultBean) {
        // A null result leaves the screen and resultBean unchanged.
        if (resultBean != null) {
            ExerciseCleanWrongResultActivity.this.resultBean = resultBean;
            // 没有错误的情况
            if (resultBean.result.errors == null || resultBean.result.errors.size() == 0) {
                ivBg.setVisibility(View.GONE);
                llTop.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                tvWrongCount.setVisibility(View.GONE);
                recycleView.setVisibility(View.GONE);

                ivBgNoError.setVisibility(View.VISIBLE);
                llNoError.setVisibility(View.VISIBLE);

                titleBar.setLeftImageResource(R.mipmap.icon_vote_wrong_black);
                tvSpeedTimeNoError.setText("用时：" + this.resultBean.result.spend_time);
            } else {
                // The error branch shows the cleared total, the time spent and the wrong-word
                // count taken from errors.size(). The retry button appears only here.
                tvCleanCount.setText("成功消灭" + this.resultBean.result.total_cleared + "个错词");
                tvSpeedTime.setText("用时：" + this.resultBean.result.spend_time);
                tvWrongCount.setText("错误单词" + resultBean.result.errors.size() + "个");
                tvBtn.setVisibility(View.VISIBLE);
                showListData(this.resultBean.result.errors);
                // A spacer footer is appended below the list rows.
                adapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.layout_bottom_space, null));

            }

            // The red-bag icon appears only when show_icon is 1 and points is nonzero. For
            // example, show_icon 1 with points 0.0 hides it, and so does show_icon 0 with points
            // 5.
            if (resultBean.points_info.show_icon == 1 && resultBean.points_info.points != 0.0f) {
                titleBar.setRightImageResource(R.mipmap.icon_exercise_result_red_bag);
            } else {
                titleBar.setRightImageGone();
            }

            // Right rate, duration and points are sent to the presenter, and the reply comes back
            // through getShareInfo.
            Map<String, Object> params = new HashMap<>();
            params.put("right_rate", this.resultBean.result.right_rate);
            params.put("duration", this.resultBean.result.duration);
            params.put("points", this.resultBean.points_info.points);
            mPresenter.getShareInfo(params);
        }
    }

    private void clickGiftBtn(float points) {
        // When points is zero, dialog type 9 tells the user there is no gift. Its decline action
        // reopens ExerciseActivity in mode "12" with test_sheet_id and finishes this screen.
        if (points == 0) {
            MyDialog myDialog = MyDialog.getInstance(9);
            myDialog.showNoGiftDialog(getSupportFragmentManager(), resultBean.points_info.points_title, new MyDialog.OnGetGiftClickListener() {
                @Override
                public void onGetGiftClicker() {

                }

                @Override
                public void onNoGetGiftClicker() {
                    ExerciseActivity.start(ExerciseCleanWrongResultActivity.this, testId, "12", resultBean.result.test_sheet_id, fromWhere);
                    myDialog.dismiss();
                    finish();
                }
            });
        } else {
            // When points is nonzero, dialog type 8 offers the gift. Accepting it sends the
            // result's exchange_token to the presenter to redeem.
            MyDialog myDialog = MyDialog.getInstance(8);
            myDialog.showGiftDialog(getSupportFragmentManager(), resultBean.points_info.points_title, new MyDialog.OnGetGiftClickListener() {
                @Override
                public void onGetGiftClicker() {
                    Map<String, Object> params = new HashMap<>();
                    params.put("exchange_token", resultBean.points_info.exchange_token);
                    mPresenter.getExchangePoint(params);
                    // The icon is hidden right away, before the presenter replies, so the gift
                    // cannot be opened again from the title bar.
                    titleBar.setRightImageGone();
                    myDialog.dismiss();
                }

                @Override
                public void onNoGetGiftClicker() {

                }
            });
        }
    }

    @Override
    public void getShareInfo(ShareInfoBean shareInfoBean) {
        // Copies the share title, description, URL and image URL from the reply's share_info.
        shareTitle = shareInfoBean.share_info.title;
        shareSummary = shareInfoBean.share_info.description;
        shareUrl = shareInfoBean.share_info.url;
        shareImageUrl = shareInfoBean.share_info.img_url;
    }

    @Override
    public void getExchangePoint(ExerciseResultBean.PointInfoBean pointInfo) {

    }
}
