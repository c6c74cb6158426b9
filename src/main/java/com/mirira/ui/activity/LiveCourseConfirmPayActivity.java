/*
 * Shows a live-course order's confirm-and-pay screen. It counts down to the order's expiry and
 * lets the user pick the "WEIXIN" or "ALIPAY" pay type. The shared field map carries the order sn
 * and the chosen type: a pay click sends it to the presenter, and getOrderPaymentView passes the
 * returned credentials to PayUtil. Pay results arrive as PayMessageBean events; on success the
 * presenter is asked for the order status. getOrderStatusView then either opens the order detail
 * or asks the user to confirm and queries again. initData reads the bean that initViewAndEvents
 * loads from the intent, so the bean has to be loaded first.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_base.utils.DateUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.bean.LiveCoursePaymentBean;
import com.mirira.bean.OrderBean;
import com.mirira.bean.OrderPayStatusBean;
import com.mirira.bean.PayMessageBean;
import com.mirira.module.live.LiveContract;
import com.mirira.module.live.LiveModel;
import com.mirira.module.live.LivePresenter;
import com.mirira.pay.PayUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCourseConfirmPayActivity extends BaseActivity<LivePresenter, LiveModel> implements LiveContract.LiveCourseConfirmPayView {

    @BindView(R.id.title_bar)
    CommonTitleBar title_bar;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.title)
    TextView title;//订单标题 课程标题
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.price)
    TextView price;//(价格)
    @BindView(R.id.wechat_pay)
    TextView wechat_pay;
    @BindView(R.id.alias_pay)
    TextView alias_pay;
    @BindView(R.id.pay)
    TextView pay;
    /**
     * Created in initViewAndEvents and cancelled in onDestroy.
     */
    private CountDownTimer timer;

    private OrderBean bean;
    /**
     * Request parameters for the payment call. initData sets the type to "WEIXIN" by default and
     * clicks on the pay options switch it; getOrderPaymentView reads it again to choose the pay
     * path.
     */
    private Map<String, Object> map = new HashMap<>();


    /**
     * The order goes in as a Serializable extra under "bean", the same key initViewAndEvents reads
     * it back with.
     */
    public static void start(Context context, OrderBean bean) {
        Intent intent = new Intent(context, LiveCourseConfirmPayActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_live_course_confirm_pay;
    }

    @Override
    protected void initViewAndEvents() {
        bean = (OrderBean) getIntent().getSerializableExtra("bean");
        // The title bar's back action and the system back button both go through the leavePay
        // confirmation instead of closing directly.
        title_bar.setOnLeftClickListener(clickView -> leavePay());
        title.setText(bean.title);
        order_num.setText(bean.order_sn);
        price.setText("¥" + bean.cash_pay_amount);
        // Seconds left before expiry, found by subtracting the current timestamp from the expiry
        // timestamp; it is treated as seconds because it is multiplied by 1000 below. For example,
        // an expiry 15 minutes ahead gives 900, so the timer runs 900000 ms and ticks every 1000
        // ms.
        long descount = Long.parseLong(DateUtils.date2TimeStamp(bean.expire_time, "yyyy-MM-dd HH:mm:ss")) -
                Long.parseLong(DateUtils.timeStamp());
        //计算倒计时
        timer = new CountDownTimer(descount * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stops further ticks once the activity is finishing.
                if (isFinishing())
                    cancel();
                order_time.setText("支付倒计时" + DateUtils.millsecondsToMinuteSecondStr(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                order_time.setText("订单已超时，请重新下单");
                // The new label also works as state: ClickView checks for this text to treat the
                // next pay click as a re-order.
                pay.setText("重新下单");
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers a destroy that happens before initViewAndEvents created the timer.
        if (timer != null)
            timer.cancel();
    }

    @Override
    protected void initData() {
        map.put("sn", bean.order_sn);
        map.put("type", "WEIXIN");
    }

    @OnClick({R.id.wechat_pay, R.id.alias_pay, R.id.pay})
    public void ClickView(View view) {
        switch (view.getId()) {
            // Stores the chosen type and swaps the right-hand check icons, so only the chosen
            // option shows the selected mark.
            case R.id.alias_pay:
                map.put("type", "ALIPAY");
                Drawable right1 = ContextCompat.getDrawable(this, R.mipmap.icon_order_check_s);
                Drawable wechatRight = ContextCompat.getDrawable(this, R.mipmap.icon_order_check_n);
                alias_pay.setCompoundDrawablesWithIntrinsicBounds(null, null, right1, null);
                wechat_pay.setCompoundDrawablesWithIntrinsicBounds(null, null, wechatRight, null);
                break;
            case R.id.wechat_pay:
                map.put("type", "WEIXIN");
                Drawable aliRight = ContextCompat.getDrawable(this, R.mipmap.icon_order_check_n);
                Drawable right2 = ContextCompat.getDrawable(this, R.mipmap.icon_order_check_s);
                wechat_pay.setCompoundDrawablesWithIntrinsicBounds(null, null, right2, null);
                alias_pay.setCompoundDrawablesWithIntrinsicBounds(null, null, aliRight, null);
                break;
            case R.id.pay:
                // After the countdown ends, the pay button asks the course detail page to refresh
                // and closes this screen instead of requesting payment.
                if ("重新下单".equals(pay.getText().toString())) {
                    EventBus.getDefault().post(new BaseBean("EVENT_LIVE_COURSE_DETAIL_REFRESH"));
                    finish();
                    return;
                }
                mPresenter.getOrderPayment(map);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PayMessageBean bean) {
        // A fresh map holding only sn, kept apart from the field map, so the status query does not
        // change the selected pay type.
        Map<String, Object> map = new HashMap<>();
        map.put("sn", this.bean.order_sn);
        switch (bean.msgType) {
            case "EVENT_ORDER_WEIXIN_PAY_RESULT":
                // A type of 1 means success and leads to a status query; any other value opens the
                // failure detail for this order and closes the screen.
                if (bean.type == 1) {//成功
                    map.remove("type");
                    mPresenter.getOrderStatus(map);
                } else {//失败
                    LiveCourseOrderFailDetailActivity.start(this, this.bean.order_sn);
                    finish();
                }

                break;
            case "EVENT_ORDER_ALIPAY_RESULT":
                if (bean.type == 1) {//成功
                    map.remove("type");
                    mPresenter.getOrderStatus(map);
                } else {//失败
                    LiveCourseOrderFailDetailActivity.start(this, this.bean.order_sn);
                    finish();
                }
                break;
        }
    }

    @Override
    public void getOrderPaymentView(LiveCoursePaymentBean bean) {
        // The pay path is chosen by the type stored in map when the response arrives; the weixin
        // fields go to PayUtil.wechatPay and the alipay value goes to PayUtil.aliPay.
        if ("WEIXIN".equals(map.get("type"))) {
            LiveCoursePaymentBean.WeixinBean weixinBean = bean.weixin;
            PayUtil.wechatPay(weixinBean.partnerid, weixinBean.prepayid,
                    weixinBean.noncestr, weixinBean.timestamp
                    , weixinBean.paySign);
        } else if ("ALIPAY".equals(map.get("type"))) {
            PayUtil.aliPay(this, bean.alipay);
        }
    }

    @Override
    public void getOrderStatusView(OrderPayStatusBean bean) {
        // On SUCCESS it opens the order detail, closes any open course detail screen, posts a
        // recommend-list refresh and finishes.
        if ("SUCCESS".equals(bean.status)) {
            LiveCourseOrderDetailActivity.start(this, this.bean.order_sn);
            ActivityUtils.get().finish(LiveCourseDetailActivity.class);
            EventBus.getDefault().post(new BaseBean("EVENT_LIVE_COURSE_RECOMMEND_REFRESH"));
            finish();
        } else {
            // For any other status it asks the user to confirm; the confirm button queries the
            // status again with the field map, so the loop can repeat until SUCCESS.
            DialogBean bean1 = new DialogBean();
            bean1.showCommonDialog(this, 0, "请您确认是否已支付成功？", "", "取消", "确认", null, clickView -> {
                map.remove("type");
                mPresenter.getOrderStatus(map);
            });
            new DialogUtils(bean1).show();
        }
    }

    @Override
    public void onBackPressed() {
        leavePay();
    }

    private void leavePay() {
        DialogBean bean1 = new DialogBean();
        // The "离开" button finishes the screen; "继续支付" has no listener, so the user stays on the
        // payment page.
        bean1.showCommonDialog(this, 0, "您的订单未完成支付\n您可继续支付", "", "离开", "继续支付", clickView -> {
            finish();
        }, null);
        new DialogUtils(bean1).show();
    }
}
