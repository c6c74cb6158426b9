/*
 * Shows the outcome of one practice test: the user's avatar and name, the counts of items and
 * question types, the time spent, and a list of wrongly answered entries. start() passes the test
 * id as an Intent extra. initView() reads it, and initData() asks the presenter for the result,
 * which comes back through getTestNewResult(). That callback stores the result bean that later
 * clicks rely on. It also switches the guide image, the no-error panel, the collect button and the
 * red-bag icon, and fills the list. The collect button and the gift dialog send their requests
 * back through the same presenter.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseListActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.adapter.PracticeResultAdapter;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExerciseAllListBean;
import com.mirira.bean.ExerciseResultBean;
import com.mirira.bean.ShareInfoBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.classroom.study.ExerciseResultContract;
import com.mirira.module.classroom.study.ExerciseResultModel;
import com.mirira.module.classroom.study.ExerciseResultPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习结果
 */
public class ExercisePracticeResultActivity extends BaseListActivity<ExerciseResultPresenter, ExerciseResultModel, PracticeResultAdapter, ExerciseAllListBean> implements ExerciseResultContract.View, ExerciseResultContract.CollectView {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_word_count)
    TextView tvWordCount;
    @BindView(R.id.tv_practice_type)
    TextView tvPracticeType;
    @BindView(R.id.tv_practice_time)
    TextView tvPracticeTime;
    @BindView(R.id.top_ll)
    LinearLayout topLl;
    @BindView(R.id.sd_avatar)
    SimpleDraweeView sdAvatar;
    @BindView(R.id.top_rl)
    ConstraintLayout topRl;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.recycle_view)
    SwipeRecyclerView recycleView;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.ll_no_error)
    LinearLayout llNoError;
    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    /**
     * Test id from the launching Intent; it is 0 when the extra is absent.
     */
    private int testId;
    /**
     * The last result passed to getTestNewResult(). The collect click and both gift dialogs read
     * it, so a result must have arrived before they are used.
     */
    private ExerciseResultBean resultBean;

    /**
     * Opens the screen for one test. The "testId" key must match the key read in initView().
     */
    public static void start(Context context, int testId) {
        Intent starter = new Intent(context, ExercisePracticeResultActivity.class);
        starter.putExtra("testId", testId);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_exercise_practice_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the @OnClick handler to the views in this
        // activity's window.
        ButterKnife.bind(this);
    }

    /**
     * 初始化view内容
     */
    @Override
    public void initView() {
        mMultipleStateView.setFitsSystemWindows(false);
        testId = getIntent().getIntExtra("testId", 0);
        // The avatar and name come from the app-wide user info, not from the test result.
        sdAvatar.setImageURI(QjyApp.getUserInfo().user.avatar);
        name.setText(QjyApp.getUserInfo().user.name);
    }

    /**
     * 返回recyclerview
     */
    @Override
    public RecyclerView getRecyclerView() {
        return recycleView;
    }

    /**
     * 返回adapter
     */
    @Override
    public PracticeResultAdapter getAdapter() {
        return new PracticeResultAdapter(null);
    }

    /**
     * 返回LayoutManager, 默认是LinearLayoutManager
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }
    @Override
    protected void initData() {
        // The result arrives later through getTestNewResult(). testId is the value that initView()
        // stored.
        mPresenter.getTestResult(testId);
    }

    @OnClick({R.id.tv_btn, R.id.iv_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                // Requests collection of this sheet's wrong words. getTestNewResult() shows this
                // button when show_collect_words is 1, and it has stored resultBean by then.
                Map map = new HashMap();
                map.put("test_sheet_id", resultBean.result.test_sheet_id);
                mPresenter.collectTestWord(map);
                break;
            case R.id.iv_guide:
                // Tapping the guide overlay only hides it; the seen flag was already written when
                // the guide was shown.
                ivGuide.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 结果
     */
    @Override
    public void getTestNewResult(ExerciseResultBean resultBean) {
        // Stored before the null check, so a null result also replaces the previous one.
        this.resultBean = resultBean;
        if (resultBean != null) {
            if (resultBean.result.errors != null && resultBean.result.errors.size() != 0) {
                //有错误提示的, 引导图只显示一次
                String flag = MMKV.defaultMMKV().decodeString("exercise_practice_guide");
                // The first result with errors finds no "1" flag, writes it and shows the guide.
                // Later results read "1" and leave the guide as it is.
                if (!"1".equals(flag)) {
                    MMKV.defaultMMKV().encode("exercise_practice_guide", "1");
                    ivGuide.setVisibility(View.VISIBLE);
                }
            } else {
                //答案全对（"result.errors" 字段返回空）时，刚好帮您记住了  图标
                llNoError.setVisibility(View.VISIBLE);
                recycleView.setVisibility(View.GONE);
            }
            if (resultBean.result.show_collect_words == 1) {
                tvBtn.setVisibility(View.VISIBLE);
            }
            // Counts get a unit suffix. For example, total_node 12 shows as "12个" and
            // total_question_type 3 shows as "3种". spend_time is shown as it arrives.
            tvWordCount.setText(resultBean.result.total_node + "个");
            tvPracticeType.setText(resultBean.result.total_question_type + "种");
            tvPracticeTime.setText(resultBean.result.spend_time);
            // The list is filled even when errors is null or empty, though it was hidden above in
            // that case.
            showListData(resultBean.result.errors);
            // The icon needs both show_icon 1 and non-zero points. For example, show_icon 1 with
            // points 0 takes the else branch and hides it.
            if (resultBean.points_info.show_icon == 1 && resultBean.points_info.points != 0) {
                //有积分, 显示红包
                titleBar.setRightImageResource(R.mipmap.icon_exercise_result_red_bag);
                // Only a tap whose id is the title bar's right image opens a dialog. Points are
                // read from the field at tap time, so the newest stored result decides which
                // dialog appears.
                titleBar.setOnRightClickListener(v -> {
                    //点击红包弹框
                    if (v.getId() == R.id.iv_common_head_right) {
                        //领取
                        clickGiftBtn(this.resultBean.points_info.points);
                    }
                });
            } else {
                // 没有红包就隐藏红包
                titleBar.setRightImageGone();
            }

        }
    }

    /**
     * Presenter callback for the collect request. Hiding the button stops another collect request
     * from this screen.
     */
    @Override
    public void collectWrongWord() {
        ToastUtils.showCenterToast("收藏成功");
        tvBtn.setVisibility(View.GONE);
    }

    @Override
    public void getExchangePoint(ExerciseResultBean.PointInfoBean bean) {

    }

    @Override
    public void getShareInfo(ShareInfoBean bean) {

    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    public void getTestResult(ExerciseResultBean bean, List<ExerciseAllListBean> list) {

    }

    @Override
    public void loadPageListData(int page) {

    }

    @Override
    public void refreshComplete() {

    }

    /**
     * When points is 0, it uses MyDialog.getInstance(9) with the no-gift dialog, whose only action
     * dismisses it. Any other value uses getInstance(8) with the gift dialog. Both dialogs show
     * points_title from the stored result.
     */
    private void clickGiftBtn(float points) {
        if (points == 0) {
            //已领取
            MyDialog mutualDialog = MyDialog.getInstance(9);
            mutualDialog.showNoGiftDialog(getSupportFragmentManager(), resultBean.points_info.points_title, new MyDialog.OnGetGiftClickListener() {
                @Override
                public void onGetGiftClicker() {

                }

                @Override
                public void onNoGetGiftClicker() {
                    mutualDialog.dismiss();
                }
            });

        } else {
            MyDialog mutualDialog = MyDialog.getInstance(8);
            mutualDialog.showGiftDialog(getSupportFragmentManager(), resultBean.points_info.points_title, new MyDialog.OnGetGiftClickListener() {
                @Override
                public void onGetGiftClicker() {
                    // 用 exchange_token 请求接口领取积分
                    Map<String, Object> map = new HashMap<>();
                    // Sends exchange_token to redeem the points. The red-bag icon is hidden at
                    // once, before any reply, so it cannot be tapped again.
                    map.put("exchange_token", resultBean.points_info.exchange_token);
                    mPresenter.getExchangePoint(map);
                    titleBar.setRightImageGone();
                    mutualDialog.dismiss();
                }

                @Override
                public void onNoGetGiftClicker() {

                }
            });
        }
    }
}
