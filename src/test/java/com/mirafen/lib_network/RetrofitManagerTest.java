/*
 * Runs RetrofitManager.doRequest against an in-process HttpServer whose answers are picked by
 * request path, and records which RxObserverListener callbacks fire. Each test builds TestApi on
 * the manager's Retrofit and sends an empty body. request then pumps the main looper until
 * onComplete arrives. The server keeps the last Authorization header, so the token set through
 * NetWorkHelper can be checked. tearDown clears the token and stops the server.
 */
package com.mirafen.lib_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.mirafen.lib_base.LibBaseHelper;
import com.mirafen.lib_base.bean.ErrorBean;
import com.mirafen.lib_network.app.NetWorkHelper;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.base.RetrofitException;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.HttpException;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * RetrofitManager.doRequest against a local HTTP server: how each kind of answer reaches an RxObserverListener.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {

    interface TestApi {
        /**
         * The path is relative to the base url ending in /api/, so the name "ok" requests /api/ok,
         * which is the key looked up in ANSWERS.
         */
        @POST("{name}")
        Observable<BaseHttpResponse<JsonObject>> call(@Path("name") String name, @Body RequestBody body);
    }

    /**
     * Bodies sent with HTTP 200. What differs is the status inside the body: 200 for success, 205
     * for a business error, 401 for an expired login. Any path not listed gets HTTP 500.
     */
    private static final Map<String, String> ANSWERS = new HashMap<>();

    static {
        ANSWERS.put("/api/ok", "{\"status\":200,\"message\":\"ok\",\"data\":{\"word\":\"apple\"}}");
        ANSWERS.put("/api/business", "{\"status\":205,\"message\":\"no such class\"}");
        ANSWERS.put("/api/expired", "{\"status\":401,\"message\":\"please log in again\"}");
    }

    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile String lastAuthorization;

    @Before
    public void setUp() throws Exception {
        LibBaseHelper.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
            String answer = ANSWERS.get(exchange.getRequestURI().getPath());
            byte[] bytes = (answer == null ? "server error" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 500 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Each test starts a new server on a new system-chosen port, so the base url is set again
        // in every setUp.
        NetWorkHelper.init("http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    @After
    public void tearDown() {
        // Clears the token so a test that set one does not leak its header into the next test.
        NetWorkHelper.setToken(null);
        server.stop(0);
    }

    @Test
    public void successDeliversEnvelopeAndDataOnMainThreadWithToken() {
        NetWorkHelper.setToken("token-1");
        Recorder recorder = request("ok");

        // The token is sent with a "Bearer " prefix.
        assertEquals("Bearer token-1", lastAuthorization);
        assertEquals("ok", recorder.envelope.message);
        assertEquals("apple", recorder.data.get("word").getAsString());
        assertNull(recorder.businessError);
        // Set in the data overload of onSuccess, this shows the data reaches the listener on the
        // main looper rather than on the network thread.
        assertTrue(recorder.onMainThread);
    }

    @Test
    public void businessErrorReachesBothErrorCallbacks() {
        Recorder recorder = request("business");

        // Body status 205 reaches both onBusinessError overloads, and neither the data onSuccess
        // nor onError.
        assertEquals(205, recorder.businessError.status);
        assertEquals("no such class", recorder.businessError.message);
        assertNotNull(recorder.errorBean);
        assertNull(recorder.data);
        assertNull(recorder.error);
    }

    @Test
    public void tokenInvalidIsPostedOnEventBus() {
        TokenWatcher watcher = new TokenWatcher();
        EventBus.getDefault().register(watcher);
        try {
            Recorder recorder = request("expired");

            // Body status 401 posts an ErrorBean to the default EventBus, besides going to the
            // business error callback.
            assertNotNull(watcher.posted);
            assertEquals(401, recorder.businessError.status);
            assertNull(recorder.data);
        } finally {
            EventBus.getDefault().unregister(watcher);
        }
    }

    @Test
    public void httpFailureGoesToOnErrorAsRetrofitException() {
        Recorder recorder = request("missing");

        // HTTP 500 is a transport failure. It arrives at onError as Retrofit's HttpException,
        // whose code RetrofitException reads out.
        assertTrue(recorder.error instanceof HttpException);
        assertEquals(500, RetrofitException.getResponseThrowable(recorder.error).code);
        assertNull(recorder.businessError);
        assertNull(recorder.data);
    }

    private Recorder request(String name) {
        Recorder recorder = new Recorder();
        TestApi api = RetrofitManager.getInstance().getRetrofit().create(TestApi.class);
        RetrofitManager.getInstance().doRequest(api.call(name, RequestBodyUtil.getRequestBody(new HashMap<String, Object>())), recorder);
        // Up to 250 rounds of running queued main-looper work and sleeping 20 ms, about 5 s in
        // all, for a request made on other threads to come back.
        for (int i = 0; i < 250 && !recorder.completed; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertTrue("request did not complete", recorder.completed);
        return recorder;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Stores what each callback receives so the tests can check which ones fired; completed marks
     * onComplete.
     */
    static class Recorder extends RxObserverListener<JsonObject> {
        JsonObject data;
        BaseHttpResponse<JsonObject> envelope;
        BaseHttpResponse<JsonObject> businessError;
        ErrorBean errorBean;
        Throwable error;
        boolean completed;
        boolean onMainThread;

        @Override
        public void onSuccess(JsonObject bean) {
            data = bean;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onSuccess(BaseHttpResponse<JsonObject> response) {
            envelope = response;
        }

        @Override
        public void onBusinessError(BaseHttpResponse<JsonObject> response) {
            businessError = response;
        }

        @Override
        public void onBusinessError(ErrorBean bean) {
            errorBean = bean;
        }

        @Override
        public void onError(Throwable e) {
            // super.onError runs first so the base listener's own error handling still happens.
            super.onError(e);
            error = e;
        }

        @Override
        public void onComplete() {
            completed = true;
        }
    }

    public static class TokenWatcher {
        ErrorBean posted;

        @Subscribe
        public void onTokenInvalid(ErrorBean errorBean) {
            posted = errorBean;
        }
    }
}
