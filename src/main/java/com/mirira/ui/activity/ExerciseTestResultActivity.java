/*
 * Shows a test-result screen: initView reads the test id and an origin string from the launching
 * intent, initData asks the presenter for the result, and getTestNewResult fills the header, the
 * counts, the rank row and the list of wrong items. Once a result arrives, it asks for share info
 * using the rate, duration and points, and getShareInfo stores the four share fields that
 * showShareDialog later reads. The title-bar actions open a points dialog or the share dialog. The
 * bottom button either shares or opens ExerciseActivity. An EventBus subscriber and a LiveEventBus
 * observer let other screens close or reload this one. resultBean is read by almost every handler
 * and stays null until the first result arrives.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mirafen.lib_base.utils.LiveEventBus;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.ExerciseResultNewAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExerciseAllListBean;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.bean.ShareInfoBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.classroom.study.ExerciseResultContract;
import com.mirira.module.classroom.study.ExerciseResultModel;
import com.mirira.module.classroom.study.ExerciseResultPresenter;
import com.mirira.utils.ShareUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Supplies BaseListActivity with the recycler view, a vertical layout manager and the adapter, but
 * no refresh layout. List rows are set only from getTestNewResult, because the paging and refresh
 * hooks below do nothing.
 */
public class ExerciseTestResultActivity extends BaseListActivity<ExerciseResultPresenter, ExerciseResultModel, ExerciseResultNewAdapter, ExerciseAllListBean> implements ExerciseResultContract.View {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_kill_left)
    TextView tvKillLeft;
    @BindView(R.id.tv_rank_right)
    TextView tvRankRight;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.right_rate)
    TextView rightRate;
    @BindView(R.id.tv_right_rate)
    TextView tvRightRate;
    @BindView(R.id.cl_right)
    ConstraintLayout clRight;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.result_new_top)
    ConstraintLayout resultNewTop;
    @BindView(R.id.iv_exam_bg)
    ImageView ivExamBg;
    @BindView(R.id.tv_answer_time)
    TextView tvAnswerTime;
    @BindView(R.id.tv_right_count)
    TextView tvRightCount;
    @BindView(R.id.tv_answer_count)
    TextView tvAnswerCount;
    @BindView(R.id.tv_wrong_count)
    TextView tvWrongCount;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.recycle_view)
    SwipeRecyclerView recycleView;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.rl_recycle_bottom)
    RelativeLayout rlRecycleBottom;
    @BindView(R.id.rl_rank)
    RelativeLayout rlRank;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.view_space)
    View viewSpace;
    @BindView(R.id.tv_notice)
    TextView tvNotice;


    /**
     * Read from the "testId" extra and 0 if absent. It is used for the result request, the reload,
     * the rank list and every ExerciseActivity launch.
     */
    private int testId;
    /**
     * Null until getTestNewResult receives a non-null bean. onViewClicked returns early while it
     * is null.
     */
    private ExerciseResultBean resultBean;
    private ExerciseResultNewAdapter exerciseResultNewAdapter;
    /**
     * Origin string from the intent. "2" and "10" choose the notice text when there are no errors,
     * and it is passed on unchanged to ExerciseActivity.
     */
    private String fromWhere;
    /**
     * These four share fields stay null until getShareInfo runs, and showShareDialog passes them
     * on as they are at click time.
     */
    private String shareTitle;
    private String shareSummary;
    private String shareUrl;
    private String shareImageUrl;


    /**
     * Puts the extras under the same "testId" and "fromWhere" keys that initView reads back.
     */
    public static void start(Context context, int testId, String fromWhere) {
        Intent intent = new Intent(context, ExerciseTestResultActivity.class);
        intent.putExtra("testId", testId);
        intent.putExtra("fromWhere", fromWhere);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_exercise_result_new;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recycleView;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Keeps the adapter in a field because getTestNewResult later replaces its data. A tapped row
     * opens WordNewDetailActivity with the ids of all rows as strings, the tapped position and 8.
     * For example, rows with ids 31 and 45 and a tap on the second give ["31","45"] and position
     * 1.
     */
    @Override
    public ExerciseResultNewAdapter getAdapter() {
        exerciseResultNewAdapter = new ExerciseResultNewAdapter(null);
        exerciseResultNewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ArrayList<String> list = new ArrayList<>();
                for (ExerciseAllListBean recordListBean : exerciseResultNewAdapter.getData()) {
                    list.add("" + recordListBean.id);
                }
                WordNewDetailActivity.start(ExerciseTestResultActivity.this, list, position, 8);
            }
        });
        return exerciseResultNewAdapter;
    }

    /**
     * No pull-to-refresh layout is used on this screen.
     */
    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    public void loadPageListData(int nextPageNum) {
    }

    /**
     * The result is shown through getTestNewResult, and this list-style callback does nothing
     * here.
     */
    @Override
    public void getTestResult(ExerciseResultBean resultBeans, List<ExerciseAllListBean> list) {

    }

    @Override
    public void refreshComplete() {
    }


    @Override
    protected void initData() {
        // testId must already be set by initView, or the request is sent with 0. The answer comes
        // back through getTestNewResult.
        mPresenter.getTestResult(testId);
        // 退出，跳转到题目详情
        LiveEventBus.get().with("event_exercise_result_to_detail").observe(this, o -> {
            // The observer is bound to this activity's lifecycle. It reads resultBean for the
            // sheet id, then finishes so this screen is not left on the back stack.
            ExerciseActivity.start(ExerciseTestResultActivity.this, testId, "12", resultBean.result.test_sheet_id, fromWhere);
            finish();
        });
    }

    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
        // Defaults to 0 when the extra is missing.
        testId = getIntent().getIntExtra("testId", 0);
        fromWhere = getIntent().getStringExtra("fromWhere");

        titleBar.setCenterString(QjyApp.getUser_2().name+"的测验报告");
        // The title bar reports which right-side view was tapped. The icon opens the points dialog
        // with the current points, and the text opens the share dialog.
        titleBar.setOnRightClickListener(v -> {
            switch (v.getId()) {
                case R.id.iv_common_head_right:
                    clickGiftBtn(resultBean.points_info.points);
                    break;
                case R.id.tv_common_head_right:
                    showShareDialog();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated views and the onViewClicked handlers through the generated
        // ExerciseTestResultActivity_ViewBinding.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Ignores a null bean. Otherwise it stores the bean first, so later clicks and dialogs can
     * read it. An empty error list makes the button share and shows the notice, whose text is
     * chosen by fromWhere ("2" or "10"; any other value leaves the text unchanged). Any errors
     * make the button lead to practice and hide the notice.
     */
    @Override
    public void getTestNewResult(ExerciseResultBean resultBean) {
        if (resultBean != null) {
            ExerciseTestResultActivity.this.resultBean = resultBean;
            if (resultBean.result.errors.size() == 0) {
                tvBtn.setText("炫耀成绩");
                tvNotice.setVisibility(View.VISIBLE);
                if (fromWhere.equals("2")) {
                    tvNotice.setText("优秀哦，继续保持~");
                } else if (fromWhere.equals("10")) {
                    tvNotice.setText("错词全部消灭了，优秀~");
                }
            } else {
                tvBtn.setText("消灭错词");
                tvNotice.setVisibility(View.GONE);
            }
            // Replaces the adapter rows with the error list and redraws it.
            exerciseResultNewAdapter.setNewData(resultBean.result.errors);
            exerciseResultNewAdapter.notifyDataSetChanged();

            // The gift icon appears only when show_icon is 1 and points is non-zero. For example,
            // show_icon 1 with points 0 hides it.
            if (resultBean.points_info.show_icon == 1 && resultBean.points_info.points != 0) {
                titleBar.setRightImageResource(R.mipmap.icon_exercise_result_red_bag);
            } else {
                titleBar.setRightImageGone();
            }

            // With 0, 1 or 2 errors the spacer view is hidden.
            if (resultBean.result.errors.size() <= 2) {
                viewSpace.setVisibility(View.GONE);
            }

            tvRightRate.setText(resultBean.result.right_rate + "%");
            tvName.setText(resultBean.result.title);
            tvTime.setText("答题用时：" + resultBean.result.spend_time);
            // A show_rank of 0 hides the rank row, and any other value shows the defeated count
            // and the rank number.
            if (resultBean.rank_info.show_rank == 0) {
                rlRank.setVisibility(View.GONE);
            } else {
                rlRank.setVisibility(View.VISIBLE);
                tvKillLeft.setText("当前击败：" + resultBean.rank_info.defeated_num + "人");
                tvRankRight.setText("当前排名：" + resultBean.rank_info.rank_no + "名");
            }

            tvAnswerTime.setText("答题用时：" + resultBean.result.spend_time);
            tvAnswerCount.setText("答题量：" + resultBean.result.total_question + "题");
            // Html.fromHtml renders the font tag, so only the number is coloured (green for
            // correct, orange below for wrong), and the surrounding text keeps the default colour.
            String right = "正确：<font color='#5BAD17'>" + resultBean.result.total_question_correct + "</font>题";
            tvRightCount.setText(Html.fromHtml(right));
            String wrong = "错误：<font color='#F96900'>" + resultBean.result.total_question_error + "</font>题";
            tvWrongCount.setText(Html.fromHtml(wrong));

            // The share request is built from the bean just stored. Its reply arrives in
            // getShareInfo.
            Map<String, Object> map = new HashMap<>();
            map.put("right_rate", ExerciseTestResultActivity.this.resultBean.result.right_rate);
            map.put("duration", ExerciseTestResultActivity.this.resultBean.result.duration);
            map.put("points", ExerciseTestResultActivity.this.resultBean.points_info.points);
            mPresenter.getShareInfo(map);
        }
    }

    /**
     * Copies the title, description, link and image link out of share_info for the next share
     * action.
     */
    @Override
    public void getShareInfo(ShareInfoBean shareInfoBean) {
        shareTitle = shareInfoBean.share_info.title;
        shareSummary = shareInfoBean.share_info.description;
        shareUrl = shareInfoBean.share_info.url;
        shareImageUrl = shareInfoBean.share_info.img_url;
    }

    @Override
    public void getExchangePoint(ExerciseResultBean.PointInfoBean pointInfoBean) {

    }

    /**
     * Runs on the main thread. "exercise_exit_for_finish" closes this screen, and
     * "exercise_exit_for_half" requests the result again so getTestNewResult repaints everything.
     * Other message types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMain(BaseBean bean) {
        switch (bean.msgType) {
            case "exercise_exit_for_finish":
                finish();
                break;
            case "exercise_exit_for_half":
                mPresenter.getTestResult(testId);
                break;
            default:
                break;
        }
    }


    /**
     * Both clicks need a result, so they do nothing until resultBean is set. The rank text opens
     * TestRankListActivity with the test id, class id and title. The button shares when there are
     * no errors and otherwise opens ExerciseActivity with the sheet id.
     */
    @OnClick({R.id.tv_rank_right, R.id.tv_btn})
    public void onViewClicked(View view) {
        if (resultBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_rank_right:
                TestRankListActivity.start(ExerciseTestResultActivity.this, testId, resultBean.rank_info.class_id, resultBean.result.title);
                break;
            case R.id.tv_btn:
                if (resultBean.result.errors.size() == 0) {
                    showShareDialog();
                } else {
                    ExerciseActivity.start(ExerciseTestResultActivity.this, testId, "12", resultBean.result.test_sheet_id, fromWhere);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击领取奖励
     * 积分为0时弹出无奖励弹窗，否则弹出领取奖励弹窗
     */
    private void clickGiftBtn(float percent) {
        // The argument is points_info.points from the title-bar handler. In dialog type 9 only the
        // decline callback acts: it opens ExerciseActivity, dismisses the dialog and finishes this
        // screen.
        if (percent == 0) {
            MyDialog myDialog = MyDialog.getInstance(9);
            myDialog.showNoGiftDialog(getSupportFragmentManager(), resultBean.points_info.points_title, new MyDialog.OnGetGiftClickListener() {
                @Override
                public void onGetGiftClicker() {

                }

                @Override
                public void onNoGetGiftClicker() {
                    ExerciseActivity.start(ExerciseTestResultActivity.this, testId, "12", resultBean.result.test_sheet_id, fromWhere);
                    myDialog.dismiss();
                    finish();
                }
            });
        } else {
            // In dialog type 8, accepting sends exchange_token to the presenter. It then hides the
            // gift icon and dismisses at once, without waiting for the getExchangePoint reply.
            MyDialog myDialog = MyDialog.getInstance(8);
            myDialog.showGiftDialog(getSupportFragmentManager(), resultBean.points_info.points_title, new MyDialog.OnGetGiftClickListener() {
                @Override
                public void onGetGiftClicker() {
                    Map<String, Object> map = new HashMap<>();
                    map.put("exchange_token", resultBean.points_info.exchange_token);
                    mPresenter.getExchangePoint(map);
                    titleBar.setRightImageGone();
                    myDialog.dismiss();
                }

                @Override
                public void onNoGetGiftClicker() {

                }
            });
        }
    }

    /**
     * Dialog type 7 returns a target code: 1 WeChat, 2 WeChat moments, 3 QQ, 4 QQ Zone. Only the
     * QQ targets also get the image link, and any other code does nothing.
     */
    private void showShareDialog() {
        MyDialog.getInstance(7).showShareDialog(getSupportFragmentManager(), type -> {
            switch (type) {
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
                default:
                    break;
            }
        });
    }
}
