/*
 * Drives each sign-in flow end to end against the test server's store: password, SMS code,
 * new-phone registration, WeChat with and without a bound phone, password reset, profile
 * completion, an ended session and logout. The @Before marks the agreement as accepted and clears
 * the token, so launching lands on the log-in screen; openLogin then gets past its dialogs.
 * Results are checked by the screen reached and by reading the store through the token the app
 * itself saved in MMKV.
 */
package com.mirira.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.mirafen.lib_common_ui.constant.Constant;
import com.mirira.host.Store;
import com.mirira.host.WeChat;
import com.mirira.ui.activity.BindPhoneActivity;
import com.mirira.ui.activity.ForgetPasswordActivity;
import com.mirira.ui.activity.LoginCompleteInfoActivity;
import com.mirira.ui.activity.LoginNewActivity;
import com.mirira.ui.activity.MainActivity;
import com.mirira.ui.activity.MyProfileActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLocationManager;

public class LoginJobsTest extends JobTest {

    @Before
    public void agreementAccepted() {
        MMKV.defaultMMKV().encode("CUSTOMER_SERVICE", "1");
        MMKV.defaultMMKV().removeValueForKey("TOKEN");
    }

    /** The launcher with no saved session, up to the log-in screen, its agreement dialog accepted. */
    private LoginNewActivity openLogin() {
        host.launch();
        LoginNewActivity login = host.waitForScreen(LoginNewActivity.class, 10000);
        // The agreement box must be ticked before confirm is accepted; confirm alone only brings a
        // toast, as the first-run test shows.
        host.tap("check");
        host.tap("confirm");
        if (host.find("no_update") != null) { // the update prompt shows once in a run of the app
            host.tap("no_update");
        }
        return login;
    }

    /**
     * Compares only the most recent toast, polling up to 10 s, so a later toast that replaces the
     * expected one makes this fail.
     */
    private void waitForToast(String text) {
        assertTrue("toast " + text + " on " + host.describe(), host.waitFor(() -> text.equals(host.lastToast()), 10000));
    }

    /**
     * Reads the user through whatever token the app holds now, so after a log-in it reflects the
     * token the app saved, not one the test issued.
     */
    private JsonObject signedInUser() {
        return server.getStore().userByToken(MMKV.defaultMMKV().decodeString("TOKEN"));
    }

    @Test
    public void firstRunAgreementThenPermissionsAndLocation() {
        // Undoes the @Before so that the agreement dialog shows even though a saved token leads
        // straight to Main.
        MMKV.defaultMMKV().removeValueForKey("CUSTOMER_SERVICE");
        // what the user allows in the system's permission dialogs (no part of the app)
        ShadowApplication system = shadowOf(RuntimeEnvironment.getApplication());
        // Granting these in the shadow application lets the app's permission requests succeed
        // without any dialog.
        system.grantPermissions(Constant.WRITE_READ_EXTERNAL_PERMISSION);
        system.grantPermissions(Constant.RECORD_AUDIO_PERMISSION);
        system.grantPermissions(Constant.HARDWEAR_CAMERA_PERMISSION);
        system.grantPermissions(Constant.REQUEST_LOCATION);
        // Location on, with the network provider enabled, is what lets the app get a fix from that
        // provider.
        ShadowLocationManager location = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        JsonObject profile = Store.profile(server.getStore().user("mobile", "13800000001"));
        // the location is asked for only while no coordinate is stored
        profile.addProperty("coordinate", "");
        launchWithToken("13800000001");
        // Confirm without the box ticked is refused with a toast, and CUSTOMER_SERVICE stays
        // unset.
        host.tap("confirm");
        waitForToast("请选中服务条款");
        host.tap("check");
        host.tap("confirm");
        assertEquals("1", MMKV.defaultMMKV().decodeString("CUSTOMER_SERVICE"));
        // The checkbox is gone once the dialog has closed.
        assertNull(host.find("check"));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(121.47);
        fix.setLatitude(31.23);
        // The fix must reach the store as "longitude,latitude", that is "121.47,31.23". The
        // profile is the store's own object, as the edit above relies on, so polling it sees the
        // server's write.
        location.simulateLocation(fix);
        assertTrue(host.waitFor(() -> "121.47,31.23".equals(profile.get("coordinate").getAsString()), 10000));
    }

