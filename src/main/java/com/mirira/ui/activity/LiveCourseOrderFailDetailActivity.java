/*
 * Shows a live course order that has not been paid and counts down to its expiry. initData reads
 * the "sn" extra and asks the presenter for the order detail. The presenter's
 * getLiveCourseOrderDetailView callback fills the course, teacher and price views, keeps the bean
 * for the pay button, and starts a timer toward the order's expire_time. When the timer ends the
 * screen switches to an expired state: go_pay and cancel_order are hidden and pay_again is shown.
 * Back and the title bar's left button ask for confirmation before closing. cancel_order asks the
 * presenter to delete the order, and pay_again posts a refresh event on EventBus and closes.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_base.utils.DateUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.LiveOrderDetailBean;
import com.mirira.bean.OrderBean;
import com.mirira.bean.VideoLiveBean;
import com.mirira.module.live.LiveContract;
import com.mirira.module.live.LiveModel;
import com.mirira.module.live.LivePresenter;
import com.mirira.utils.WordUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LiveCourseOrderFailDetailActivity extends BaseActivity<LivePresenter, LiveModel> implements LiveContract.LiveCourseOrderFailDetailView {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.book_subject)
    TextView bookSubject;
    @BindView(R.id.book_name)
    TextView bookName;
    @BindView(R.id.video_time)
    TextView videoTime;
    @BindView(R.id.avatar1)
    SimpleDraweeView avatar1;
    @BindView(R.id.teacher_status1)
    TextView teacherStatus1;
    @BindView(R.id.teacher1)
    TextView teacher1;
    @BindView(R.id.avatar2)
    SimpleDraweeView avatar2;
    @BindView(R.id.teacher_status2)
    TextView teacherStatus2;
    @BindView(R.id.teacher2)
    TextView teacher2;
    @BindView(R.id.avatarCon1)
    ConstraintLayout avatarCon1;
    @BindView(R.id.avatarCon2)
    ConstraintLayout avatarCon2;
    @BindView(R.id.teacher_more)
    TextView teacherMore;
    @BindView(R.id.current_price)
    TextView currentPrice;
    @BindView(R.id.product_con)
    ConstraintLayout productCon;
    @BindView(R.id.original_price)
    TextView originalPrice;
    @BindView(R.id.current_price_again)
    TextView currentPriceAgain;
    @BindView(R.id.coupon_price)
    TextView couponPrice;
    @BindView(R.id.real_price)
    TextView realPrice;
    @BindView(R.id.price_con)
    ConstraintLayout priceCon;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.sub_time)
    TextView subTime;
    @BindView(R.id.go_pay)
    TextView goPay;
    @BindView(R.id.pay_again)
    TextView payAgain;
    @BindView(R.id.cancel_order)
    TextView cancelOrder;
    @BindView(R.id.fail_status)
    ImageView failStatus;
    @BindView(R.id.order_state)
    TextView orderState;

    /**
     * Order serial read from the intent in initData. It is sent again as the "sn" parameter when
     * the order is deleted.
     */
    private String sn;

    /**
     * The "sn" extra is the only input. initData reads it back under the same key.
     */
    public static void start(Context context, String sn) {
        Intent intent = new Intent(context, LiveCourseOrderFailDetailActivity.class);
        intent.putExtra("sn", sn);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_live_course_order_fail_detail;
    }

    @Override
    protected void initViewAndEvents() {
        // The left title button goes through the same confirmation dialog as the back key instead
        // of closing at once.
        titleBar.setOnLeftClickListener(view -> {
            cancelOrder();
        });
    }

    @Override
    protected void initData() {
        // If the extra is absent, sn is null and the request is still sent with a null "sn" value.
        sn = getIntent().getStringExtra("sn");

        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        mPresenter.getLiveCourseOrderDetail(params);
    }

    /**
     * Shared handler for the three buttons, dispatched on the clicked view's id.
     */
    @OnClick({R.id.go_pay, R.id.cancel_order, R.id.pay_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_pay:
                // bean stays null until the detail callback arrives, so a tap on go_pay before
                // then does nothing.
                if (bean == null) {
                    break;
                }
                // This screen finishes right after starting the pay screen, so going back from
                // payment does not return here.
                LiveCourseConfirmPayActivity.start(this, bean.order);
                finish();
                break;
            case R.id.cancel_order:
                DialogBean dialogBean = new DialogBean();
                // Confirming only sends the delete request. The screens are closed later, when the
                // presenter calls deleteLiveCourseOrderView.
                dialogBean.showCommonDialog(this, 0, "确认取消当前订单？", "", "取消", "确认",
                        null,
                        position -> {
                            Map<String, Object> params = new HashMap<>();
                            params.put("sn", sn);
                            mPresenter.deleteLiveCourseOrder(params);
                        });
                new DialogUtils(dialogBean).show();

                break;
            case R.id.pay_again:
                // The event is posted before finishing, so whichever subscriber handles this
                // string can reload while this screen closes.
                EventBus.getDefault().post(new BaseBean("EVENT_LIVE_COURSE_DETAIL_REFRESH"));
                finish();
                break;
        }
    }

    private LiveOrderDetailBean bean;

    @Override
    public void deleteLiveCourseOrderView(Object data) {
        // Asks ActivityUtils to finish LiveCourseDetailActivity, then closes this screen as well.
        ActivityUtils.get().finish(LiveCourseDetailActivity.class);
        finish();
    }

    /**
     * Expects data.goods, goods.course and data.order to be non-null; only the lessons line is
     * guarded. Prices are shown as received. The coupon line is total_amount minus
     * cash_pay_amount, formatted with two decimals in Locale.US, for example 99.00 and 79.50 give
     * "-¥19.50". A null or non-numeric amount makes parseDouble throw. Of the teacher list, only
     * indices 0 and 1 fill views. The loop stops when i reaches 3, so index 2 runs once without
     * effect. A null or empty list passes 0 to initTeachersView.
     */
    @Override
    public void getLiveCourseOrderDetailView(LiveOrderDetailBean data) {
        bean = data;
        LiveOrderDetailBean.GoodsBean goodsBean = data.goods;
        // 直播课
        VideoLiveBean.CourseBean courseBean = goodsBean.course;
        OrderBean order = data.order;

        bookSubject.setText(goodsBean.subject);
        bookName.setText(WordUtils.getSpaceStringByText(goodsBean.subject, goodsBean.title));
        // Any exception while building the lessons text, such as a null lessons object, hides
        // videoTime instead of ending the callback.
        try {
            videoTime.setText(goodsBean.course.lessons.begin_date + "    共" + goodsBean.course.lessons.count + "讲");
        } catch (Exception e) {
            videoTime.setVisibility(View.GONE);
        }
        if (courseBean.teachers != null && courseBean.teachers.size() > 0) {
            initTeachersView(avatarCon1, avatarCon2, teacherMore, courseBean.teachers.size());
            for (int i = 0, length = courseBean.teachers.size(); i < length; i++) {
                if (i > 2) {
                    break;
                }
                if (i == 0) {
                    ImageLoaderManager.display(avatar1, courseBean.teachers.get(i).avatar_url);
                    teacher1.setText(courseBean.teachers.get(i).name);
                }
                if (i == 1) {
                    ImageLoaderManager.display(avatar2, courseBean.teachers.get(i).avatar_url);
                    teacher2.setText(courseBean.teachers.get(i).name);
                }
            }
        } else {
            initTeachersView(avatarCon1, avatarCon2, teacherMore, courseBean.teachers == null ? 0 : courseBean.teachers.size());
        }

        // 原始价格
        originalPrice.setText("¥" + order.origin_total_amount);
        // 折线
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 现在价
        currentPrice.setText("¥" + order.total_amount);
        // 再一次
        currentPriceAgain.setText("¥" + order.total_amount);
        // 优惠券价格
        couponPrice.setText("-¥" + String.format(Locale.US, "%.2f", Double.parseDouble(order.total_amount) - Double.parseDouble(order.cash_pay_amount)));
        // 实付款
        realPrice.setText("¥" + order.cash_pay_amount);
        // 订单号
        orderNum.setText(order.order_sn);
        // 下单时间
        subTime.setText(order.sub_time);

        // 初始化计时器
        initCountTime(order.expire_time);
    }

    /**
     * Created in initCountTime and cancelled in onDestroy. It stays null if the detail callback
     * never arrives.
     */
    private CountDownTimer timer;

    private void initCountTime(String expire_time) {

        // Both values are parsed as longs, and the difference is multiplied by 1000 below, so it
        // is taken as seconds. For example, an order expiring 900 seconds from now gives a 900000
        // ms timer that ticks every 1000 ms. If expire_time is already past, the difference is
        // zero or negative, and CountDownTimer.start() calls onFinish at once. Either string
        // failing to parse throws NumberFormatException.
        long timestamp = Long.parseLong(DateUtils.date2TimeStamp(expire_time, "yyyy-MM-dd HH:mm:ss")) - Long.parseLong(DateUtils.timeStamp());

        timer = new CountDownTimer(timestamp * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // cancel() stops later ticks only. This tick still updates orderTime below.
                if (isFinishing()) {
                    cancel();
                }
                orderTime.setText(DateUtils.millsecondsToMinuteSecondStr(millisUntilFinished) + "自动关闭交易");
            }

            @Override
            public void onFinish() {
                // Switches the screen to the expired state: new status text and fail icon, go_pay
                // and cancel_order hidden, pay_again shown.
                orderState.setText("已失效");
                orderTime.setText("订单已超时，请重新下单");
                goPay.setVisibility(View.GONE);
                failStatus.setImageResource(R.mipmap.icon_order_detail_pay_fail);
                cancelOrder.setVisibility(View.GONE);
                payAgain.setVisibility(View.VISIBLE);
            }
        }.start();

    }

    /**
     * 初始化老师头像
     *
     * @param avatarCon1
     * @param avatarCon2
     * @param teacherMore
     * @param teachersCount
     */
    private void initTeachersView(ConstraintLayout avatarCon1, ConstraintLayout avatarCon2, TextView teacherMore, int teachersCount) {
        // default sits just above case 0 with no break between them, so counts 0 and 3 or more
        // share one branch: both avatar containers and teacherMore are shown. A count of 1 shows
        // only the first container, and 2 shows both without teacherMore.
        switch (teachersCount) {
            case 1:
                avatarCon1.setVisibility(View.VISIBLE);
                avatarCon2.setVisibility(View.GONE);
                teacherMore.setVisibility(View.GONE);
                break;
            default:
            case 0:
                avatarCon1.setVisibility(View.VISIBLE);
                avatarCon2.setVisibility(View.VISIBLE);
                teacherMore.setVisibility(View.VISIBLE);
                break;
            case 2:
                avatarCon1.setVisibility(View.VISIBLE);
                avatarCon2.setVisibility(View.VISIBLE);
                teacherMore.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The back key does not close directly; it opens the same confirmation as the title bar's left
     * button.
     */
    @Override
    public void onBackPressed() {
        cancelOrder();
    }

    /**
     * Only finishes this screen on confirm. Unlike the cancel_order button, it sends no request to
     * the presenter.
     */
    private void cancelOrder() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.showCommonDialog(this, 0, "确认放弃此课程的学习？", "",
                "取消", "确认",
                null,
                position -> {
                    finish();
                });
        new DialogUtils(dialogBean).show();
    }

    /**
     * Cancelling stops onTick and onFinish from touching views after the activity is destroyed.
     * The null check covers a destroy that happens before the detail arrived.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
