package com.mirira.jobs;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

/** Jobs that start on the Me tab of a signed-in, returning user (13800000001). */
public abstract class MeTabJobTest extends JobTest {

    protected static final String PHONE = "13800000001";

    protected JsonObject user() {
        return server.getStore().user("mobile", PHONE);
    }

    /** Signs in as a returning user and accepts the first-run agreement when it shows. */
    protected void signIn() {
        launchSignedIn(PHONE);
        if (host.find("check") != null) {
            tap("check");
            tap("确定");
        }
    }

    /** Signs in and opens the Me tab. */
    protected void openMe() {
        signIn();
        tap("navigation_my");
        assertTrue("no Me tab on " + host.describe(), host.waitFor(() -> host.find("head_pic") != null, 10000));
    }

    /** Taps the view once it is shown (screens fill in after their requests answer). */
    protected void tap(String idOrText) {
        waitText(idOrText);
        host.tap(idOrText);
    }

    protected void type(String id, String text) {
        waitText(id);
        host.type(id, text);
    }

    protected void waitText(String text) {
        assertTrue("no '" + text + "' on " + host.describe(), host.waitFor(() -> host.find(text) != null, 10000));
    }

    protected void waitText(String id, String text) {
        assertTrue("'" + id + "' is not '" + text + "' on " + host.describe(),
                host.waitFor(() -> host.find(id) != null && host.text(id).equals(text), 10000));
    }
}
