package com.mirira.jobs;

import static org.junit.Assert.assertTrue;

import com.mirira.host.ApiServer;
import com.mirira.host.AppHost;
import com.mirira.ui.activity.MainActivity;
import com.tencent.mmkv.MMKV;

import com.mirafen.lib_base.utils.ActivityUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    /**
     * ARouter initialises once per JVM and keeps that test's Application (a static), from which it starts
     * the activities of navigation() without a context; each test has an Application of its own.
     */
    @Before
    public void pointARouterAtThisApplication() throws ReflectiveOperationException {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /**
     * Closes the screens a test leaves open, as the app's own finishAll does, so that they take no
     * EventBus events of the next test; the looper then runs what the last taps left (ButterKnife's
     * click debouncing is static and re-enabled by a posted task); screens still waiting for their requests are
     * destroyed at once.
     */
    @After
    public void closeScreens() {
        ActivityUtils.get().finishAll();
        host.idle(0);
        host.destroyClosing();
    }

    /**
     * Signs a seeded user in as a returning user, who accepted the first-run agreement before: a saved token, then
     * the launcher, up to Main.
     */
    protected MainActivity launchSignedIn(String phone) {
        MMKV.defaultMMKV().encode("CUSTOMER_SERVICE", "1");
        return launchWithToken(phone);
    }

    /** A saved token for the seeded user, then the launcher, up to Main. */
    protected MainActivity launchWithToken(String phone) {
        String token = server.getStore().issueToken(server.getStore().user("mobile", phone));
        MMKV.defaultMMKV().encode("TOKEN", token);
        host.launch();
        return host.waitForScreen(MainActivity.class, 10000);
    }

    /** Taps the view once it is shown (screens fill in after their requests answer), scrolled to if need be. */
    protected void tap(String idOrText) {
        assertTrue("no '" + idOrText + "' on " + host.describe(), host.waitFor(() -> host.reach(idOrText) != null, 10000));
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

    /** What the app's threads throw and nobody catches while the steps run. */
    protected List<Throwable> thrownDuring(Runnable steps) {
        List<Throwable> thrown = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            steps.run();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        return thrown;
    }
}
