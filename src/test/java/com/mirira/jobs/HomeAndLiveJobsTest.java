package com.mirira.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirira.application.QjyApp;
import com.mirira.cc.activity.LivePlayNewActivity;
import com.mirira.cc.activity.LiveReplayActivity;
import com.mirira.cc.interf.DWReplayCoreHandler;
import com.mirafen.lib_audio.view.MyVideoView1;
import com.mirira.host.Store;
import com.mirira.host.WeChat;
import com.mirira.ui.activity.FirstPageRecommendVideoActivity;
import com.mirira.ui.activity.LiveCalendarActiviy;
import com.mirira.ui.activity.LiveCourseConfirmOrderActivity;
import com.mirira.ui.activity.LiveCourseConfirmPayActivity;
import com.mirira.ui.activity.LiveCourseDetailActivity;
import com.mirira.ui.activity.LiveCourseEvaluateActivity;
import com.mirira.ui.activity.LiveCourseEvaluateResultActivity;
import com.mirira.ui.activity.LiveCourseOrderDetailActivity;
import com.mirira.ui.activity.LiveCourseOrderFailDetailActivity;
import com.mirira.ui.activity.LiveVideoHomeworkActivity;
import com.mirira.ui.activity.MainActivity;
import com.mirira.ui.activity.MyLiveCourseDetailActivity;
import com.mirira.ui.activity.OrderListActivity;
import com.mirira.ui.activity.ShareLiveVideoHomeworkActivity;
import com.mirira.ui.activity.VideoPlayActivity;
import com.mirira.ui.activity.VoucherActivity;
import com.mirira.ui.activity.WebViewActivity;
import com.tencent.mmkv.MMKV;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Jobs B1–B4, G1–G19, K1–K2: home, course store, orders, my live courses, lessons, app update. */
public class HomeAndLiveJobsTest extends JobTest {

    private static final String LIVE_USER = "13800000005";

    /** Waits until a shown view (on the screen or its dialog, scrolled into view or not) has this text or id. */
    private boolean shows(String text) {
        return host.waitFor(() -> shown(text, false) != null, 10000);
    }

    private void see(String text) {
        assertTrue("nothing shows '" + text + "' on " + host.describe(), shows(text));
    }

