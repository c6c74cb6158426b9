/*
 * Shows one exchange record, loaded by order id from the presenter. It fills in status, times,
 * delivery and coupon details according to the record's status and the gift type passed in. The
 * three intent extras are read in initViewAndEvents, before initData sends the request. The title
 * bar's back button and the system back key act the same way: when isBackToRecord is set they open
 * the record list before finishing, so after a new exchange the user lands in the list instead of
 * the store.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.ExchangeRecordIDetailBean;
import com.mirira.module.store.StoreContract;
import com.mirira.module.store.StoreModel;
import com.mirira.module.store.StorePresenter;

public class ExchangeRecordDetailActivity extends BaseActivity<StorePresenter, StoreModel> implements StoreContract.ExchangeDetailView {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_product_img)
    SimpleDraweeView ivProductImg;
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.tv_product_money)
    TextView tvProductMoney;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pass_time)
    TextView tvPassTime;
    @BindView(R.id.tv_receive_info)
    TextView tvReceiveInfo;
    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;
    @BindView(R.id.tv_express_num)
    TextView tvExpressNum;
    @BindView(R.id.constraintLayout_expressage)
    ConstraintLayout constraintLayoutExpressage;
    @BindView(R.id.constraintLayout_expressage_bottom)
    ConstraintLayout constraintLayoutExpressageBottom;
    @BindView(R.id.tv_reject_reason)
    TextView tvRejectReason;
    @BindView(R.id.constraintLayout_reject_reason)
    ConstraintLayout constraintLayoutRejectReason;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.constraintLayout_exchange_info)
    ConstraintLayout constraintLayoutExchangeInfo;

    private String orderId;
    /**
     * Passed in rather than read from the record. A value of 1 selects the delivery layout. Any
     * other value, including -1 when the extra is absent, is treated as the coupon case in status
     * 2.
     */
    private int goodType;
    private boolean isBackToRecord;

    public static void start(Context context, String orderId, int giftType, boolean isBackToRecord) {
        Intent intent = new Intent(context, ExchangeRecordDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("goodType", giftType);
        intent.putExtra("isBackToRecord", isBackToRecord);
        context.startActivity(intent);
    }

    @Override
    protected void initViewAndEvents() {
        // Read here rather than in initData, so orderId is already set when initData sends the
        // detail request.
        orderId = getIntent().getStringExtra("orderId");
        goodType = getIntent().getIntExtra("goodType", -1);
        isBackToRecord = getIntent().getBooleanExtra("isBackToRecord", false);
        // Repeats onBackPressed, so both ways of going back lead to the same place.
        titleBar.setOnLeftClickListener(view -> {
            if (isBackToRecord) {
                ExchangeRecordActivity.start(ExchangeRecordDetailActivity.this);
            }
            finish();
        });
    }

    @Override
    protected void initData() {
        mPresenter.getExchangeRecordDetail(orderId);
    }

    @Override
    public void showExchangeDetail(ExchangeRecordIDetailBean detailBean) {
        tvCreateTime.setText("申请时间：" + detailBean.created_at);
        // Image and title come from the first form item, so the record needs at least one.
        ImageLoaderManager.display(ivProductImg, detailBean.form_items.get(0).gift_info.image_small_url);
        tvProductTitle.setText(detailBean.form_items.get(0).gift_info.title);

        // Status 1 is pending review, 2 is approved and 3 is rejected, as the status labels and
        // the fields each branch sets show. Any other value leaves only the creation time, image
        // and title filled.
        if (detailBean.status == 1) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("申请审核中");
            if (goodType == 1) {
                constraintLayoutExpressage.setVisibility(View.VISIBLE);
                // Hides the bottom express block while pending, so only the receiver line of the
                // delivery layout shows.
                constraintLayoutExpressageBottom.setVisibility(View.GONE);
                tvReceiveInfo.setText(detailBean.receiver_name + "  " + detailBean.receiver_mobile + "  " + detailBean.receiver_area + detailBean.receiver_street);
            }

        } else if (detailBean.status == 2) {
            tvProductMoney.setVisibility(View.VISIBLE);
            // Appends a counter suffix to the points amount; for example, 300 becomes "300个".
            tvProductMoney.setText(detailBean.points_amount + "个");

            tvPassTime.setVisibility(View.VISIBLE);
            tvPassTime.setText("通过时间：" + detailBean.reviewed_at);
            if (goodType == 1) {
                constraintLayoutExpressage.setVisibility(View.VISIBLE);
                tvReceiveInfo.setText(detailBean.receiver_name + "  " + detailBean.receiver_mobile + "  " + detailBean.receiver_area + detailBean.receiver_street);

                // When there is no tracking number, both the number and the company show the same
                // placeholder. form_express itself must not be null for delivered gifts.
                if (TextUtils.isEmpty(detailBean.form_express.express_sn)) {
                    tvExpressNum.setText("暂无");
                    tvExpressCompany.setText("暂无");
                } else {
                    tvExpressNum.setText(detailBean.form_express.express_sn);
                    tvExpressCompany.setText(detailBean.form_express.company_name);
                }
            } else {
                constraintLayoutExchangeInfo.setVisibility(View.VISIBLE);
                // Joins the coupon's start and end with a hyphen after a fixed label; coupon_info
                // must be present for non-delivery gifts.
                tv3.setText("代金券有效期" + detailBean.coupon_info.begin_at + "-" + detailBean.coupon_info.finish_at);
            }

        } else if (detailBean.status == 3) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("申请驳回");

            constraintLayoutRejectReason.setVisibility(View.VISIBLE);
            // Shows the reviewer's note as the reject reason. The reject time reuses the pass-time
            // view with a different label.
            tvRejectReason.setText(detailBean.review_note);

            tvPassTime.setVisibility(View.VISIBLE);
            tvPassTime.setText("驳回时间：" + detailBean.reviewed_at);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_exchange_record_detail;
    }

    @Override
    public void onBackPressed() {
        if (isBackToRecord) {
            ExchangeRecordActivity.start(this);
        }
        finish();
    }
}
