/*
 * Drives the signed-in app through its home, course store, ordering, live-course, lesson and
 * update screens. Each test checks both what the screens show and what the fake server's Store
 * holds afterwards. Helpers build the shared starting points: salesPage opens a goods page for a
 * phone or a login name; liveTab, myLiveCourse and liveRoom walk user 13800000005 from the Live
 * tab into a course or today's room; payScreenFor204 reaches the pay screen. Several tests put
 * back what they change in MMKV, the Store or the update flag, either in finally blocks or at
 * their end, so later tests find the seeded data.
 */
package com.mirira.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.bokecc.sdk.mobile.live.DWLive;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.cc.activity.LivePlayNewActivity;
import com.mirira.cc.activity.LiveReplayActivity;
import com.mirira.cc.interf.DWReplayCoreHandler;
import com.mirafen.lib_audio.view.MyVideoView1;
import com.mirira.host.Store;
import com.mirira.ui.activity.AddressManagerActivity;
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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Home, course store, orders, my live courses, lessons, app update. */
public class HomeAndLiveJobsTest extends JobTest {

    /**
     * The user who owns course 105 and has a lesson live today.
     */
    private static final String LIVE_USER = "13800000005";

    private Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private <T extends Activity> T screen(Class<T> type) {
        // Waits up to 10 s. On failure the assertion names the screen and describes what the host
        // shows instead, so a broken navigation says where it stopped.
        T screen = host.waitForScreen(type, 10000);
        assertTrue("no " + type.getSimpleName() + " on " + host.describe(), screen != null);
        return screen;
    }

    /** The sales page of a goods (as LiveCourseDetailActivity.start builds it), signed in as phone. */
    private void salesPage(String phone, String goodsId) {
        // A number starting with 138 is a phone and signs in the usual way. Anything else is taken
        // as a login name: a token is issued from the Store and saved under TOKEN in MMKV before
        // launch, so no login screen comes up.
        if (phone.startsWith("138")) {
            launchSignedIn(phone);
        } else {
            MMKV.defaultMMKV().encode("TOKEN", server.getStore().issueToken(server.getStore().user("login_name", phone)));
            host.launch();
            screen(MainActivity.class);
        }
        // Opens the sales page directly, passing the goods id as the courseId extra, and waits for
        // its book button.
        host.start(intent(LiveCourseDetailActivity.class).putExtra("courseId", goodsId));
        waitText("book");
    }

    /** The Live tab of user 13800000005, the prompt of the lesson live now cancelled. */
    private void liveTab() {
        launchSignedIn(LIVE_USER);
        // Dismisses the prompt about the lesson that is live now, which otherwise stands over the
        // Live tab.
        tap("取消");
        tap("navigation_self_study");
    }

    /** My course 105 (user 13800000005) and its lessons, as the Live tab opens it. */
    private void myLiveCourse() {
        liveTab();
        tap("book_name");
        screen(MyLiveCourseDetailActivity.class);
        waitText("看回放");
    }

    /** The live room of today's lesson 5003 (user 13800000005), entered from the Live tab's calendar. */
    private void liveRoom() {
        liveTab();
        tap("calendar");
        screen(LiveCalendarActiviy.class);
        // Enters the lesson marked live in the calendar. The room asks for permissions, which are
        // granted while waiting for its chat button.
        tap("直播中");
        allowing("tv_chat");
        screen(LivePlayNewActivity.class);
    }

    /** 13800000001 signs up for goods 204 (paid) up to the pay screen; a waiting order is paid instead. */
    private void payScreenFor204() {
        salesPage("13800000001", "204");
        waitText("¥199.00");
        // The button's label comes with the answer to the pending-order check, after the page itself.
        assertTrue(host.waitFor(() -> host.text("book").equals("立即报名") || host.text("book").equals("去支付"), 10000));
        // The label decides the path. 立即报名 means there is no waiting order, so one is made through
        // the confirm screen. 去支付 means an earlier test left an order waiting, and that one is
        // paid instead. Either way the helper ends on the pay screen.
        if (host.text("book").equals("立即报名")) {
            tap("book");
            screen(LiveCourseConfirmOrderActivity.class);
            waitText("coupon", "有可用优惠券");
            tap("submit");
        } else {
            tap("去支付");
        }
        screen(LiveCourseConfirmPayActivity.class);
    }