    private View shown(String idNameOrText, boolean exact) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idNameOrText, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> roots = new ArrayList<>();
        if (host.showingDialog() != null) {
            roots.add(host.showingDialog().getWindow().getDecorView());
        }
        roots.add(host.current().getWindow().getDecorView());
        for (View root : roots) {
            View found = shown(root, id, idNameOrText, exact);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View shown(View view, int id, String text, boolean exact) {
        if (!view.isShown()) {
            return null;
        }
        if ((id != 0 && view.getId() == id)
                || (view instanceof TextView && (exact ? text.contentEquals(((TextView) view).getText())
                : ((TextView) view).getText().toString().contains(text)))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id, text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String text(String idName) {
        assertTrue(host.waitFor(() -> shown(idName, true) != null, 10000));
        return ((TextView) shown(idName, true)).getText().toString();
    }

    private void type(String idName, String text) {
        assertTrue(host.waitFor(() -> shown(idName, true) != null, 10000));
        ((TextView) shown(idName, true)).setText(text);
        host.idle(0);
    }

    /**
     * Closes the app's screens after each job, as leaving the app does: MainActivity keeps its tab
     * fragments until it is destroyed, and a later MainActivity must not get this one's.
     */
    @After
    public void closeScreens() {
        host.idle(300);
        while (host.current() != null) {
            host.current().finish();
            host.idle(0);
        }
    }

    /** Taps a shown view (below the fold too), or the nearest ancestor that takes taps. */
    private void click(String idNameOrText) {
        assertTrue("nothing shows '" + idNameOrText + "' on " + host.describe(),
                host.waitFor(() -> shown(idNameOrText, true) != null, 10000));
        View target = shown(idNameOrText, true);
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        host.idle(0);
    }

    private Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private <T> T screen(Class<T> type) {
        return (T) host.waitForScreen((Class) type, 10000);
    }

    /** The sales page of a goods (as LiveCourseDetailActivity.start builds it), signed in as phone. */
    private void salesPage(String phone, String goodsId) {
        if (phone.startsWith("138")) {
            launchSignedIn(phone);
        } else {
            MMKV.defaultMMKV().encode("TOKEN", server.getStore().issueToken(server.getStore().user("login_name", phone)));
            host.launch();
            screen(MainActivity.class);
        }
        host.start(intent(LiveCourseDetailActivity.class).putExtra("courseId", goodsId));
        see("book");
    }

    /** My course 105 (user 13800000005) and its lessons, as MyLiveCourseDetailActivity.start opens it. */
    private void myLiveCourse() {
        launchSignedIn(LIVE_USER);
        host.start(intent(MyLiveCourseDetailActivity.class).putExtra("courseId", "105").putExtra("lessonId", "")
                .putExtra("liveType", 0));
        see("直播中");
    }

    /** 13800000001 signs up for goods 204 (paid) up to the pay screen; a waiting order is paid instead. */
    private void payScreenFor204() {
        salesPage("13800000001", "204");
        see("¥199.00");
        // The button's label comes with the answer to the pending-order check, after the page itself.
        assertTrue(host.waitFor(() -> text("book").equals("立即报名") || text("book").equals("去支付"), 10000));
        if (text("book").equals("立即报名")) {
            click("book");
            screen(LiveCourseConfirmOrderActivity.class);
            see("有可用优惠券");
            click("submit");
        } else {
            click("去支付");
        }
        screen(LiveCourseConfirmPayActivity.class);
    }

    private JsonObject order(String sn) {
        return server.getStore().find("orders", "order_sn", sn);
    }

    @Test
    public void b1HomeShowsBannerAndFeaturedCourses() {
        launchSignedIn("13800000001");
        see("小学英语自然拼读直播课");
        see("单词");
        UltraViewPager banner = (UltraViewPager) host.find("banner");
        assertTrue(host.waitFor(() -> banner.getAdapter() != null, 10000));
        click("小学英语自然拼读直播课");
        screen(LiveCourseDetailActivity.class);
        see("go_study");
    }

    @Test
    public void b2ConsultIconOpensAdvicePage() {
        launchSignedIn("13800000001");
        click("iv_consult");
        screen(WebViewActivity.class);
    }

    @Test
    public void b3LiveNowPromptEntersTheRoom() {
        MMKV.defaultMMKV().encode("CUSTOMER_SERVICE", "1");
        try {
            launchSignedIn(LIVE_USER);
            see("正在直播");
            click("tv_confirm");
            screen(LivePlayNewActivity.class);
            assertTrue(server.getStore().find("cc_viewers", "user_id", "1005") != null);
        } finally {
            MMKV.defaultMMKV().removeValueForKey("CUSTOMER_SERVICE");
        }
    }

    @Test
    public void b4FirstBackAsksForASecond() {
        MainActivity main = launchSignedIn("13800000001");
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", host.lastToast());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void g1StoreFiltersCoursesBySubject() {
        launchSignedIn("13800000001");
        click("精品课程");
        screen(FirstPageRecommendVideoActivity.class);
        see("初中古诗文精讲");
        click("数学");
        see("四年级数学思维直播课");
        assertTrue(host.waitFor(() -> shown("初中古诗文精讲", false) == null, 10000));
    }

    @Test
    public void g2SalesPageShowsPriceAndLessons() {
        salesPage(LIVE_USER, "204");
        see("¥199.00");
        see("找中心句");
        assertTrue(host.waitFor(() -> "立即报名".equals(text("book")), 10000));
    }

    @Test
    public void g3ClaimAFreeCourse() {
        salesPage(LIVE_USER, "201");
        assertTrue(host.waitFor(() -> "免费领取".equals(text("book")), 10000));
        click("book");
        click("确定");
        see("go_study");
        boolean owned = false;
        for (JsonElement e : server.getStore().list("user_courses")) {
            owned |= e.getAsJsonObject().get("user_id").getAsInt() == 1005 && e.getAsJsonObject().get("course_id").getAsInt() == 101;
        }
        assertTrue(owned);
    }

    @Test
    public void g4ShareOpensTheShareDialog() {
        salesPage("13800000001", "204");
        click("分享");
        see("tv_wechat");
    }

    @Test
    public void g5ConfirmOrderCreatesAnUnpaidOrder() {
        payScreenFor204();
        JsonObject order = order(text("order_num"));
        assertEquals("WAITING", order.get("status").getAsString());
        assertEquals("199.00", order.get("cash_pay_amount").getAsString());
    }

    @Test
    public void g6PayingLeavesTheOrderUnpaid() {
        // WeChat Pay checks WeChat's own signature, which the WeChat stand-in hasn't: no WeChat to pay with
        WeChat.on(server.getStore()).signIn("oP5k8LiMing0001");
        payScreenFor204();
        String sn = text("order_num");
        click("pay");
        screen(LiveCourseOrderFailDetailActivity.class);
        see(sn);
        assertEquals("WAITING", order(sn).get("status").getAsString());
    }

    @Test
    public void g7CancelAnUnpaidOrder() {
        payScreenFor204();
        String sn = text("order_num");
        click("pay");
        screen(LiveCourseOrderFailDetailActivity.class);
        see(sn);
        click("cancel_order");
        click("确认");
        assertTrue(host.waitFor(() -> "CANCELLED".equals(order(sn).get("status").getAsString()), 10000));
    }

    @Test
    public void g8MyOrdersListAndDetail() {
        payScreenFor204();
        String sn = text("order_num");
        host.start(intent(OrderListActivity.class));
        see("五年级英语阅读提高课");
        click("book_name");
        screen(LiveCourseOrderDetailActivity.class);
        see(sn);
    }

    @Test
    public void g9MyVouchers() {
        launchSignedIn("13800000001");
        click("voucher_con");
        screen(VoucherActivity.class);
        see("直播课抵用券");
        see("春季抵用券");
    }

    @Test
    public void g10BindPhoneInPlace() {
        salesPage("student03", "201");
        click("book");
        type("et_mobile", "13800000009");
        click("tv_verify_code");
        assertTrue(host.waitFor(() -> server.getStore().smsCode("13800000009") != null, 10000));
        type("et_verify", server.getStore().smsCode("13800000009"));
        click("btn_binding");
        assertTrue(host.waitFor(() -> "手机绑定成功".equals(host.lastToast()), 10000));
        assertEquals("13800000009", Store.profile(server.getStore().user("login_name", "student03")).get("mobile").getAsString());
    }

    @Test
    public void g11LiveTabListsMyCourses() {
        launchSignedIn("13800000001");
        click("navigation_self_study");
        assertTrue(host.waitFor(() -> host.describe().contains("自然拼读直播课"), 10000));
        host.tap("book_name");
        screen(MyLiveCourseDetailActivity.class);
    }

    @Test
    public void g12LessonListShowsEachLessonsState() {
        myLiveCourse();
        see("看回放");
        see("看视频");
        see("课后习题（待完成）");
    }

    @Test
    public void g13WatchALiveClassAndChat() {
        myLiveCourse();
        click("直播中");
        screen(LivePlayNewActivity.class);
        click("tv_chat");
        type("et_chat", "老师好");
        click("tv_send");
        see("老师好");
    }

    @Test
    public void g14RateALesson() {
        launchSignedIn(LIVE_USER);
        host.start(intent(LiveCourseEvaluateActivity.class).putExtra("lessonId", "5001").putExtra("courseId", "105"));
        see("孙老师");
        click("submit");
        assertEquals("请填写课程及老师评价", host.lastToast());
        click("special_star_5");
        click("interest_star_4");
        click("attract_star_3");
        click("evaluate3");
        click("submit");
        screen(LiveCourseEvaluateResultActivity.class);
        JsonObject stored = server.getStore().find("evaluations", "lesson_id", "5001");
        assertEquals(5, stored.get("profession_score").getAsInt());
        assertEquals(306, stored.get("teacher_id").getAsInt());
    }

    @Test
    public void g15WatchAReplay() {
        myLiveCourse();
        click("看回放");
        screen(LiveReplayActivity.class);
        // the replay plays: its loading dialog closes
        assertTrue(host.waitFor(() -> DWReplayCoreHandler.getInstance().getPlayer() != null
                && DWReplayCoreHandler.getInstance().getPlayer().isPlaying() && host.showingDialog() == null, 10000));
    }

    @Test
    public void g16WatchARecordedLesson() {
        myLiveCourse();
        click("看视频");
        screen(VideoPlayActivity.class);
        MyVideoView1 video = (MyVideoView1) host.find("video_view");
        assertTrue(host.waitFor(video::isPlaying, 10000));
    }

    @Test
    public void g17CalendarShowsTodaysLesson() {
        launchSignedIn(LIVE_USER);
        click("navigation_self_study");
        click("calendar");
        screen(LiveCalendarActiviy.class);
        see("浓度问题");
    }

    @Test
    public void g18OpenLessonHomework() {
        myLiveCourse();
        click("课后习题（待完成）");
        screen(LiveVideoHomeworkActivity.class);
        see("甲乙两地相距120千米");
    }

    @Test
    public void g19ShareHomeworkReport() {
        myLiveCourse();
        click("课后习题（待完成）");
        screen(LiveVideoHomeworkActivity.class);
        click("分享");
        screen(ShareLiveVideoHomeworkActivity.class);
    }

    @Test
    public void k1StartupPromptsAForcedUpdate() {
        JsonObject latest = server.getStore().list("app_versions").get(0).getAsJsonObject();
        int seeded = latest.get("update_force").getAsInt();
        latest.addProperty("update_force", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        MMKV.defaultMMKV().encode("CUSTOMER_SERVICE", "1");
        try {
            launchSignedIn("13800000001");
            see("发现新版本！（1.1.0）");
            assertFalse(shadowOf(host.showingDialog()).isCancelable());
            see("tv_tip_view");
        } finally {
            latest.addProperty("update_force", seeded);
            MMKV.defaultMMKV().removeValueForKey("CUSTOMER_SERVICE");
            QjyApp.getAppVersionInfoDTO().canShowUpdateDialog = true;
        }
    }

    @Test
    public void k2ManualUpdateCheckShowsTheDialog() {
        launchSignedIn("13800000001");
        click("navigation_my");
        click("update_con");
        see("发现新版本！（1.1.0）");
    }
}
