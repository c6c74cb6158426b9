/*
 * Drives the app's Me tab screens, the recorded-course screens and a Flutter page under
 * Robolectric. Each test signs in through the inherited helpers, opens a screen by tapping or by
 * an explicit Intent, and then checks both what the screen shows and what the fake server's store
 * holds. Tests that change the shared signed-in user's profile, password, phone or settings write
 * the seeded values back at their end, so later tests find the user as seeded. The steps inside
 * each test run in order because each tap waits on the screen the previous step opened.
 */
package com.mirira.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.mirafen.lib_common_ui.constant.Constant;
import com.mirira.application.QjyApp;
import com.mirira.bean.ExtraMapBean;
import com.mirira.flutter.FlutterAppActivity;
import com.mirira.host.Push;
import com.mirira.host.Store;
import com.mirira.host.WeChat;
import com.mirira.ui.activity.AboutUsActivity;
import com.mirira.ui.activity.AddressEditActivity;
import com.mirira.ui.activity.AddressManagerActivity;
import com.mirira.ui.activity.ChangePasswordActivity;
import com.mirira.ui.activity.DefinitionManagerActivity;
import com.mirira.ui.activity.FeedBackActivity;
import com.mirira.ui.activity.InterClassActivity;
import com.mirira.ui.activity.MessageListActivity;
import com.mirira.ui.activity.MyInterClassActivity;
import com.mirira.ui.activity.MyLiveCourseDetailActivity;
import com.mirira.ui.activity.MyProfileActivity;
import com.mirira.ui.activity.PhoneManagerActivity;
import com.mirira.ui.activity.RecommendCourseActivity;
import com.mirira.ui.activity.RecommendSeriesCourseActivity;
import com.mirira.ui.activity.SettingActivity;
import com.mirira.ui.activity.VideoDetailActivity;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Recorded courses, the Me tab's screens and the Flutter poems page. */
public class MeJobsTest extends MeTabJobTest {

    /**
     * Robolectric's application stands in as the Context for every explicit Intent these tests
     * build.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Only titles and teacher names served by the fake server are checked, so the test passes once
     * the list has loaded them; tapping a title must open the series screen within 10 s.
     */
    @Test
    public void browseGuideCourses() {
        signIn();
        host.start(new Intent(app(), RecommendCourseActivity.class));
        waitText("自然拼读系列课");
        waitText("单词记忆法入门");
        waitText("赵老师"); // each course's teachers
        waitText("钱老师");
        tap("自然拼读系列课");
        host.waitForScreen(RecommendSeriesCourseActivity.class, 10000);
    }

    @Test
    public void seriesLessonThumbUp() {
        signIn();
        Intent intent = new Intent(app(), RecommendSeriesCourseActivity.class);
        intent.putExtra("courseId", "802");
        intent.putExtra("isGuideCourse", true);
        host.start(intent);
        waitText("26个字母的发音");
        // The lesson is seeded with 52 thumbs, so one tap on thumb_rl must raise the count to 53
        // and leave a thumb row owned by user 1001.
        waitText("thumb_count", "52");
        tap("thumb_rl");
        waitText("thumb_count", "53");
        assertEquals("1001", server.getStore().find("record_lesson_thumbs", "lesson_id", "8021").get("user_id").getAsString());
        tap("短元音");
        host.waitForScreen(VideoDetailActivity.class, 10000);
        // opening a lesson of a guide course finishes the course
        assertTrue(host.waitFor(() -> server.getStore().find("word_precourse_finished", "course_id", "802") != null, 10000));
    }

