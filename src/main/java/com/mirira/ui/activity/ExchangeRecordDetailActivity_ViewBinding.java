/*
 * Assigns each of ExchangeRecordDetailActivity's sixteen annotated views from a root view. No
 * click listeners are set here, because the back handling is attached in the activity itself.
 * unbind nulls the same sixteen fields in the same order.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class ExchangeRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private ExchangeRecordDetailActivity target;

  public ExchangeRecordDetailActivity_ViewBinding(ExchangeRecordDetailActivity target) {
    // Uses the decor view as the root, so views anywhere in the window's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeRecordDetailActivity_ViewBinding(ExchangeRecordDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type. The quoted
    // field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'ivProductImg'", SimpleDraweeView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvProductMoney = Utils.findRequiredViewAsType(source, R.id.tv_product_money, "field 'tvProductMoney'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPassTime = Utils.findRequiredViewAsType(source, R.id.tv_pass_time, "field 'tvPassTime'", TextView.class);
    target.tvReceiveInfo = Utils.findRequiredViewAsType(source, R.id.tv_receive_info, "field 'tvReceiveInfo'", TextView.class);
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    target.tvExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_express_num, "field 'tvExpressNum'", TextView.class);
    // The express, reject-reason and exchange-info layouts bound here are the containers whose
    // visibility showExchangeDetail toggles per status.
    target.constraintLayoutExpressage = Utils.findRequiredViewAsType(source, R.id.constraintLayout_expressage, "field 'constraintLayoutExpressage'", ConstraintLayout.class);
    target.constraintLayoutExpressageBottom = Utils.findRequiredViewAsType(source, R.id.constraintLayout_expressage_bottom, "field 'constraintLayoutExpressageBottom'", ConstraintLayout.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
    target.constraintLayoutRejectReason = Utils.findRequiredViewAsType(source, R.id.constraintLayout_reject_reason, "field 'constraintLayoutRejectReason'", ConstraintLayout.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.constraintLayoutExchangeInfo = Utils.findRequiredViewAsType(source, R.id.constraintLayout_exchange_info, "field 'constraintLayoutExchangeInfo'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeRecordDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from keeping views after unbind. Any later access to
    // these fields in the activity would then hit null.
    target.titleBar = null;
    target.tvStatus = null;
    target.ivProductImg = null;
    target.tvProductTitle = null;
    target.tvProductMoney = null;
    target.tvCreateTime = null;
    target.tvPassTime = null;
    target.tvReceiveInfo = null;
    target.tvExpressCompany = null;
    target.tvExpressNum = null;
    target.constraintLayoutExpressage = null;
    target.constraintLayoutExpressageBottom = null;
    target.tvRejectReason = null;
    target.constraintLayoutRejectReason = null;
    target.tv3 = null;
    target.constraintLayoutExchangeInfo = null;
  }
}
