package com.mirira.jobs;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

/** Jobs that start on the Me tab of a signed-in, returning user (13800000001). */
public abstract class MeTabJobTest extends JobTest {

    protected static final String PHONE = "13800000001";

    protected JsonObject user() {
        return server.getStore().user("mobile", PHONE);
    }

    /** Signs in as a returning user. */
    protected void signIn() {
        launchSignedIn(PHONE);
    }

    /** Signs in and opens the Me tab. */
    protected void openMe() {
        signIn();
        tap("navigation_my");
        assertTrue("no Me tab on " + host.describe(), host.waitFor(() -> host.find("head_pic") != null, 10000));
    }
}
