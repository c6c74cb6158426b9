/*
 * Checks where the launcher leads, given the TOKEN saved in MMKV before host.launch(). With no
 * token, or a token the server's store never issued, it leads to LoginNewActivity. A token the
 * store issued leads to MainActivity, and the saved token is replaced.
 */
package com.mirira.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.mirira.application.QjyApp;
import com.mirira.host.Store;
import com.mirira.ui.activity.LoginNewActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

public class LaunchJobsTest extends JobTest {

    @Test
    public void noSavedTokenOpensLogin() {
        MMKV.defaultMMKV().removeValueForKey("TOKEN");
        host.launch();
        host.waitForScreen(LoginNewActivity.class, 10000);
    }

    @Test
    public void savedTokenIsRefreshedAndOpensMainWithThreeTabs() {
        String saved = server.getStore().issueToken(server.getStore().user("mobile", "13800000001"));
        MMKV.defaultMMKV().encode("TOKEN", saved);
        host.launch();
        host.waitForScreen(com.mirira.ui.activity.MainActivity.class, 10000);
        // After Main opens, the app has swapped the issued token for a new one and saved that in
        // its place.
        String refreshed = MMKV.defaultMMKV().decodeString("TOKEN");
        assertNotEquals(saved, refreshed);
        // The refreshed token must resolve in the store to user 1001, and the app's cached user
        // must carry the seeded name.
        assertEquals(1001, Store.userId(server.getStore().userByToken(refreshed)));
        assertEquals("李明", QjyApp.getUser_2().name);
        assertNotNull(host.find("课堂"));
        assertNotNull(host.find("自习"));
        assertNotNull(host.find("我的"));
    }

    @Test
    public void expiredTokenOpensLogin() {
        // The store never issued this token, so the launcher treats it like no session at all.
        MMKV.defaultMMKV().encode("TOKEN", "token-of-a-session-that-has-ended");
        host.launch();
        host.waitForScreen(LoginNewActivity.class, 10000);
    }
}
