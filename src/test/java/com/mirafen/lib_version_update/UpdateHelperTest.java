package com.mirafen.lib_version_update;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.mirafen.lib_base.LibBaseHelper;
import com.mirafen.lib_common_ui.R;
import com.mirafen.lib_version_update.app.UpdateHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * N5: UpdateHelper's own update check (CommonOkHttpClient POST to hostName + the check path).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateHelperTest {

    private HttpServer server;
    private volatile String requestBody;
    private volatile boolean answered;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void newVersionFromServerShowsUpdateDialog() throws Exception {
        String host = serve(200, "{\"status\":200,\"message\":\"\",\"data\":{\"new_version_info\":"
                + "{\"check_status\":1,\"update_force\":0,\"version\":\"2.0.0\",\"description\":\"fixes\","
                + "\"official_download_url\":\"http://127.0.0.1/app.apk\"}}}");
        startCheck(host);

        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog() == null; i++) {
            idleAndSleep();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.title)).getText().toString().contains("2.0.0"));
        assertTrue(requestBody.contains("fenmerio-student"));
    }

    @Test
    public void failedCheckFallsBackToMockDataAndShowsNoDialog() throws Exception {
        String host = serve(500, "server error");
        startCheck(host);

        // the mock answer holds no new version: the check ends quietly (and without throwing on the main thread)
        for (int i = 0; i < 250 && !answered; i++) {
            idleAndSleep();
        }
        for (int i = 0; i < 10; i++) {
            idleAndSleep();
        }
        assertTrue(answered);
        assertNull(ShadowDialog.getLatestDialog());
    }

    private void startCheck(String host) {
        LibBaseHelper.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateHelper.init(activity);
        UpdateHelper.checkUpdate(activity, host, Collections.singletonMap("app_name", "fenmerio-student"));
    }

    private String serve(int code, String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/common/api/v1/app-info/latest", exchange -> {
            requestBody = read(exchange.getRequestBody());
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            answered = true;
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void idleAndSleep() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