    @Test
    public void passwordLogin() {
        openLogin();
        // Switches from the SMS-code form to the password form.
        host.tap("密码登录");
        host.type("login_phone_name", "13800000001");
        // An empty password is refused first, then a wrong one (abc124); only abc123 signs in.
        host.tap("登录");
        waitForToast("请输入密码");
        host.type("login_pwd_et", "abc124");
        host.tap("登录");
        waitForToast("账号或密码错误");
        host.type("login_pwd_et", "abc123");
        host.tap("登录");
        host.waitForScreen(MainActivity.class, 10000);
        assertEquals(1001, Store.userId(signedInUser()));
    }

    @Test
    public void smsCodeLogin() {
        openLogin();
        host.type("login_phone", "13800000001");
        host.tap("获取验证码");
        // The button turning into a countdown shows that the code request was accepted; the code
        // itself is then read from the store.
        assertTrue(host.waitFor(() -> host.text("login_get_verify_code").startsWith("重新获取("), 10000));
        host.type("login_verify_et", server.getStore().smsCode("13800000001"));
        host.tap("注册/登录");
        host.waitForScreen(MainActivity.class, 10000);
        assertEquals(1001, Store.userId(signedInUser()));
    }

    @Test
    public void newPhoneRegistersAndGoesToCompleteProfile() {
        openLogin();
        host.type("login_phone", "13912345678");
        host.tap("获取验证码");
        // Waits until the server has recorded a code for the new phone before typing it.
        host.waitFor(() -> server.getStore().smsCode("13912345678") != null, 10000);
        host.type("login_verify_et", server.getStore().smsCode("13912345678"));
        host.tap("注册/登录");
        // An unknown phone is registered on the spot and sent to complete its profile, which
        // carries that phone.
        host.waitForScreen(LoginCompleteInfoActivity.class, 10000);
        assertEquals("13912345678", Store.profile(signedInUser()).get("mobile").getAsString());
    }

    @Test
    public void wechatLogin() {
        openLogin();
        // the user cancels in WeChat: its answer reaches WXEntryActivity, and the app says so
        WeChat weChat = WeChat.on(server.getStore()).signIn(null);
        host.tap("iv_wechat_login");
        // The cancel answer brings a dialog that must be dismissed before the next tap.
        assertTrue(host.waitFor(() -> host.find("我知道了") != null, 10000));
        host.tap("我知道了");
        // WeChat signed in as the account bound to 13800000001
        weChat.signIn("oP5k8LiMing0001");
        host.tap("iv_wechat_login");
        host.waitForScreen(MainActivity.class, 10000);
        assertEquals(1001, Store.userId(signedInUser()));
    }

    @Test
    public void wechatFirstLoginBindsPhone() {
        openLogin();
        // An open id that is bound to no user leads to binding a phone instead of signing in.
        WeChat.on(server.getStore()).signIn("oWxNewStudent");
        host.tap("iv_wechat_login");
        host.waitForScreen(BindPhoneActivity.class, 10000);
        host.type("et_phone", "13600000006");
        host.tap("获取验证码");
        host.waitFor(() -> server.getStore().smsCode("13600000006") != null, 10000);
        host.type("et_verify_code", server.getStore().smsCode("13600000006"));
        host.tap("绑定");
        host.waitForScreen(LoginCompleteInfoActivity.class, 10000);
        // Binding must link the store's user_socialites row for this open id to the user who is
        // now signed in.
        assertEquals(Store.userId(signedInUser()),
                server.getStore().find("user_socialites", "open_id", "oWxNewStudent").get("user_id").getAsInt());
    }