    /** Waits for the view, granting what the screen asks for on the way as a person allows it. */
    private void allowing(String view) {
        assertTrue("no '" + view + "' on " + host.describe(), host.waitFor(() -> {
            // Checked on every poll, so a permission request raised at any point before the view
            // shows is granted.
            if (host.requestedPermissions() != null) {
                host.answerPermissions(true);
            }
            return host.find(view) != null;
        }, 10000));
    }

    private JsonObject order(String sn) {
        // The row in the Store's orders list with this order number, or null when none matches.
        return server.getStore().find("orders", "order_sn", sn);
    }

    private JsonObject userHomework(int userId, int homeworkId) {
        for (JsonElement e : server.getStore().list("user_homeworks")) {
            JsonObject uh = e.getAsJsonObject();
            // Returns the first row matching both the user and the homework, or null when there is
            // none.
            if (uh.get("user_id").getAsInt() == userId && uh.get("homework_id").getAsInt() == homeworkId) {
                return uh;
            }
        }
        return null;
    }

    @Test
    public void homeShowsBannerAndFeaturedCourses() {
        launchSignedIn("13800000001");
        waitText("小学英语自然拼读直播课");
        waitText("单词");
        UltraViewPager banner = (UltraViewPager) host.find("banner");
        // The banner's adapter is set only after its data loads, so the test waits for it rather
        // than reading it at once.
        assertTrue(host.waitFor(() -> banner.getAdapter() != null, 10000));
        tap("小学英语自然拼读直播课");
        screen(LiveCourseDetailActivity.class);
        waitText("go_study");
    }

