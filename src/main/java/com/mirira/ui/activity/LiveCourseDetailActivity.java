/*
 * Shows one live course for sale. The course id from the launching intent goes into a shared
 * request map, and the presenter loads the course and calls back the view methods below. Booking
 * and trial playback need a bound mobile number first; without one, a two-step send-code then bind
 * dialog runs. A free course is booked straight after a confirm dialog, while a paid one goes to
 * the pay screen for a pending order or to order confirmation. Scroll offsets of the three content
 * sections are measured after data arrives; they drive the highlighted tab in the sticky menu and
 * the targets of tab clicks.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_base.utils.CountDownTimerUtils;
import com.mirafen.lib_base.utils.DisplayUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.CommonTextTabView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.JudgeNestedScrollView;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.LiveCourseWaitingOrderBean;
import com.mirira.bean.OrderBean;
import com.mirira.bean.ShareInfoBean;
import com.mirira.bean.VideoLiveBean;
import com.mirira.dialog.MyDialog;
import com.mirira.module.live.LiveContract;
import com.mirira.module.live.LiveModel;
import com.mirira.module.live.LivePresenter;
import com.mirira.utils.ShareUtil;
import com.mirira.utils.WordUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view callbacks and handles the title bar's right-button click, which
 * starts sharing.
 */
