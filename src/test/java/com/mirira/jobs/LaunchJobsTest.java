package com.mirira.jobs;

import com.mirira.ui.activity.LoginNewActivity;

import org.junit.Test;

public class LaunchJobsTest extends JobTest {

    @Test
    public void noSavedTokenOpensLogin() {
        host.launch();
        host.waitForScreen(LoginNewActivity.class, 5000);
    }

    @Test
    public void savedTokenOpensMain() {
        launchSignedIn("13800000001");
        System.out.println(host.describe());
    }
}