    @Test
    public void watchCourseLesson() {
        signIn();
        Intent intent = new Intent(app(), VideoDetailActivity.class);
        intent.putExtra("id", "802");
        intent.putExtra("lessonId", "8023");
        intent.putExtra("fromLesson", true);
        host.start(intent);
        // The intent's extras pick course 802 and its third lesson, 8023; the title and praise
        // count shown must come from that lesson.
        waitText("tv_title", "长元音与不发音的e");
        waitText("tv_praise_count", "33");
        // the lesson's video is prepared and plays: the loading notice goes and the length shows
        waitText("tv_video_time", "01:00");
        assertNull(host.find("ll_load_video"));
        tap("iv_praise");
        waitText("tv_praise_count", "34");
        assertEquals("1001", server.getStore().find("record_lesson_thumbs", "lesson_id", "8023").get("user_id").getAsString());
        // Lesson 8023 is index 2 in the course's lessons array; its play_count_init must still be
        // 656 after the lesson was watched.
        JsonObject lesson = server.getStore().find("record_courses", "id", "802").getAsJsonArray("lessons").get(2).getAsJsonObject();
        assertEquals(656, lesson.get("play_count_init").getAsInt());
        // paused and played on, then left: no progress tick of the paused playing runs on the closed page
        tap("iv_play_pause");
        tap("iv_play_pause");
        // System.err is swapped for a buffer so that a stack trace printed by a late timer tick on
        // the closed page can be caught.
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            // The finally block puts the real System.err back even if the tap or the idle throws,
            // so later tests still print normally.
            tap("iv_back");
            host.idle(3000);
        } finally {
            System.setErr(stderr);
        }
        // The buffered text is also the assertion message, so a failure shows the trace that was
        // printed.
        assertFalse(err.toString(), err.toString().contains("Exception"));
    }

    @Test
    public void readMessages() {
        openMe();
        tap("iv_message");
        host.waitForScreen(MessageListActivity.class, 10000);
        waitText("上课提醒");
        // Opening the list must mark every message in the store as read, not only the ones on
        // screen.
        for (JsonElement message : server.getStore().list("messages")) {
            assertTrue(message.getAsJsonObject().get("read").getAsBoolean());
        }
        // the lesson reminder (newest, listed first) leads to its course
        tap("去学习");
        host.waitForScreen(MyLiveCourseDetailActivity.class, 10000);
    }

    @Test
    public void openPushNotification() {
        signIn();
        // a lesson reminder the push channel delivers, opened by the user
        Push.open("live", 101, 1002);
        try {
            host.waitForScreen(MyLiveCourseDetailActivity.class, 10000);
            waitText("短元音");
        } finally {
            // EventBus.getDefault() is shared by the whole process, so the sticky ExtraMapBean
            // left by the push is removed here, even on failure, to keep it from reaching later
            // tests.
            EventBus.getDefault().removeStickyEvent(ExtraMapBean.class);
        }
    }

    @Test
    public void editProfileGender() {
        openMe();
        tap("head_pic");
        host.waitForScreen(MyProfileActivity.class, 10000);
        // The seeded user is shown as "男" with gender "1"; picking check_girl must store gender
        // "2".
        waitText("sex", "男");
        tap("sex_cont");
        tap("check_girl");
        tap("确定");
        waitText("sex", "女");
        assertEquals("2", Store.profile(user()).get("gender").getAsString());
        // Gender is set back to "1" so that later tests start from the seeded profile.
        Store.profile(user()).addProperty("gender", "1");
    }

    @Test
    public void editProfileAvatar() throws Exception {
        // The storage permissions are granted on the shadow application before any screen opens,
        // so the picker path does not stop at a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.WRITE_READ_EXTERNAL_PERMISSION);
        JsonElement avatar = Store.profile(user()).get("avatar");
        openMe();
        tap("head_pic");
        host.waitForScreen(MyProfileActivity.class, 10000);
        tap("head_pic_cont");
        tap("从手机中选择");
        Activity picker = host.waitForScreen(PictureSelectorActivity.class, 10000);
        // the picker hands back the cropped, compressed photo in its own result intent
        File photo = new File(app().getCacheDir(), "crop.jpg");
        // These eight bytes are what the upload must carry: the store keeps them Base64 encoded
        // under the uploaded object's key.
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4, (byte) 0xff, (byte) 0xd9};
        Files.write(photo.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        // The result intent built by PictureSelector.putIntentResult is what MyProfileActivity
        // reads back once the picker finishes, just as it would after a real pick and crop.
        picker.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        picker.finish();
        // The app's user must hold the full URL under the server's base URL, while the stored
        // profile keeps the "{media}" prefix in place of that base.
        String url = server.getBaseUrl() + "media/upload/user_avatar/1001/avatar.jpg";
        assertTrue(host.waitFor(() -> url.equals(QjyApp.getUser_2().avatar), 10000));
        assertEquals("{media}/upload/user_avatar/1001/avatar.jpg", Store.profile(user()).get("avatar").getAsString());
        JsonObject stored = server.getStore().find("oss_objects", "object", "user_avatar/1001/avatar.jpg");
        assertEquals(Base64.getEncoder().encodeToString(bytes), stored.get("content").getAsString());
        // The avatar read at the start is put back so that later tests see the seeded avatar.
        Store.profile(user()).add("avatar", avatar);
    }

    @Test
    public void changePassword() {
        openMe();
        tap("head_pic");
        host.waitForScreen(MyProfileActivity.class, 10000);
        waitText("tv_modify_psw", "修改密码");
        tap("change_psw_cont");
        // The current password "abc123" is typed into the confirm dialog's value field; only then
        // does 确定 open the change screen.
        type("value", "abc123");
        tap("确定");
        host.waitForScreen(ChangePasswordActivity.class, 10000);
        type("psw", "new789");
        type("psw_again", "new789");
        tap("submit");
        host.waitForScreen(MyProfileActivity.class, 10000);
        // The store must hold the new password; the seeded "abc123" is written back for later
        // tests.
        assertEquals("new789", user().get("password").getAsString());
        user().addProperty("password", "abc123");
    }

    @Test
    public void changePhone() {
        openMe();
        tap("head_pic");
        host.waitForScreen(MyProfileActivity.class, 10000);
        tap("phone_cont");
        host.waitForScreen(PhoneManagerActivity.class, 10000);
        tap("original_send_code");
        // The fake server keeps each sent SMS code per phone number, and the test types it in once
        // it is there.
        assertTrue(host.waitFor(() -> server.getStore().smsCode(PHONE) != null, 10000));
        type("old_code", server.getStore().smsCode(PHONE));
        tap("next_step");
        assertTrue(host.waitFor(() -> host.find("current_phone") != null, 10000));
        type("current_phone", "13800000009");
        tap("current_send_code");
        assertTrue(host.waitFor(() -> server.getStore().smsCode("13800000009") != null, 10000));
        type("current_code", server.getStore().smsCode("13800000009"));
        tap("bind_new_phone");
        host.waitForScreen(MyProfileActivity.class, 10000);
        // The user is looked up by id here, because user() searches by the old phone number, which
        // no longer matches after the change.
        JsonObject user = server.getStore().user("id", "1001");
        assertEquals("13800000009", Store.profile(user).get("mobile").getAsString());
        Store.profile(user).addProperty("mobile", PHONE);
    }

    @Test
    public void unbindAndBindWechat() {
        openMe();
        tap("head_pic");
        host.waitForScreen(MyProfileActivity.class, 10000);
        waitText("tv_wechat_name", "小明同学");
        tap("bind_wechat_cont");
        tap("确定");
        waitText("tv_wechat_name", "未绑定");
        assertTrue(server.getStore().list("user_socialites").isEmpty());
        // binding needs the WeChat app, which this device does not have yet
        tap("bind_wechat_cont");
        // With no WeChat on the device the bind tap only shows this toast and binds nothing.
        assertEquals("您的设备未安装微信", host.lastToast());
        // After this sign-in is set up with the open id, the next tap binds it, and the store must
        // link that open id to user 1001.
        WeChat.on(server.getStore()).signIn("oP5k8LiMing0001");
        tap("bind_wechat_cont");
        waitText("tv_wechat_name", "小明同学");
        assertEquals(1001, server.getStore().find("user_socialites", "open_id", "oP5k8LiMing0001").get("user_id").getAsInt());
    }

    @Test
    public void settingSwitches() {
        openMe();
        tap("iv_setting");
        host.waitForScreen(SettingActivity.class, 10000);
        tap("chys");
        tap("definition_switch");
        // decodeBool defaults to true, so these asserts pass only if both taps wrote false under
        // their keys.
        assertFalse(MMKV.defaultMMKV().decodeBool("is_ys_push_open", true));
        assertFalse(MMKV.defaultMMKV().decodeBool("is_exercise_music_open", true));
        // Both flags are set back to true so that later tests start with the defaults.
        MMKV.defaultMMKV().encode("is_ys_push_open", true);
        MMKV.defaultMMKV().encode("is_exercise_music_open", true);
    }

    @Test
    public void chooseAccent() {
        openMe();
        tap("iv_setting");
        host.waitForScreen(SettingActivity.class, 10000);
        tap("pron_cont");
        host.waitForScreen(DefinitionManagerActivity.class, 10000);
        tap("bre_check");
        // Tapping bre_check must change the server-side default_pron_voice to 2.
        assertTrue(host.waitFor(() -> user().getAsJsonObject("setting").get("default_pron_voice").getAsInt() == 2, 10000));
        host.idle(1000);
        // A second tap on the chosen accent must not clear it; the idles give any toggle time to
        // happen before isChecked is read.
        tap("bre_check"); // the chosen accent again: it stays chosen
        host.idle(1000);
        assertTrue(((CompoundButton) host.find("bre_check")).isChecked());
        // The accent is set back to 1 for later tests.
        user().getAsJsonObject("setting").addProperty("default_pron_voice", 1);
    }

    @Test
    public void addDeliveryAddress() {
        openMe();
        tap("iv_setting");
        host.waitForScreen(SettingActivity.class, 10000);
        tap("constraintLayout_address");
        host.waitForScreen(AddressManagerActivity.class, 10000);
        tap("tv_add");
        host.waitForScreen(AddressEditActivity.class, 10000);
        type("et_name", "李明");
        type("et_mobile", "13800000001");
        type("et_street", "景山前街4号");
        // tv_area is tapped again on each poll until the picker titled "所在地区" is on screen, since
        // a single tap may not bring it up.
        assertTrue(host.waitFor(() -> {
            if (host.find("所在地区") == null) {
                tap("tv_area");
            }
            return host.find("所在地区") != null;
        }, 10000));
        host.swipe("options1", "up", 0); // 北京市 → 广东省 (广州市)
        host.swipe("options3", "up", 0); // 越秀区 → 天河区
        tap("确定");
        tap("tv_save");
        host.waitForScreen(AddressManagerActivity.class, 10000);
        // The list row joins province, city, district and street with nothing in between.
        waitText("tv_address", "广东省广州市天河区景山前街4号");
        JsonObject address = server.getStore().find("user_addresses", "user_id", "1001");
        // The saved address must carry the area code of the district picked in the picker.
        assertEquals("440106", address.get("areacode").getAsString());
    }

    @Test
    public void sendFeedback() {
        openMe();
        tap("feed_back_con");
        host.waitForScreen(FeedBackActivity.class, 10000);
        // An empty submit only shows this toast; nothing reaches the store.
        tap("submit");
        assertEquals("意见内容不能为空喔~", host.lastToast());
        type("content", "单词发音能不能调慢一点");
        type("contact", "13800000001");
        tap("submit");
        // Exactly one feedback row must exist after the second submit, holding the typed content.
        assertTrue(host.waitFor(() -> server.getStore().list("feedbacks").size() == 1, 10000));
        assertEquals("单词发音能不能调慢一点",
                server.getStore().list("feedbacks").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void joinClassByNumber() {
        openMe();
        tap("tv_class");
        host.waitForScreen(InterClassActivity.class, 10000);
        type("et_class_number", "203002");
        // The first tap looks the class number up and shows the class name; the second tap joins
        // it and opens the class list.
        tap("tv_inter_button");
        waitText("tv_class_name", "五年级英语提高班");
        tap("tv_inter_button");
        host.waitForScreen(MyInterClassActivity.class, 10000);
        waitText("五年级英语提高班");
        assertEquals("加入班级成功", host.lastToast());
    }

    @Test
    public void wrongClassPasswordIsRefused() {
        openMe();
        tap("tv_class");
        host.waitForScreen(InterClassActivity.class, 10000);
        type("et_class_number", "203003");
        tap("tv_inter_button");
        waitText("tv_class_name", "初二英语冲刺班");
        // Once the class is found, the same et_class_number field takes the class password; "1234"
        // must be refused.
        type("et_class_number", "1234");
        tap("tv_inter_button");
        waitText("tv_notice", "班级密码错误");
        // A refused password must leave class 43 with no member row.
        assertNull(server.getStore().find("me_class_members", "class_id", "43"));
    }

    @Test
    public void myClasses() {
        openMe();
        tap("tv_class");
        host.waitForScreen(InterClassActivity.class, 10000);
        tap("tv_common_head_right");
        host.waitForScreen(MyInterClassActivity.class, 10000);
        waitText("三年级自然拼读班");
    }

    @Test
    public void aboutUs() throws Exception {
        openMe();
        tap("about_us_con");
        host.waitForScreen(AboutUsActivity.class, 10000);
        // The version is read from the module's manifest, found relative to the test's working
        // directory, and the first android:versionName value is the one compared.
        Matcher versionName = Pattern.compile("android:versionName=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()), "UTF-8"));
        assertTrue(versionName.find());
        assertEquals("版本号：" + versionName.group(1), host.text("tv_version"));
    }

    @Test
    public void flutterPoemsPage() {
        signIn();
        tap("menu_poem_text");
        host.waitForScreen(FlutterAppActivity.class, 10000);
        // A one-element array lets the anonymous Result hand a value back, since it can only
        // capture effectively final locals.
        Object[] answer = new Object[1];
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object value) {
                answer[0] = value;
            }

            @Override
            public void notImplemented() {
                answer[0] = "notImplemented";
            }
        };
        // Calls go straight to the app's method-channel plugin; each one overwrites answer[0]
        // through the same Result.
        QjyApp.methodChannelPlugin.onMethodCall(new MethodCall("getToken", null), result);
        assertEquals(MMKV.defaultMMKV().decodeString("TOKEN"), answer[0]);
        // isPracticeSoundOpen must answer "1".
        QjyApp.methodChannelPlugin.onMethodCall(new MethodCall("isPracticeSoundOpen", null), result);
        assertEquals("1", answer[0]);
        // pushToFeedBack answers through navigation rather than a value, so the test waits for the
        // feedback screen.
        QjyApp.methodChannelPlugin.onMethodCall(new MethodCall("pushToFeedBack", null), result);
        host.waitForScreen(FeedBackActivity.class, 10000);
    }
}