public class LiveCourseDetailActivity extends BaseActivity<LivePresenter, LiveModel>
        implements LiveContract.LiveCourseDetailView, CommonTitleBar.OnRightClickListener {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.video_time)
    TextView video_time;
    @BindView(R.id.course_con)
    LinearLayout course_con;
    @BindView(R.id.course_more)
    TextView course_more;
    @BindView(R.id.teacher_con)
    LinearLayout teacher_con;
    @BindView(R.id.video_live)
    SimpleDraweeView video_live;
    @BindView(R.id.scroll_view)
    JudgeNestedScrollView scroll_view;
    @BindView(R.id.video_live_type)
    TextView videoLiveType;
    @BindView(R.id.menu_con)
    ConstraintLayout menu_con;
    @BindView(R.id.menu1)
    CommonTextTabView menu1;
    @BindView(R.id.menu2)
    CommonTextTabView menu2;
    @BindView(R.id.menu3)
    CommonTextTabView menu3;
    @BindView(R.id.space)
    View space;
    @BindView(R.id.first_con)
    ConstraintLayout first_con;
    @BindView(R.id.two_con)
    LinearLayout two_con;
    @BindView(R.id.three_con)
    LinearLayout three_con;
    @BindView(R.id.video_live_book)
    TextView videoLiveBook;
    @BindView(R.id.book_limit)
    TextView book_limit;
    @BindView(R.id.book)
    TextView book;
    @BindView(R.id.go_study)
    TextView go_study;
    @BindView(R.id.booked_count)
    TextView booked_count;
    @BindView(R.id.booked_des)
    TextView booked_des;
    @BindView(R.id.waiting)
    TextView waiting;
    @BindView(R.id.video_live_web_view)
    WebView videoLiveWebView;
    @BindView(R.id.original_price)
    TextView original_price;
    @BindView(R.id.current_price)
    TextView current_price;

    /**
     * Toggled by the course_more button; when true, initCoursesView shows every flat lesson
     * instead of at most three.
     */
    private boolean courseMore;
    /**
     * Holds goods_id from initData and is reused for the first load, the pending-order query and
     * refresh events. The booking and share requests build their own maps.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Set by showVideoLiveView. The click handlers and onRightClick read it, so they rely on that
     * callback having run first.
     */
    private VideoLiveBean mBean;
    /**
     * Pending unpaid order from getWaitingOrderGoodsView; when non-null, the book button opens the
     * pay screen instead of order confirmation.
     */
    private OrderBean order;
    /**
     * Set after a successful free booking so the free-course confirm dialog is not offered again.
     */
    private boolean isSubscribed;

    /**
     * Puts the extra that initData reads back under the same "courseId" key.
     */
    public static void start(Context context, String courseId) {
        Intent intent = new Intent(context, LiveCourseDetailActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_live_course_detail;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, so goods_id would then be sent as
        // null.
        String courseId = getIntent().getStringExtra("courseId");
        map.put("goods_id", courseId);

        mPresenter.goodsCourseLessons(map);
    }

    /**
     * stepHeight0 is the cover image's screen top plus 56dp. The other three are each section's
     * screen top minus stepHeight0, which gives the scroll offsets for the tabs. They stay 0 until
     * the posted measurements in showVideoLiveView run.
     */
    private int stepHeight0 = 0;
    private int stepHeight1 = 0;
    private int stepHeight2 = 0;
    private int stepHeight3 = 0;

    @Override
    protected void initViewAndEvents() {
        titleBar.setOnRightClickListener(this);
        // Sizes the cover to full screen width at a 25:14 ratio. Integer division runs first:
        // width 1080 gives 1080/25 = 43, then 43*14 = 602.
        ViewGroup.LayoutParams params = video_live.getLayoutParams();
        params.width = DisplayUtils.getScreenWidth(this);
        params.height = params.width / 25 * 14;
        // Checks run from the deepest section upward, so the last section passed wins. With
        // offsets 400, 900 and 1500, scrollY 1000 highlights menu2, and scrollY 300 highlights
        // nothing.
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the very top the sticky menu and the spacer are hidden and no tab is marked.
                if (scrollY <= 0) {
                    space.setVisibility(View.GONE);
                    menu_con.setVisibility(View.GONE);
                    setMenuConView(null);
                } else {
                    menu_con.setVisibility(View.VISIBLE);
                    // More than 550dp past the third section only the spacer is hidden, and the
                    // current highlight is kept.
                    if (scrollY > stepHeight3+DisplayUtils.dip2px(550)) {
                        space.setVisibility(View.GONE);
                    } else if (scrollY >= stepHeight3) {
                        setMenuConView(menu3);
                    } else if (scrollY >= stepHeight2) {
                        setMenuConView(menu2);
                    } else if (scrollY >= stepHeight1) {
                        setMenuConView(menu1);
                    } else {
                        setMenuConView(null);
                    }
                }
            }
        });
    }

    @OnClick({R.id.course_more, R.id.menu1, R.id.menu2, R.id.menu3, R.id.book, R.id.go_study})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.book: {
                // An empty cached mobile number means the account is not bound, so the binding
                // dialog runs instead of booking.
                if (TextUtils.isEmpty(QjyApp.getUser_2().mobile)) {
                    showBindingView();
                    return;
                }
                // A free course not yet booked here gets a confirm dialog. Confirming sends
                // goods_id and platform to bookGoodsCourse, and success arrives in bookCourseView.
                if (mBean.course.isEmptyCurrentPrice() && !isSubscribed) {
                    DialogBean dialogBean = new DialogBean();
                    dialogBean.showCommonDialog(this, 0, "确定要学习此课程吗？",
                            "", "再想想", "确定", null, confirmView -> {
                                Map<String, Object> map = new HashMap<>();
                                map.put("goods_id", mBean.course.id);
                                map.put("platform", "ANDROID");
                                mPresenter.bookGoodsCourse(map);
                            });
                    new DialogUtils(dialogBean).show();
                    return;
                }
                // A pending unpaid order goes to payment; otherwise a new order starts from the
                // course data.
                if (order != null) {
                    LiveCourseConfirmPayActivity.start(this, order);
                } else {
                    LiveCourseConfirmOrderActivity.start(this, mBean.course);
                }
            }
            break;
            case R.id.go_study: {
                // Opens the study screen with the numeric course_id as a string and closes this
                // detail screen.
                MyLiveCourseDetailActivity.start(this, mBean.course.course_id + "");
                finish();
            }
            break;
            case R.id.course_more: {
                // Flips between the collapsed and expanded label and arrow. The arrow is sized as
                // a square of its minimum width, and then the flat lesson list is rebuilt for the
                // new state.
                courseMore = !courseMore;
                Drawable drawable;
                String text;
                if (courseMore) {
                    text = "收起";
                    drawable = getResources().getDrawable(R.mipmap.icon_common_arrow_top_999999);
                } else {
                    drawable = getResources().getDrawable(R.mipmap.icon_common_arrow_bottom_999999);
                    text = "查看全部";
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                course_more.setCompoundDrawables(null, null, drawable, null);
                course_more.setText(text);
                initCoursesView(mBean.list);
            }
            break;
            case R.id.menu1:
                // menu1 hides the spacer and scrolls at once. menu2 and menu3 show the spacer and
                // post the scroll, so it runs after the layout that includes the spacer. The
                // scroll view limits scrolling to the laid-out content height, so the deeper
                // offsets need that room.
                space.setVisibility(View.GONE);
                scroll_view.scrollTo(0, stepHeight1);
                break;
            case R.id.menu2:
                space.setVisibility(View.VISIBLE);
                space.post(() -> scroll_view.scrollTo(0, stepHeight2));
                break;
            case R.id.menu3:
                space.setVisibility(View.VISIBLE);
                space.post(() -> scroll_view.scrollTo(0, stepHeight3));
                break;
            default:
                break;
        }
    }

    /**
     * Clears the underline on all three tabs and marks the one passed; null leaves all three
     * unmarked.
     */
    private void setMenuConView(CommonTextTabView view) {
        menu1.setBottomShow(false);
        menu2.setBottomShow(false);
        menu3.setBottomShow(false);
        if (view != null) {
            view.setBottomShow(true);
        }
    }

    /**
     * State for the phone-binding flow: the dialog, the number the user entered, the code button
     * that shows the countdown, and the countdown timer.
     */
    private MyDialog bindingDialog;
    private String inputMobile;
    private TextView tvCodeView;
    private CountDownTimerUtils codeTimer;

    /**
     * The first callback stores the number and code button and requests a code with flag 2; the
     * reply comes in sendCodeView. The second callback rejects an empty code, otherwise it binds
     * using the stored number, and the reply comes in bindPhoneView. Each call creates a new
     * dialog instance.
     */
    private void showBindingView() {
        bindingDialog = MyDialog.getInstance(30);
        bindingDialog.showBindingMobile(getSupportFragmentManager(), (String mobile, TextView tvCode) -> {
            inputMobile = mobile;
            tvCodeView = tvCode;
            Map<String, String> maps = new HashMap<>();
            maps.put("mobile", mobile);
            mPresenter.sendCode(maps, 2);
        }, (String code) -> {
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showCenterToast("验证码不能为空");
            } else {
                Map<String, String> maps = new HashMap<>();
                maps.put("mobile", inputMobile);
                maps.put("code", code);
                mPresenter.bindPhone(maps);
            }
        });
    }

    /**
     * Fills the page from the loaded course and starts the posted section measurements. It runs
     * again on each refresh event; the list builders clear their containers first, so rows are not
     * duplicated.
     */
    @Override
    public void showVideoLiveView(VideoLiveBean bean) {
        mBean = bean;
        videoLiveType.setText(bean.course.subject_title);
        videoLiveBook.setText(WordUtils.getSpaceStringByText(bean.course.subject_title, bean.course.title));
        if (!TextUtils.isEmpty(bean.course.cover)) {
            video_live.setVisibility(View.VISIBLE);
            ImageLoaderManager.display(video_live, bean.course.cover);
        }

        booked_count.setText(bean.course.booked_count + "");
        // A bought course only shows the study button; price, count and book views are left as
        // they are.
        if (bean.course.bought == 1) {//已报名
            go_study.setVisibility(View.VISIBLE);
        } else {
            // Once signup has ended the limit notice replaces the book button. Otherwise the
            // pending-order query decides the book button's text and target.
            if (bean.course.signup_ended == 1) {
                book_limit.setVisibility(View.VISIBLE);
                book.setVisibility(View.GONE);
            } else {
                mPresenter.getWaitingOrderGoods(map);
                book_limit.setVisibility(View.GONE);
                book.setVisibility(View.VISIBLE);
            }
            original_price.setVisibility(bean.course.showOriginalNoFree() ? View.VISIBLE : View.GONE);
            current_price.setVisibility(View.VISIBLE);
            original_price.setText("¥" + bean.course.original_price);
            current_price.setText(bean.course.getCurrentPrice());
            // ORs the strike-through flag into the existing paint flags so the original price is
            // crossed out while other flags stay.
            original_price.getPaint().setFlags(original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Free courses say "claimed" and paid ones say "signed up" after the count.
            booked_des.setText(mBean.course.isEmptyCurrentPrice() ? "人已领取" : "人已报名");
            // The string "1" hides both count views; any other value, including null, shows them.
            if (TextUtils.equals(bean.course.hidden_booked_count, "1")) {
                booked_count.setVisibility(View.GONE);
                booked_des.setVisibility(View.GONE);
            } else {
                booked_count.setVisibility(View.VISIBLE);
                booked_des.setVisibility(View.VISIBLE);
            }
        }

        video_time.setText(bean.course.period + "    " + "共" + bean.course.lessons_count + "讲");
        // More than three lessons shows the expand button, matching the three-row cap in
        // initCoursesView. Grouped lessons hide it again because groups are always shown in full.
        if (bean.course.lessons_count > 3) {
            course_more.setVisibility(View.VISIBLE);
        }
        initTeachersView(bean.course.teachers);
        if (bean.multi_level_lessons != null && bean.multi_level_lessons.size() > 0) {
            course_more.setVisibility(View.GONE);
            initMultiLevelLessons(bean.multi_level_lessons);
        } else {
            initCoursesView(bean.list);
        }

        //详情
        if (Build.VERSION.SDK_INT >= 21)
            videoLiveWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Allows images to load from the network before loading the course description page.
        videoLiveWebView.getSettings().setBlockNetworkImage(false);
        videoLiveWebView.loadUrl(bean.course.description_url);

        // Posted in this order so stepHeight0 is set before the other three subtract it. These are
        // screen positions, so they are true scroll offsets only while the view is scrolled to the
        // top. Example: cover top 200 with 56dp = 168 at density 3 gives 368, and a first section
        // at 1100 gives stepHeight1 = 732.
        video_live.post(() -> {
            int[] location = new int[2];
            video_live.getLocationOnScreen(location);
            stepHeight0 = location[1] + DisplayUtils.dip2px(56);
        });
        first_con.post(() -> {
            int[] location = new int[2];
            first_con.getLocationOnScreen(location);
            stepHeight1 = location[1] - stepHeight0;
        });
        two_con.post(() -> {
            int[] location = new int[2];
            two_con.getLocationOnScreen(location);
            stepHeight2 = location[1] - stepHeight0;
        });
        three_con.post(() -> {
            int[] location = new int[2];
            three_con.getLocationOnScreen(location);
            stepHeight3 = location[1] - stepHeight0;
        });
    }

    /**
     * After a free booking succeeds, updates the cached course, notifies other screens to refresh
     * their recommendations, and swaps the booking and price views for the study button.
     */
    @Override
    public void bookCourseView(Object data) {
        isSubscribed = true;
        mBean.course.bought = 1;
        mBean.course.booked_count = mBean.course.booked_count + 1;
        EventBus.getDefault().post(new BaseBean("EVENT_LIVE_COURSE_RECOMMEND_REFRESH"));

        booked_count.setVisibility(View.GONE);
        booked_des.setVisibility(View.GONE);
        go_study.setVisibility(View.VISIBLE);
        book.setVisibility(View.GONE);
        original_price.setVisibility(View.GONE);
        current_price.setVisibility(View.GONE);
    }

    /**
     * This screen takes no action on this callback.
     */
    @Override
    public void validCodeView(Object data) {

    }

    /**
     * Builds one collapsible group per lesson level. Each group's title tag holds its expanded
     * state, starting true, and a title click flips the arrow and the visibility of that group's
     * own lesson rows, which are collected in childViews.
     */
    private void initMultiLevelLessons(List<VideoLiveBean.MultiLevelLessonsBean> list) {
        course_con.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            VideoLiveBean.MultiLevelLessonsBean bean = list.get(i);
            View view = View.inflate(this, R.layout.item_live_course_second_level_child_new, null);
            ConstraintLayout titleCon = view.findViewById(R.id.title_con);
            titleCon.setTag(true);
            List<View> childViews = new ArrayList<>();
            TextView secondTitle = view.findViewById(R.id.second_title);
            TextView course_count = view.findViewById(R.id.course_count);
            ImageView arrow = view.findViewById(R.id.arrow);
            LinearLayout child_con = view.findViewById(R.id.lesson_con);
            secondTitle.setText(bean.title);
            course_count.setText("共" + bean.subLessons.size() + "讲");
            titleCon.setOnClickListener(v -> {
                // The tag always holds a Boolean, because it is set to true before the listener is
                // attached and every click changes it.
                if ((boolean) titleCon.getTag()) {
                    arrow.setImageResource(R.mipmap.icon_common_arrow_bottom_999999);
                    titleCon.setTag(false);
                    for (View cView : childViews
                    ) {
                        cView.setVisibility(View.GONE);
                    }
                } else {
                    arrow.setImageResource(R.mipmap.icon_common_arrow_top_999999);
                    titleCon.setTag(true);
                    for (View cView : childViews
                    ) {
                        cView.setVisibility(View.VISIBLE);
                    }
                }
            });

            for (int j = 0; j < bean.subLessons.size(); j++) {
                VideoLiveBean.LiveListBean bean2 = bean.subLessons.get(j);
                View childView = View.inflate(this, R.layout.item_live_course_child_new, null);
                TextView btn = childView.findViewById(R.id.button);
                btn.setText("试听");
                btn.setVisibility(bean2.hasAudition() ? View.VISIBLE : View.GONE);
                // Trial playback also needs a bound mobile number and opens the player with the
                // lesson's video, course and lesson ids.
                btn.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(QjyApp.getUser_2().mobile)) {
                        showBindingView();
                        return;
                    }
                    VideoPlayActivity.start(LiveCourseDetailActivity.this, bean2.video_id, bean2.course_id + "", bean2.id + "");
                });
                TextView tv_index = childView.findViewById(R.id.tv_index);
                TextView format_text = childView.findViewById(R.id.format_text);
                // Type 1 gets the live icon; every other type gets the recorded icon.
                format_text.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context.getApplicationContext(), bean2.type == 1 ? R.mipmap.icon_live_course_living
                        : R.mipmap.icon_live_course_record), null, null, null);
                TextView titleTv = childView.findViewById(R.id.title);
                View line = childView.findViewById(R.id.line1);
                // Hides the divider under the last lesson of the group; INVISIBLE keeps its space
                // so row heights stay the same.
                line.setVisibility(j == bean.subLessons.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                format_text.setText(bean2.format_info);
                tv_index.setText(bean2.alias);
                titleTv.setText(bean2.title);
                childViews.add(childView);
                child_con.addView(childView);
            }
            course_con.addView(view);
        }

    }

    /**
     * Rebuilds the flat lesson list. A null list leaves the container empty; otherwise it shows at
     * most three rows unless expanded. Example: 5 lessons show 3, and after expanding they show 5.
     */
    private void initCoursesView(List<VideoLiveBean.LiveListBean> list) {
        course_con.removeAllViews();
        if (list == null) return;

        int size = list.size() < 3 ? list.size() : 3;
        if (courseMore) {
            size = list.size();
        }
        for (int i = 0; i < size; i++) {
            VideoLiveBean.LiveListBean bean = list.get(i);
            View view = View.inflate(this, R.layout.item_live_course_child_new, null);
            TextView btn = view.findViewById(R.id.button);
            btn.setText("试听");
            btn.setVisibility(bean.hasAudition() ? View.VISIBLE : View.GONE);
            btn.setOnClickListener(v -> {
                if (TextUtils.isEmpty(QjyApp.getUser_2().mobile)) {
                    showBindingView();
                    return;
                }
                VideoPlayActivity.start(LiveCourseDetailActivity.this, bean.video_id, bean.course_id + "", bean.id + "");
            });
            TextView tv_index = view.findViewById(R.id.tv_index);
            TextView format_text = view.findViewById(R.id.format_text);
            format_text.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context.getApplicationContext(), bean.type == 1 ? R.mipmap.icon_live_course_living
                    : R.mipmap.icon_live_course_record), null, null, null);
            TextView titleTv = view.findViewById(R.id.title);
            format_text.setText(bean.format_info);
            tv_index.setText(bean.alias);
            titleTv.setText(bean.title);
            course_con.addView(view);
        }
    }

    /**
     * Rebuilds the teacher rows. The container is only made visible for a non-empty list and is
     * never hidden here.
     */
    private void initTeachersView(List<VideoLiveBean.CourseBean.TeachersBean> list) {
        teacher_con.removeAllViews();
        if (list == null) return;

        if (list.size() > 0) {
            teacher_con.setVisibility(View.VISIBLE);
        }
        for (VideoLiveBean.CourseBean.TeachersBean bean : list
        ) {
            View view = View.inflate(this, R.layout.item_live_course_new_teacher_child, null);
            SimpleDraweeView avatar = view.findViewById(R.id.avatar);
            TextView teacher = view.findViewById(R.id.teacher);
            ImageLoaderManager.display(avatar, bean.avatar);
            teacher.setText(bean.name);

            teacher_con.addView(view);
        }
    }

    /**
     * Stops the countdown so it no longer updates the code button once the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Requests share content for this course's id and title; the reply opens the share dialog
     * through getShareInfoGoodsView.
     */
    @Override
    public void onRightClick(View v) {
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", mBean.course.id);
        map.put("goods_title", mBean.course.title);
        mPresenter.getShareInfoGoods(map);
    }

    @Override
    public void getShareInfoGoodsView(ShareInfoBean bean) {
        showShareDialog(bean.share_info);
    }

    /**
     * A pending order relabels the book button to pay and keeps the order for the click handler.
     * Otherwise the label depends on whether the course is free.
     */
    @Override
    public void getWaitingOrderGoodsView(LiveCourseWaitingOrderBean bean) {
        if (bean.has_order) {//待支付
            waiting.setVisibility(View.VISIBLE);
            book.setText("去支付");
            this.order = bean.order;
        } else {
            waiting.setVisibility(View.GONE);
            this.order = null;
            book.setText(mBean.course.isEmptyCurrentPrice() ? "免费领取" : "立即报名");
        }
    }

    @Override
    public void sendCodeView(Object data, int flag) {
        ToastUtils.showCenterToast("已向手机" + inputMobile + "发送验证短信，请注意查收");
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = new CountDownTimerUtils(tvCodeView, 60000, 1000);
        codeTimer.start();
    }

    /**
     * Stores the bound number in the cached user so the next mobile check passes, then asks
     * profile screens to refresh.
     */
    @Override
    public void bindPhoneView(Object data) {
        bindingDialog.dismiss();
        ToastUtils.showCenterToast("手机绑定成功");
        QjyApp.getUser_2().mobile = inputMobile;
        EventBus.getDefault().post(new BaseBean("event_refresh_profile"));
    }

    /**
     * Types 1 and 2 share to WeChat chat and Moments; 3 and 4 share to QQ and Qzone with the image
     * URL. Any other type does nothing.
     */
    private void showShareDialog(ShareInfoBean.ShareBean bean) {
        MyDialog.getInstance(7).showShareDialog(getSupportFragmentManager(), (type) -> {
            switch (type) {
                case 1:
                    ShareUtil.shareToWeChat(this, bean.title, bean.description, bean.url);
                    break;
                case 2:
                    ShareUtil.shareToWeChatCircle(this, bean.title, bean.description, bean.url);
                    break;
                case 3:
                    ShareUtil.shareToQQ(this, bean.title, bean.description, bean.url, bean.img_url);
                    break;
                case 4:
                    ShareUtil.shareToQQZone(this, bean.title, bean.description, bean.url, bean.img_url);
                    break;
            }
        });

    }

    /**
     * A detail-refresh event reloads the course with the same goods_id, and showVideoLiveView
     * rebuilds the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean event) {
        switch (event.msgType) {
            case "EVENT_LIVE_COURSE_DETAIL_REFRESH":
                mPresenter.goodsCourseLessons(map);
                break;
        }
    }
}
