/*
 * Shows share cards in a scaled pager and lets the user share the visible card as an image.
 * Loading is chained: initData requests backgrounds, showBgList stores them and asks for daily or
 * whole-book data, and the data callback builds one card per background. The root colour follows
 * the selected page by index into bgList, so the adapter's pages match bgList in count and order.
 * Sharing crops the current card, hands its file to the chosen platform, then asks for a reward
 * that is shown only when points are positive.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_base.utils.ListUtil;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.ShareBgBean;
import com.mirira.bean.ShareDataBookBean;
import com.mirira.bean.ShareDataDayBean;
import com.mirira.bean.ShareDataModel;
import com.mirira.bean.ShareDataRewardBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.newstudyflow.NewStudyFlowContract;
import com.mirira.module.newstudyflow.NewStudyFlowModel;
import com.mirira.module.newstudyflow.NewStudyFlowPresenter;
import com.mirira.utils.ShareUtil;
import com.mirira.view.ScaleTextView;
import com.mirira.view.transformer.MyTransformer;
import com.mirira.viewpager.SharePagerAdapter;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享
 */

public class ShareActivity extends BaseActivity<NewStudyFlowPresenter, NewStudyFlowModel> implements NewStudyFlowContract.ShareView {

    @BindView(R.id.view_pager)
    UltraViewPager viewPager;
    @BindView(R.id.tv_share)
    ScaleTextView tvShare;
    @BindView(R.id.constraint_root)
    ConstraintLayout constraintRoot;

    //多屏幕模式下page的宽度占比
    private final float multiScreen = 0.75f;
    //page的高宽比
    private  final float aspectRatio = 1.78f;

    /**
     * Set by showBgList and null until backgrounds arrive; the page listener and both data
     * callbacks read it.
     */
    private List<ShareBgBean> bgList;
    /**
     * Null until a data callback runs with a non-empty background list; the share flow checks it
     * before cropping.
     */
    private SharePagerAdapter sharePagerAdapter;