    @Test
    public void consultIconOpensAdvicePage() {
        launchSignedIn("13800000001");
        tap("iv_consult");
        WebViewActivity page = screen(WebViewActivity.class);
        // The consult page arrives as the url extra; only the intent is checked, and the page
        // itself is not loaded.
        assertEquals("https://web.learning.example/webview/advice/index.html", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void liveNowPromptEntersTheRoom() {
        // Set before launch and removed in finally, so the key does not carry into later tests.
        MMKV.defaultMMKV().encode("CUSTOMER_SERVICE", "1");
        try {
            launchSignedIn(LIVE_USER);
            // Confirms the live-now prompt. Entering the room registers user 1005 as a viewer in
            // the Store, which is waited for below.
            tap("tv_confirm");
            screen(LivePlayNewActivity.class);
            assertTrue(host.waitFor(() -> server.getStore().find("cc_viewers", "user_id", "1005") != null, 10000));
        } finally {
            MMKV.defaultMMKV().removeValueForKey("CUSTOMER_SERVICE");
        }
    }

    @Test
    public void firstBackAsksForASecond() {
        MainActivity main = launchSignedIn("13800000001");
        // A single back press only makes the app show a toast asking for a second one; the
        // activity must stay open.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", host.lastToast());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void storeFiltersCoursesBySubject() {
        launchSignedIn("13800000001");
        tap("精品课程");
        screen(FirstPageRecommendVideoActivity.class);
        waitText("初中古诗文精讲");
        // The 数学 filter must bring up the math course and drop the course of another subject.
        tap("数学");
        waitText("四年级数学思维直播课");
        assertTrue(host.waitFor(() -> host.find("初中古诗文精讲") == null, 10000));
    }

    @Test
    public void salesPageShowsPriceAndLessons() {
        // This user has not signed up for goods 204, so its button offers 立即报名.
        salesPage(LIVE_USER, "204");
        waitText("¥199.00");
        waitText("找中心句");
        waitText("book", "立即报名");
    }

    @Test
    public void claimAFreeCourse() {
        // Goods 201 is free. Claiming it gives user 1005 course 101, and the page then switches to
        // its study button.
        salesPage(LIVE_USER, "201");
        waitText("book", "免费领取");
        tap("book");
        tap("确定");
        waitText("go_study");
        JsonElement owned = null;
        for (JsonElement e : server.getStore().list("user_courses")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == 1005 && e.getAsJsonObject().get("course_id").getAsInt() == 101) {
                owned = e;
            }
        }
        assertTrue(owned != null);
        // the other jobs of this user find course 105 alone on the Live tab, as seeded
        server.getStore().list("user_courses").remove(owned);
    }

    @Test
    public void shareOpensTheShareDialog() {
        salesPage("13800000001", "204");
        tap("分享");
        waitText("tv_wechat");
    }

    /** A course that is mailed needs an address; the order is made, and paying leaves it unpaid. */
    @Test
    public void orderACourseAndPayIt() {
        // User 1001 gets an address so that the order of goods 202, which is mailed, can be
        // completed.
        JsonObject address = new JsonObject();
        address.addProperty("user_id", 1001);
        address.addProperty("name", "李明妈妈");
        address.addProperty("mobile", "13800000011");
        address.addProperty("areacode", "110101");
        address.addProperty("province", "北京市");
        address.addProperty("city", "北京市");
        address.addProperty("region", "东城区");
        address.addProperty("street", "人民路8号");
        server.getStore().list("user_addresses").add(address);
        salesPage("13800000001", "202");
        waitText("book", "立即报名");
        tap("book");
        screen(LiveCourseConfirmOrderActivity.class);
        tap("submit");
        // Submitting before an address is chosen is refused with a toast.
        assertEquals("请选择地址", host.lastToast());
        tap("address_con_default");
        screen(AddressManagerActivity.class);
        tap("李明妈妈");
        screen(LiveCourseConfirmOrderActivity.class);
        // The address line is province, city, region and street joined with no separators.
        waitText("address", "北京市北京市东城区人民路8号");
        tap("submit");
        screen(LiveCourseConfirmPayActivity.class);
        String sn = host.text("order_num");
        JsonObject order = order(sn);
        assertEquals("WAITING", order.get("status").getAsString());
        // The amount is stored as a string with two decimals.
        assertEquals("99.00", order.get("cash_pay_amount").getAsString());
        tap("alias_pay");
        // Paying this way does not complete here. The app lands on the failed order's detail, and
        // the order stays WAITING.
        tap("pay");
        screen(LiveCourseOrderFailDetailActivity.class);
        waitText(sn);
        assertEquals("WAITING", order(sn).get("status").getAsString());
    }

    @Test
    public void cancelAnUnpaidOrder() {
        payScreenFor204();
        String sn = host.text("order_num");
        tap("alias_pay");
        tap("pay");
        screen(LiveCourseOrderFailDetailActivity.class);
        waitText(sn);
        tap("cancel_order");
        tap("确认");
        // Cancelling is confirmed in a dialog. The Store's status is polled until it reads
        // CANCELLED, because the request runs asynchronously.
        assertTrue(host.waitFor(() -> "CANCELLED".equals(order(sn).get("status").getAsString()), 10000));
    }

    /** The list holds the paid orders alone, not the unpaid one made here. */
    @Test
    public void myOrdersListAndDetail() {
        payScreenFor204();
        // Adds a paid order of goods 203 for this user, which Paid.undoOrder removes in finally.
        // The unpaid goods 204 order made by payScreenFor204 must not be listed.
        JsonObject paid = Paid.order(server.getStore(), server.getStore().user("mobile", "13800000001"), "203");
        try {
            host.start(intent(OrderListActivity.class));
            waitText("book_name");
            assertTrue(host.text("book_name").endsWith("四年级数学思维直播课"));
            // No second row, so the list holds only the one paid order.
            assertTrue(host.find("book_name#2") == null);
            tap("book_name");
            screen(LiveCourseOrderDetailActivity.class);
            waitText("LS20250301100000203");
            assertEquals("2025-03-01 10:02:00", host.text("pay_time"));
            assertEquals("微信", host.text("pay_type"));
        } finally {
            Paid.undoOrder(server.getStore(), paid);
        }
    }

    @Test
    public void myVouchers() {
        launchSignedIn("13800000001");
        tap("navigation_my");
        tap("voucher_con");
        screen(VoucherActivity.class);
        waitText("直播课抵用券");
        waitText("春季抵用券");
    }

    @Test
    public void bindPhoneInPlace() {
        // Login name student03 has no phone, so signing up asks for one to be bound in place.
        salesPage("student03", "201");
        tap("book");
        type("et_mobile", "13800000009");
        tap("tv_verify_code");
        assertTrue(host.waitFor(() -> server.getStore().smsCode("13800000009") != null, 10000));
        // The SMS code the Store issued for the number is read back and typed in, as a user would.
        type("et_verify", server.getStore().smsCode("13800000009"));
        tap("btn_binding");
        // the phone is bound on the server (the app's toast may be followed at once by the course's own)
        assertTrue(host.waitFor(() -> {
            JsonElement mobile = Store.profile(server.getStore().user("login_name", "student03")).get("mobile");
            return mobile != null && mobile.isJsonPrimitive() && "13800000009".equals(mobile.getAsString());
        }, 10000));
    }

    @Test
    public void liveTabListsMyCourses() {
        launchSignedIn("13800000001");
        tap("navigation_self_study");
        waitText("去学习");
        tap("book_name");
        screen(MyLiveCourseDetailActivity.class);
    }

    @Test
    public void lessonListShowsEachLessonsState() {
        myLiveCourse();
        waitText("看回放");
        waitText("看视频");
        waitText("课后习题（已批改）");
    }

    /** In the room: chat, then the teacher's announcement, a vote answered and a raised hand taken on. */
    @Test
    public void watchALiveClass() {
        liveRoom();
        tap("tv_chat");
        type("et_chat", "老师好");
        tap("tv_send");
        waitText("老师好");
        // DWLive's teacher calls play the teacher's side of the room, and the app must show each
        // effect.
        DWLive.getInstance().teacherAnnounce("今天讲浓度问题");
        waitText("tv_announce", "今天讲浓度问题");
        // The teacher starts a vote. The user picks option rb_multi_1 and submits, and once the
        // vote ends the user's answer shows as B.
        DWLive.getInstance().teacherStartVote(4);
        tap("rb_multi_1");
        tap("btn_qs_submit");
        DWLive.getInstance().teacherEndVote(1);
        waitText("tv_user_result", "B");
        tap("qs_close");
        DWLive.getInstance().teacherAllowSpeak(true);
        tap("iv_rtc");
        waitText("tv_rtc", "点击取消连麦申请");
        DWLive.getInstance().teacherAnswerHand(true);
        waitText("tv_rtc", "连麦成功，点击挂断");
        // Connecting the microphone may ask for permissions; they are granted while waiting.
        allowing("tv_rtc");
        host.back();
        // Pressing back in the room asks for confirmation, and confirming leaves to the calendar.
        tap("坚持离开");
        screen(LiveCalendarActiviy.class);
    }

    @Test
    public void rateALesson() {
        liveRoom();
        // Ending the live lets the room show the evaluation entry that is tapped next.
        DWLive.getInstance().teacherEndLive();
        tap("tv_evaluate_course");
        screen(LiveCourseEvaluateActivity.class);
        waitText("孙老师");
        tap("submit");
        // Submitting with no stars given is refused with a toast.
        assertEquals("请填写课程及老师评价", host.lastToast());
        tap("special_star_5");
        tap("interest_star_4");
        tap("attract_star_3");
        tap("evaluate3");
        tap("submit");
        screen(LiveCourseEvaluateResultActivity.class);
        JsonObject stored = server.getStore().find("evaluations", "lesson_id", "5003");
        // The star rows are stored as scores: special 5 becomes profession_score 5 and interest 4
        // becomes interest_score 4, saved under the lesson's teacher 306.
        assertEquals(5, stored.get("profession_score").getAsInt());
        assertEquals(4, stored.get("interest_score").getAsInt());
        assertEquals(306, stored.get("teacher_id").getAsInt());
    }

    @Test
    public void watchAReplay() {
        myLiveCourse();
        tap("看回放");
        LiveReplayActivity replay = screen(LiveReplayActivity.class);
        // Lesson 5001 of course 105 is a replay, and its record, lesson and course ids reach the
        // screen as string extras.
        assertEquals("REC5001", replay.getIntent().getStringExtra("recordId"));
        assertEquals("5001", replay.getIntent().getStringExtra("lessonId"));
        assertEquals("105", replay.getIntent().getStringExtra("courseId"));
        // the replay plays: its loading dialog closes
        assertTrue(host.waitFor(() -> DWReplayCoreHandler.getInstance().getPlayer() != null
                && DWReplayCoreHandler.getInstance().getPlayer().isPlaying() && host.showingDialog() == null, 10000));
    }

    /** A recorded lesson of my course, and the trial lesson of a course on sale. */
    @Test
    public void watchARecordedLessonAndATrial() {
        myLiveCourse();
        tap("看视频");
        VideoPlayActivity video = screen(VideoPlayActivity.class);
        // Lesson 5002 is a recorded video. After it plays, the trial lesson 3001 of goods 202
        // opens the same screen.
        assertEquals("VIDEO5002", video.getIntent().getStringExtra("videoId"));
        assertEquals("5002", video.getIntent().getStringExtra("lessonId"));
        MyVideoView1 player = (MyVideoView1) host.find("video_view");
        assertTrue(host.waitFor(player::isPlaying, 10000));
        salesPage("13800000001", "202");
        tap("试听");
        video = screen(VideoPlayActivity.class);
        assertEquals("VIDEO3001", video.getIntent().getStringExtra("videoId"));
        assertEquals("3001", video.getIntent().getStringExtra("lessonId"));
    }

    @Test
    public void calendarMarksTheDaysWithLessons() throws ReflectiveOperationException {
        liveTab();
        tap("calendar");
        LiveCalendarActiviy calendar = screen(LiveCalendarActiviy.class);
        waitText("浓度问题");
        // hasLiveList is private, so it is read by reflection; it becomes non-null once the
        // month's lessons have loaded.
        Field marked = LiveCalendarActiviy.class.getDeclaredField("hasLiveList");
        marked.setAccessible(true);
        assertTrue(host.waitFor(() -> {
            try {
                return marked.get(calendar) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }, 10000));
        // the days of the three lessons of course 105 that fall in this month, and no other day
        List<Integer> expected = new ArrayList<>();
        // Course 105 has lessons 3 days ago, yesterday and today, and only those in the current
        // month are marked. On the 2nd, 3 days back falls in the previous month, so the list is
        // [1, 2]. The order 3, 1, 0 gives ascending days, which the compared list expects.
        for (int back : new int[]{3, 1, 0}) {
            LocalDate day = LocalDate.now().minusDays(back);
            if (day.getMonth() == LocalDate.now().getMonth()) {
                expected.add(day.getDayOfMonth());
            }
        }
        assertEquals(expected, marked.get(calendar));
    }

    /** Photos from the gallery as answers, handed in; then the teacher's review of another homework. */
    @Test
    public void doLessonHomework() {
        myLiveCourse();
        tap("课后习题（待完成）");
        screen(LiveVideoHomeworkActivity.class);
        waitText("homework_title", "甲乙两地相距120千米，汽车每小时行40千米，几小时到达？请写出算式并拍照上传。");
        for (int question = 1; question <= 2; question++) {
            // the picker stays shut when opened again within its double-tap interval (800 ms), so this
            // taps again, as a person does, until the gallery's photos show
            assertTrue("no gallery on " + host.describe(), host.waitFor(() -> {
                // Each poll takes one step toward the gallery: grant a pending request, pick the
                // option in the bottom sheet, or tap add_img again when the picker did not open.
                if (host.requestedPermissions() != null) {
                    host.answerPermissions(true);
                } else if (host.find("tv_option_bottom") != null) {
                    tap("tv_option_bottom");
                } else if (host.current() instanceof LiveVideoHomeworkActivity) {
                    tap("add_img");
                }
                return host.find("btnCheck") != null;
            }, 10000));
            tap("btnCheck#" + question);
            tap("picture_tv_ok");
            screen(LiveVideoHomeworkActivity.class);
            waitText("img");
            if (question == 1) {
                tap("next");
                waitText("homework_title", "小明步行每分钟60米，15分钟走了多少米？请拍照上传解题过程。");
            }
        }
        tap("submit");
        tap("马上提交");
        screen(MyLiveCourseDetailActivity.class);
        JsonObject handedIn = userHomework(1005, 801);
        // Handed in: user 1005's row for homework 801 has status 1 and answers for both questions.
        assertEquals(1, handedIn.get("status").getAsInt());
        assertEquals(2, handedIn.getAsJsonObject("answers").size());
        String photo = handedIn.getAsJsonObject("answers").getAsJsonArray("8011").get(0).getAsJsonObject()
                .get("src").getAsString();
        boolean uploaded = false;
        for (JsonElement e : server.getStore().list("oss_objects")) {
            // The photo's src must end with an object name the Store recorded in oss_objects.
            uploaded |= photo.endsWith(e.getAsJsonObject().get("object").getAsString());
        }
        assertTrue(photo + " was not uploaded", uploaded);
        waitText("课后习题（已提交）");
        tap("课后习题（已批改）");
        screen(LiveVideoHomeworkActivity.class);
        // The reviewed homework opens with a notice that must be dismissed before the teacher's
        // remark shows.
        tap("我知道了");
        waitText("remark_evaluate", "思路对了，单位写错了，请订正。");
        waitText("correct_question");
    }

    @Test
    public void sharePendingHomeworkReport() {
        myLiveCourse();
        tap("课后习题（待完成）");
        screen(LiveVideoHomeworkActivity.class);
        tap("分享");
        ShareLiveVideoHomeworkActivity share = screen(ShareLiveVideoHomeworkActivity.class);
        tap("share");
        tap("tv_wechat");
        // The share image is saved in share_pic under the external cache before sharing; exactly
        // one non-empty file must be there.
        File[] pictures = new File(share.getExternalCacheDir(), "share_pic").listFiles();
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].length() > 0);
        // With the share target's client not installed, sharing ends in this toast.
        assertEquals("您还未安装微信客户端", host.lastToast());
    }