    @Test
    public void resetForgottenPassword() {
        openLogin();
        host.tap("密码登录");
        host.tap("忘记密码");
        host.waitForScreen(ForgetPasswordActivity.class, 10000);
        // Two steps: the phone first, then the code the server recorded for it.
        host.type("phone", "13800000002");
        host.tap("下一步");
        host.waitFor(() -> host.find("input_code") != null, 10000);
        host.type("input_code", server.getStore().smsCode("13800000002"));
        host.tap("下一步");
        host.waitFor(() -> host.find("psw") != null, 10000);
        host.type("psw", "new789");
        // Mismatched passwords are refused with a toast before anything is sent.
        host.type("psw_again", "new780");
        host.tap("完成");
        waitForToast("两次输入密码不一致");
        host.type("psw_again", "new789");
        host.tap("完成");
        assertTrue(host.waitFor(() -> host.find("好的") != null, 10000));
        host.tap("好的");
        host.waitForScreen(LoginNewActivity.class, 10000);
        // The store must now hold the new password for that user.
        assertEquals("new789", server.getStore().user("mobile", "13800000002").get("password").getAsString());
    }

    @Test
    public void completeProfileAfterRegistering() {
        String phone = "13800000002";
        // Launching with a token for user 13800000002 leads to completing the profile instead of
        // to Main.
        MMKV.defaultMMKV().encode("TOKEN", server.getStore().issueToken(server.getStore().user("mobile", phone)));
        host.launch();
        host.waitForScreen(LoginCompleteInfoActivity.class, 10000);
        // The stage choices appear only once the screen's data has loaded.
        assertTrue(host.waitFor(() -> host.find("初中") != null, 10000));
        host.tap("完成");
        // An empty name is the first thing refused.
        waitForToast("请填写姓名后提交");
        host.type("et_name", "张小红");
        host.tap("初中");
        host.waitFor(() -> host.find("初二") != null, 10000);
        host.tap("初二");
        host.tap("tv_address");
        host.swipe("options1", "up", 0); // 北京市 → 广东省
        host.swipe("options2", "up", 0); // 广州市 → 深圳市 (南山区)
        host.tap("确定");
        host.tap("小学"); // another stage: 初二 is not one of its grades
        host.tap("完成");
        waitForToast("请选择年级后提交");
        host.tap("初中"); // back to the stage whose grade is still picked
        host.tap("完成");
        host.waitForScreen(MainActivity.class, 10000);
        JsonObject profile = Store.profile(server.getStore().user("mobile", phone));
        // The completed profile must be marked complete, with the name, grade and area picked
        // above.
        assertEquals("1", profile.get("complete").getAsString());
        assertEquals("张小红", profile.get("name").getAsString());
        assertEquals(8, profile.get("grade_id").getAsInt());
        assertEquals("440305", profile.get("areacode").getAsString());
    }

    @Test
    public void expiredSessionLeadsToLogin() {
        launchSignedIn("13800000001");
        // Dropping the token in the store makes the app's next request with it fail, which brings
        // the re-login dialog.
        server.getStore().dropToken(MMKV.defaultMMKV().decodeString("TOKEN"));
        host.tap("自习");
        assertTrue(host.waitFor(() -> host.find("当前登录状态失效，请重新登录") != null, 10000));
        host.tap("去登录");
        host.waitForScreen(LoginNewActivity.class, 10000);
    }

    @Test
    public void logout() {
        launchSignedIn("13800000001");
        host.tap("我的");
        host.tap("head_view");
        host.waitForScreen(MyProfileActivity.class, 10000);
        host.tap("退出登录");
        host.tap("确定");
        host.waitForScreen(LoginNewActivity.class, 10000);
        // Logging out removes the saved token, so decodeString finds none.
        assertNull(MMKV.defaultMMKV().decodeString("TOKEN"));
    }
}
