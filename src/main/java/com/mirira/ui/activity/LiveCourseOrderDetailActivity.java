/*
 * Shows one live-course order. initData reads the order sn passed through start and asks the
 * presenter for the detail. The presenter answers through getLiveCourseOrderDetailView, which
 * keeps the bean and fills the product, teacher, price, order, address and express sections. The
 * go_study click depends on that stored bean to open the course's own detail screen by course id.
 * The address and express sections are hidden unless their key field is non-empty.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.LiveOrderDetailBean;
import com.mirira.bean.OrderBean;
import com.mirira.bean.UserAddressBean;
import com.mirira.bean.VideoLiveBean;
import com.mirira.module.live.LiveContract;
import com.mirira.module.live.LiveModel;
import com.mirira.module.live.LivePresenter;
import com.mirira.utils.WordUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class LiveCourseOrderDetailActivity extends BaseActivity<LivePresenter, LiveModel> implements LiveContract.LiveCourseOrderDetailView {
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
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.teacher_more)
    TextView teacherMore;
    @BindView(R.id.original_price_again)
    TextView originalPriceAgain;
    @BindView(R.id.current_price)
    TextView currentPrice;
    @BindView(R.id.current_price_again)
    TextView currentPriceAgain;
    @BindView(R.id.coupon_price)
    TextView couponPrice;
    @BindView(R.id.real_price)
    TextView realPrice;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.sub_time)
    TextView subTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.go_study)
    TextView goStudy;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.express_sn)
    TextView expressSn;
    @BindView(R.id.express_company)
    TextView expressCompany;
    @BindView(R.id.order_con)
    ConstraintLayout orderCon;
    @BindView(R.id.product_con)
    ConstraintLayout productCon;
    @BindView(R.id.address_con)
    ConstraintLayout addressCon;
    @BindView(R.id.avatarCon1)
    ConstraintLayout avatarCon1;
    @BindView(R.id.avatarCon2)
    ConstraintLayout avatarCon2;
    @BindView(R.id.price_con)
    ConstraintLayout priceCon;
    @BindView(R.id.express_con)
    ConstraintLayout expressCon;
    /**
     * Order number taken from the launching intent; null if the activity was started without the
     * sn extra.
     */
    private String sn;
    /**
     * The last detail received, and the only link between the go_study click and a course.
     */
    private LiveOrderDetailBean bean;

    /**
     * The extra key sn must match the one initData reads.
     */
    public static void start(Context context, String order_sn) {
        Intent intent = new Intent(context, LiveCourseOrderDetailActivity.class);
        intent.putExtra("sn", order_sn);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_live_course_order_detail;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is missing, and that null goes into the
        // request unchanged.
        sn = getIntent().getStringExtra("sn");
        Map<String, Object> params = new HashMap<>();
        params.put("sn", sn);
        // The request does not return the data here; it comes back later through
        // getLiveCourseOrderDetailView.
        mPresenter.getLiveCourseOrderDetail(params);
    }

    @Override
    protected void initViewAndEvents() {

    }

    /**
     * bean is set only by getLiveCourseOrderDetailView, so this click does nothing until the detail
     * has arrived.
     */
    @OnClick(R.id.go_study)
    public void onViewClicked() {
        if (bean == null) {
            return;
        }
        // Requires goods and goods.course in the stored bean; the empty-string prefix turns the
        // course id into the string the next screen takes.
        MyLiveCourseDetailActivity.start(this, "" + bean.goods.course.id);
    }

    @Override
    public void getLiveCourseOrderDetailView(LiveOrderDetailBean bean) {
        this.bean = bean;
        // goods, goods.course and order are read below without null checks, so the detail must
        // carry all three.
        LiveOrderDetailBean.GoodsBean product = bean.goods;
        VideoLiveBean.CourseBean course = product.course;
        OrderBean order = bean.order;

        //商品详情
        bookSubject.setText(product.subject);
        bookName.setText(WordUtils.getSpaceStringByText(product.subject,product.title));
        // If lessons is missing, the thrown exception hides the time row instead of leaving it
        // half filled; with a count of 12 the text is the begin date, four spaces, then 共12讲.
        try {
            videoTime.setText(product.course.lessons.begin_date + "    共" + product.course.lessons.count + "讲");
        } catch (Exception e) {
            videoTime.setVisibility(View.GONE);
        }

        //老师信息
        if (course.teachers != null && course.teachers.size() > 0) {
            // The full teacher count decides the layout, so three or more teachers show both slots
            // plus the more label even though only two slots are filled.
            initTeachersView(avatarCon1, avatarCon2, teacherMore, course.teachers.size());
            int size = course.teachers.size();
            for (int i = 0; i < size; i++) {
                // Only indices 0 and 1 fill a slot; index 2 does nothing and the loop stops at
                // index 3, so further teachers appear only through the more label.
                if (i > 2) {
                    break;
                }
                if (i == 0) {
                    ImageLoaderManager.display(avatar1, course.teachers.get(i).avatar_url);
                    teacher1.setText(course.teachers.get(i).name);
                }
                if (i == 1) {
                    ImageLoaderManager.display(avatar2, course.teachers.get(i).avatar_url);
                    teacher2.setText(course.teachers.get(i).name);
                }
            }
        } else {
            // A null or empty list hides both slots and the more label.
            initTeachersView(avatarCon1, avatarCon2, teacherMore, 0);
        }

        //金额
        originalPriceAgain.setText("¥" + order.origin_total_amount);
        currentPrice.setText("¥" + order.total_amount);
        currentPriceAgain.setText("¥" + order.total_amount);
        // OR-ing the strike-through flag into the existing paint flags keeps whatever flags the
        // text already had.
        originalPriceAgain.getPaint().setFlags(originalPriceAgain.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Both amounts must parse as decimal numbers, or BigDecimal throws. The difference keeps the
        // amounts' scale: a total of "100.00" and cash of "80.00" give "-¥20.00".
        couponPrice.setText("-¥" + new BigDecimal(order.total_amount).subtract(new BigDecimal(order.cash_pay_amount)).toPlainString());
        realPrice.setText("¥" + order.cash_pay_amount);

        //订单信息
        orderNum.setText(order.order_sn);
        subTime.setText(order.sub_time);
        payTime.setText(order.pay_time);
        payType.setText(order.getPayName());

        //地址信息
        if (bean.address != null && !TextUtils.isEmpty(bean.address.areacode)) {
            UserAddressBean address = bean.address;
            addressCon.setVisibility(View.VISIBLE);
            name.setText(address.user_name);
            mobile.setText(address.mobile);
            // this.address is the TextView field; the local address above shadows it.
            this.address.setText(address.area_name + address.detail_address);
        } else {
            addressCon.setVisibility(View.GONE);
        }

        //快递信息
        if (bean.express != null && !TextUtils.isEmpty(bean.express.express_sn)) {
            LiveOrderDetailBean.ExpressBean express = bean.express;
            expressCon.setVisibility(View.VISIBLE);
            expressSn.setText(express.express_sn);
            expressCompany.setText(express.express_name);
        } else {
            expressCon.setVisibility(View.GONE);
        }
    }

    /**
     * A count of 0 hides everything, 1 shows the first slot and 2 shows both. Any other count shows
     * both slots plus the more label.
     */
    private void initTeachersView(ConstraintLayout con1, ConstraintLayout con2, TextView moreView, int size) {
        // Counts are compared exactly, so any value outside 0 to 2, including a negative one,
        // falls to the default.
        switch (size) {
            case 0:
                con1.setVisibility(View.GONE);
                con2.setVisibility(View.GONE);
                moreView.setVisibility(View.GONE);
                break;
            case 1:
                con1.setVisibility(View.VISIBLE);
                con2.setVisibility(View.GONE);
                moreView.setVisibility(View.GONE);
                break;
            case 2:
                con1.setVisibility(View.VISIBLE);
                con2.setVisibility(View.VISIBLE);
                moreView.setVisibility(View.GONE);
                break;
            default:
                con1.setVisibility(View.VISIBLE);
                con2.setVisibility(View.VISIBLE);
                moreView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