    @Test
    public void startupPromptsAForcedUpdate() {
        JsonObject latest = server.getStore().list("app_versions").get(0).getAsJsonObject();
        int seeded = latest.get("update_force").getAsInt();
        // Makes the newest version in the Store a forced update for this test; the seeded value is
        // put back in finally.
        latest.addProperty("update_force", 1);
        // Granted in advance so the update flow does not stop at permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        MMKV.defaultMMKV().encode("CUSTOMER_SERVICE", "1");
        try {
            launchSignedIn("13800000001");
            waitText("发现新版本！（1.1.0）");
            // A forced update's dialog cannot be cancelled.
            assertFalse(shadowOf(host.showingDialog()).isCancelable());
            assertTrue(host.waitFor(() -> host.current().findViewById(R.id.tv_tip_view).isShown(), 10000));
        } finally {
            latest.addProperty("update_force", seeded);
            MMKV.defaultMMKV().removeValueForKey("CUSTOMER_SERVICE");
            // Set back to true after the dialog has been shown here, ready for the tests that
            // follow.
            QjyApp.getAppVersionInfoDTO().canShowUpdateDialog = true;
        }
    }

    @Test
    public void manualUpdateCheckShowsTheDialog() {
        launchSignedIn("13800000001");
        tap("navigation_my");
        tap("update_con");
        // Checking from the My tab shows the same version dialog.
        waitText("发现新版本！（1.1.0）");
    }
}
