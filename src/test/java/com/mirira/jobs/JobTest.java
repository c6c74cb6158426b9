package com.mirira.jobs;

import com.mirira.host.ApiServer;
import com.mirira.host.AppHost;
import com.mirira.ui.activity.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A job's test: the app under Robolectric (AppHost) against the API stand-in, which starts before the
 * app and to which QjyConfig's setting points.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static ApiServer server;
    protected final AppHost host = new AppHost();

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signs a seeded user in as a returning user: a saved token, then the launcher, up to Main. */
    protected MainActivity launchSignedIn(String phone) {
        String token = server.getStore().issueToken(server.getStore().user("mobile", phone));
        MMKV.defaultMMKV().encode("TOKEN", token);
        host.launch();
        return host.waitForScreen(MainActivity.class, 10000);
    }
}
