/*
 * Shows an order-confirmation screen for the live course passed in the intent, lets the user pick
 * a delivery address and a coupon, and submits the order through the presenter. initViewAndEvents
 * fills the price, schedule and teacher views from the course, and initData asks the presenter for
 * coupons, which come back in getCouponListView. The picker screens send the chosen address and
 * coupon back as EventBus events, which set addressBean and couponBean; the submit click reads
 * both. createLiveCourseOrderView opens either the order detail or the payment screen, depending
 * on whether anything is left to pay, and closes this screen. Back presses and the title bar's
 * left button both ask for confirmation before closing.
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
import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.utils.MathUtils;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.LiveCourseOrderBean;
import com.mirira.bean.UserAddressBean;
import com.mirira.bean.VideoLiveBean;
import com.mirira.bean.VoucherListItemBean;
import com.mirira.module.live.LiveContract;
import com.mirira.module.live.LiveModel;
import com.mirira.module.live.LivePresenter;
import com.mirira.utils.WordUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCourseConfirmOrderActivity extends BaseActivity<LivePresenter, LiveModel> implements LiveContract.LiveCourseConfirmOrderView {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.address_con_default)
    ConstraintLayout address_con_default;
    @BindView(R.id.address_con)
    ConstraintLayout address_con;
    /**
     * Null until an address event arrives; while it is null, submit is refused for courses with
     * need_mail set.
     */
    private UserAddressBean addressBean;
    //默认地址布局
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.address)
    TextView address;

    //直播课布局
    @BindView(R.id.book_subject)
    TextView book_subject;
    @BindView(R.id.book_name)
    TextView book_name;
    @BindView(R.id.video_time)
    TextView video_time;
    @BindView(R.id.avatarCon1)
    ConstraintLayout avatarCon1;
    @BindView(R.id.avatar1)
    SimpleDraweeView avatar1;
    @BindView(R.id.teacher_status1)
    TextView teacher_status1;
    @BindView(R.id.teacher1)
    TextView teacher1;
    @BindView(R.id.avatarCon2)
    ConstraintLayout avatarCon2;
    @BindView(R.id.avatar2)
    SimpleDraweeView avatar2;
    @BindView(R.id.teacher_status2)
    TextView teacher_status2;
    @BindView(R.id.teacher2)
    TextView teacher2;
    @BindView(R.id.teacher_more)
    TextView teacher_more;
    //优惠券
    @BindView(R.id.original_price)
    TextView original_price;
    @BindView(R.id.current_price)
    TextView current_price;
    @BindView(R.id.coupon)
    TextView coupon;
    //布局商品
    @BindView(R.id.original_price_again)
    TextView original_price_again;
    @BindView(R.id.current_price_again)
    TextView current_price_again;
    @BindView(R.id.coupon_price)
    TextView coupon_price;
    @BindView(R.id.real_price)
    TextView real_price;
    @BindView(R.id.order_price)
    TextView order_price;

    /**
     * Course read from the "bean" extra; every method below dereferences it without a null check.
     */
    private VideoLiveBean.CourseBean bean;
    /**
     * Coupon picked on the voucher screen, null until then; it sets the price summary and the
     * coupon_code sent on submit.
     */
    private VoucherListItemBean couponBean;
    /**
     * Coupons loaded by the presenter; if the list is null or empty, the voucher screen stays
     * closed, and only its first entry decides the "available" label.
     */
    private List<VoucherListItemBean> couponList;

    /**
     * The course is stored as a Serializable under "bean", the same key initViewAndEvents reads it
     * back with.
     */
    public static void start(Context context,VideoLiveBean.CourseBean bean){
        Intent intent = new Intent(context,LiveCourseConfirmOrderActivity.class);
        intent.putExtra("bean",bean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_live_course_confirm_order;
    }

    @Override
    protected void initViewAndEvents() {
        // Needs the extra put by start(), since the next line and the rest of the screen use bean
        // directly.
        bean = (VideoLiveBean.CourseBean) getIntent().getSerializableExtra("bean");
        // A need_mail of 0 hides the address prompt; any other value shows it and makes an address
        // mandatory on submit.
        if(bean.need_mail == 0){
            address_con_default.setVisibility(View.GONE);
        }else{
            address_con_default.setVisibility(View.VISIBLE);
        }
        book_subject.setText(bean.subject_title);
        book_name.setText(WordUtils.getSpaceStringByText(bean.subject_title,bean.title));
        original_price.setText("¥"+bean.original_price);
        current_price.setText(bean.getCurrentPrice());
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags and only adds the
        // strike-through to the original price.
        original_price.getPaint().setFlags(original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        original_price_again.setText("¥"+bean.original_price);
        current_price_again.setText(bean.getCurrentPrice());
        original_price_again.getPaint().setFlags(original_price_again.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // For example, lessons_count 12 gives the period, four spaces, then "共12讲".
        video_time.setText(bean.period+"    共"+bean.lessons_count+"讲");
        if(bean.teachers !=null && bean.teachers.size()>0){
            // Visibility follows the full teacher count, but only the first two entries are bound
            // to views; with 3 teachers, both slots and the "more" label show.
            initTeachersView(avatarCon1,avatarCon2,teacher_more, bean.teachers.size());
            for(int i = 0,size = bean.teachers.size();i<size;i++){
                // Only indices 0 and 1 have views, so later entries are never written.
                if(i>2){
                    break;
                }
                if(i==0){
                    ImageLoaderManager.display(avatar1,bean.teachers.get(i).avatar);
                    teacher1.setText(bean.teachers.get(i).name);
                }
                if(i==1){
                    ImageLoaderManager.display(avatar2,bean.teachers.get(i).avatar);
                    teacher2.setText(bean.teachers.get(i).name);
                }
            }
        }else{
            initTeachersView(avatarCon1,avatarCon2,teacher_more, bean.teachers == null ? 0 : bean.teachers.size());
        }
        // The title bar's back arrow goes through the same confirmation dialog as the back key.
        titleBar.setOnLeftClickListener(view ->{
            cancelOrder();
        });
    }

    @Override
    protected void initData() {
        // The result arrives later in getCouponListView; until then the price summary shows
        // whatever the layout defines.
        mPresenter.getCouponList();
    }

    /**
     * After the first address event, the empty prompt is hidden and the filled block is shown; the
     * address parts are joined with no separator.
     */
    private void refreshAddressView(UserAddressBean bean){
        this.addressBean = bean;
        address_con_default.setVisibility(View.GONE);
        address_con.setVisibility(View.VISIBLE);
        name.setText(bean.name);
        mobile.setText(bean.mobile);
        address.setText(bean.province+bean.city+bean.region+bean.street);
    }

    private void refreshCouponView(){
        if(couponBean!=null && couponBean.coupon_info !=null){
            // Both strings must parse as numbers or parseDouble throws; for example, a price of
            // "99" minus a coupon of "100" gives -1, which is raised to 0 below.
            double real_pricet = MathUtils.subDouble(Double.parseDouble(bean.current_price),Double.parseDouble(couponBean.coupon_info.amount));
            if(real_pricet < 0){
                real_pricet = 0;
            }
            real_price.setText("¥"+real_pricet);
            coupon.setText("抵扣¥"+couponBean.coupon_info.amount);
            coupon_price.setText("-¥"+couponBean.coupon_info.amount);
            order_price.setText("¥"+real_pricet);
        }else{
            real_price.setText("¥"+bean.current_price);
            coupon_price.setText("-¥0");
            // Only the first coupon's calculate_status is checked: 2 shows the "coupons available"
            // text, and anything else, or an empty list, shows the "none available" text.
            if(couponList !=null && couponList.size()>0 && couponList.get(0).calculate_status == 2){
                coupon.setText("有可用优惠券");
            }else{
                coupon.setText("无可用优惠券");
            }
            order_price.setText("¥"+bean.current_price);
        }
    }

    /**
     * The parameters shadow the same-named fields, which are what the caller passes. A count of 1
     * shows the first slot only, 2 shows both slots, and any other count shows both slots plus the
     * "more" label.
     */
    private void initTeachersView(ConstraintLayout avatarCon1,ConstraintLayout avatarCon2,TextView teacher_more,int length){
        switch (length){
            case 1:
                avatarCon1.setVisibility(View.VISIBLE);
                avatarCon2.setVisibility(View.GONE);
                teacher_more.setVisibility(View.GONE);
                break;
            case 2:
                avatarCon1.setVisibility(View.VISIBLE);
                avatarCon2.setVisibility(View.VISIBLE);
                teacher_more.setVisibility(View.GONE);
                break;
            default:
                avatarCon1.setVisibility(View.VISIBLE);
                avatarCon2.setVisibility(View.VISIBLE);
                teacher_more.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.address_con_default,R.id.address_con,R.id.coupon_con,R.id.submit})
    public void ClickView(View view){
        switch (view.getId()){
            case R.id.address_con_default:
            case R.id.address_con:
                // Both address blocks open the address manager with true; the chosen address comes
                // back through the EVENT_LIVE_COURSE_ORDER_ADDRESS event.
                AddressManagerActivity.start(this,true);
                break;
            case R.id.coupon_con:
                // The voucher screen opens only once coupons have loaded with at least one entry;
                // the pick comes back through the coupon event.
                if(couponList==null || couponList.size()==0){
                    return;
                }
                VoucherActivity.start(this,1);
                break;
            case R.id.submit:
                if(bean.need_mail != 0){
                    if(addressBean==null){
                        ToastUtils.showCenterToast("请选择地址");
                        return;
                    }
                }
                Map<String,Object> map = new HashMap<>();
                map.put("goods_id", bean.id);
                // Sends an empty string when no coupon is chosen or its token is empty, so the
                // coupon_code key is always present.
                map.put("coupon_code",couponBean !=null && !TextUtils.isEmpty(couponBean.coupon_token)?couponBean.coupon_token:"");
                mPresenter.createLiveCourseOrder(map);
                break;
        }
    }

    /**
     * Runs on the main thread so it can update views. msgType decides the cast, so an event of one
     * of these types must be the matching bean subclass or the cast throws; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean bean) {
        switch (bean.msgType){
            case "EVENT_LIVE_COURSE_ORDER_ADDRESS":
                refreshAddressView((UserAddressBean) bean);
                break;
            case "EVENT_LIVE_COURSE_ORDER_COUPON":
                couponBean = (VoucherListItemBean) bean;
                refreshCouponView();
                break;
        }
    }

    @Override
    public void createLiveCourseOrderView(LiveCourseOrderBean bean) {
        // A cash amount of exactly 0, for example when the coupon covers the whole price, opens
        // the order detail by order_sn, closes the course detail screen and asks the recommend
        // list to refresh. Otherwise, the course detail is refreshed and the payment screen opens.
        // This screen finishes in both cases.
        if(Double.parseDouble(bean.order.cash_pay_amount) == 0){
            LiveCourseOrderDetailActivity.start(this,bean.order.order_sn);
            ActivityUtils.get().finish(LiveCourseDetailActivity.class);
            EventBus.getDefault().post(new BaseBean("EVENT_LIVE_COURSE_RECOMMEND_REFRESH"));
        }else{
            EventBus.getDefault().post(new BaseBean("EVENT_LIVE_COURSE_DETAIL_REFRESH"));
            LiveCourseConfirmPayActivity.start(this,bean.order);
        }
        finish();
    }

    @Override
    public void getCouponListView(List<VoucherListItemBean> couponList) {
        // Redraws right away so the "available" label matches the list; a coupon already picked
        // still takes precedence in refreshCouponView.
        this.couponList = couponList;
        refreshCouponView();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; only confirming the
        // dialog does.
        cancelOrder();
    }

    private void cancelOrder(){
        DialogBean dialogBean = new DialogBean();
        // Only the confirm callback finishes the screen; the cancel slot gets null.
        dialogBean.showCommonDialog(this,0,"确认放弃此课程的学习？","","取消","确认", null, s -> {
            finish();
        });
        new DialogUtils(dialogBean).show();
    }

}