    private int pageType;
    private String planId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_share;
    }

    /**
     *
     * @param pageType    1为每日数据分享，其他为整本数据分享
     * @param planId       要分享数据的计划
     */

    public static void start(Context context, int pageType, String planId) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("planId", planId);
        context.startActivity(intent);
    }

    @Override
    protected void initViewAndEvents() {
        mMultipleStateView.setFitsSystemWindows(false);
        //按屏幕宽度计算ViewPager高度
        int heightOfScreen = (int) (DeviceUtil.getScreenWidth(QjyApp.getContext()) * multiScreen * aspectRatio);

        viewPager.setMultiScreen(multiScreen);
        //设置翻页transformer
        viewPager.setPageTransformer(false, new MyTransformer());

        // For a screen width of 1080, the height is 1080 × 0.75 × 1.78 = 1441.8, truncated to
        // 1441. Each page therefore keeps a 1.78 height-to-width ratio at three quarters of the
        // width.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, heightOfScreen);
        viewPager.setLayoutParams(layoutParams);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The colour is stored without a leading hash, so "ff8c00" becomes "#ff8c00";
                // Color.parseColor throws on text that is not a colour.
                constraintRoot.setBackgroundColor(Color.parseColor("#" + bgList.get(i).color));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {
        // When the extra is missing the value defaults to 1, which requests the daily data.
        pageType = getIntent().getIntExtra("pageType", 1);
        planId = getIntent().getStringExtra("planId");

        mPresenter.getShareBg();
    }


    @OnClick({R.id.iv_close, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();

                break;
            case R.id.tv_share:
                //判断选中分享类型   并截屏

                MyDialog.getInstance(7).showShareDialog(getSupportFragmentManager(), type -> {
                    // Backgrounds or data may not have arrived yet. Without an adapter there is no
                    // card to crop, so the dialog is dismissed and nothing is shared.
                    if (sharePagerAdapter == null) {
                        dismissDialog();
                        return;
                    }
                    //截屏
                    sharePagerAdapter.cropCreen(viewPager.getCurrentItem());

                    // Only types 1 to 4 send the image; the reward request and the dismissal below
                    // run for every type.
                    switch (type) {
                        case 1:
                            //微信
                            ShareUtil.sharePicToWeChat(this, sharePagerAdapter.getFiePath());
                            break;
                        case 2:
                            //朋友圈

                            ShareUtil.sharePicToWeChatCircle(this, sharePagerAdapter.getFiePath());
                            break;
                        case 3:
                            //QQ

                            ShareUtil.sharePicToQQ(this, sharePagerAdapter.getFiePath());

                            break;
                        case 4:
                            //QQ空间

                            ShareUtil.sharePicToQQZone(this, sharePagerAdapter.getFiePath());

                            break;
                    }

                    // Requested once per share tap; getRewardDataSuccess decides whether anything
                    // is shown.
                    mPresenter.getShareDataDayReward();

                    dismissDialog();
                });


                break;
        }
    }

    /**
     * 分享背景
     *
     * @param bgList
     */
    @Override
    public void showBgList(List<ShareBgBean> bgList) {

        this.bgList = bgList;
        // An empty list leaves the root background as it was, but the data request below still
        // goes out.
        if (!ListUtil.isEmpty(bgList)) {
            constraintRoot.setBackgroundColor(Color.parseColor("#" + this.bgList.get(0).color));
        }


        //判断分享类型  1 为日数据；其他为整本数据

        if (pageType == 1) {
            //每日分享
            mPresenter.getShareDataDay(planId);
        } else {
            //整本分享
            mPresenter.getShareDataBook(planId);
        }

    }

    /**
     * 分享每日数据
     *
     * @param dayBean
     */
    @Override
    public void showShareDataDay(ShareDataDayBean dayBean) {
        // Each background becomes one type-1 card holding the same day data. Two backgrounds give
        // two pages with the same stats on different images; with no backgrounds, no adapter is
        // set.
        if (!ListUtil.isEmpty(bgList)) {
            List<ShareDataModel> dataModels = new ArrayList<>();
            for (ShareBgBean bgBean : bgList) {

                ShareDataModel dataModel = new ShareDataModel();
                dataModel.type = 1;
                dataModel.bgUrl = bgBean.image;
                dataModel.dayBean = dayBean;
                dataModels.add(dataModel);

            }
            sharePagerAdapter = new SharePagerAdapter(this, dataModels);
            viewPager.setAdapter(sharePagerAdapter);

        }
    }

    /**
     * 分享每本数据
     *
     * @param bookBean
     */
    @Override
    public void showShareDataBook(ShareDataBookBean bookBean) {

        // Same as the daily path, but with type 2 and the book data.
        if (!ListUtil.isEmpty(bgList)) {
            List<ShareDataModel> dataModels = new ArrayList<>();
            for (ShareBgBean bgBean : bgList) {

                ShareDataModel dataModel = new ShareDataModel();
                dataModel.type = 2;
                dataModel.bgUrl = bgBean.image;
                dataModel.bookBean = bookBean;
                dataModels.add(dataModel);

            }
            sharePagerAdapter = new SharePagerAdapter(this, dataModels);
            viewPager.setAdapter(sharePagerAdapter);

        }

    }

    @Override
    public void getRewardDataSuccess(ShareDataRewardBean bean) {
        // points arrives as text: "0" or "0.0" shows nothing, while "5" opens the reward dialog
        // with that text.
        if (Double.parseDouble(bean.points_info.points) > 0) {
            MyDialog.getInstance(17).showShareRewardDialog(getSupportFragmentManager(), bean.points_info.points);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean bean) {
        // Only the share-success message is handled; other messages on the bus are ignored here.
        switch (bean.msgType) {
            case "event_share_success":
                ToastUtils.showCenterToast("分享成功");
                break;
        }
    }
}
