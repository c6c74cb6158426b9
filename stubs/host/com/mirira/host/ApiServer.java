package com.mirira.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app's API server (which cannot be had): a JDK HttpServer on 127.0.0.1 that answers
 * the ApiService paths the app calls, every one a POST with a JSON body, in the envelope
 * BaseHttpResponse reads: {"status":200,"message":"...","data":...}. A business error answers another
 * status with a message and no data; an unknown or missing token ("Authorization: Bearer ...") on an
 * endpoint that needs one answers 401, which the app treats as an expired session.
 * Answers come from a Store loaded from seed.json. Endpoints are registered by path (see route);
 * relative ApiService paths ("common/...") and absolute ones ("/student/...") both arrive as
 * "/common/..." and "/student/..." on the base URL http://127.0.0.1:PORT/.
 * GET /media/... serves the pictures and sounds the data names (Media); "{media}/" in an answer becomes
 * that address.
 */
public class ApiServer {

    public static final int SUCCESS = 200;
    public static final int BUSINESS_ERROR = 400;
    public static final int TOKEN_INVALID = 401;

    /** One endpoint: the data of a success answer (never null), or a thrown Fail. */
    public interface Handler {
        JsonElement handle(Call call);
    }

    /** The request as a handler sees it. */
    public static class Call {
        /** The JSON body (empty for an empty-body POST). */
        public final JsonObject body;
        /** The signed-in user's record, on endpoints that need a token; null elsewhere. */
        public final JsonObject user;
        public final String token;
        /** The values of the route's "{name}" path segments, by name. */
        public final Map<String, String> path = new HashMap<>();

        Call(JsonObject body, JsonObject user, String token) {
            this.body = body;
            this.user = user;
            this.token = token;
        }

        /** A body field as a string, or null when absent. */
        public String str(String field) {
            JsonElement e = body.get(field);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** A body field as an int (number or numeric string), or def when absent or not a number. */
        public int num(String field, int def) {
            try {
                String s = str(field);
                return s == null ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A business error: answered with this status and message, and no data. */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }

        public Fail(String message) {
            this(BUSINESS_ERROR, message);
        }
    }

    private static class Route {
        final boolean signedIn;
        final Handler handler;

        Route(boolean signedIn, Handler handler) {
            this.signedIn = signedIn;
            this.handler = handler;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Store store;
    private final int port;
    private HttpServer server;
    /** Takes every PUT (the object storage's uploads), if set. */
    private HttpHandler uploads;
    private final Media media;

    public ApiServer() throws IOException {
        this(0);
    }

    public ApiServer(int port) throws IOException {
        this(port, Store.load());
    }

    public ApiServer(int port, Store store) {
        this.port = port;
        this.store = store;
        this.media = new Media(store);
        new AccountApi(store).register(this);
        new HomeApi(store).register(this);
        new LiveApi(store).register(this);
        new OrderApi(store).register(this);
        new MemoryApi(store).register(this);
        new PkApi(store).register(this);
        new WordApi(store).register(this);
        new MeApi(store).register(this);
        new StoreApi(store).register(this);
        new OssApi(store).register(this);
        new ExamApi(store).register(this);
    }

    /**
     * Registers an endpoint at an ApiService path, written with or without its leading "/".
     * signedIn: the call needs a valid token, and the handler gets its user.
     * A "{name}" segment matches any one segment, whose value the handler reads as call.path.get("name").
     */
    public void route(String path, boolean signedIn, Handler handler) {
        routes.put(normalize(path), new Route(signedIn, handler));
    }

    /** Sets the handler of PUT requests (object uploads). */
    public void uploads(HttpHandler handler) {
        uploads = handler;
    }

    private static String normalize(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    public Store getStore() {
        return store;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.start();
    }

    /** The base URL to give the app (QjyConfig's property), ending with "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        if (uploads != null && "PUT".equals(exchange.getRequestMethod())) {
            uploads.handle(exchange);
            return;
        }
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/media/")) {
            media.serve(exchange, path.substring("/media/".length()));
            return;
        }
        Route route = routes.get(normalize(path));
        Map<String, String> values = new HashMap<>();
        if (route == null) {
            for (Map.Entry<String, Route> entry : routes.entrySet()) {
                if (entry.getKey().contains("{") && matches(entry.getKey(), normalize(path), values)) {
                    route = entry.getValue();
                    break;
                }
                values.clear();
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer;
        int httpStatus = 200;
        if (route == null || !"POST".equals(exchange.getRequestMethod())) {
            System.out.println("API stand-in: no endpoint " + exchange.getRequestMethod() + " " + path);
            httpStatus = 404;
            answer = envelope(404, "no such endpoint");
        } else {
            synchronized (store) {
                answer = answer(route, body, exchange.getRequestHeaders().getFirst("Authorization"), values);
            }
        }
        byte[] bytes = gson.toJson(answer).replace(Media.PLACEHOLDER, getBaseUrl() + "media/")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Whether the path fits the pattern's segments, putting the "{name}" segments' values in values. */
    private static boolean matches(String pattern, String path, Map<String, String> values) {
        String[] want = pattern.split("/");
        String[] got = path.split("/");
        if (want.length != got.length) {
            return false;
        }
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                values.put(want[i].substring(1, want[i].length() - 1),
                        java.net.URLDecoder.decode(got[i], StandardCharsets.UTF_8));
            } else if (!want[i].equals(got[i])) {
                return false;
            }
        }
        return true;
    }

    private JsonObject answer(Route route, String body, String authorization, Map<String, String> values) {
        JsonObject json = new JsonObject();
        try {
            JsonElement parsed = body.isBlank() ? null : JsonParser.parseString(body);
            if (parsed != null && parsed.isJsonObject()) {
                json = parsed.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            return envelope(BUSINESS_ERROR, "请求参数错误");
        }
        try {
            String token = authorization != null && authorization.startsWith("Bearer ")
                    ? authorization.substring("Bearer ".length()).trim() : null;
            JsonObject user = null;
            if (route.signedIn) {
                user = store.userByToken(token);
                if (user == null) {
                    throw new Fail(TOKEN_INVALID, "登录状态已失效，请重新登录");
                }
            }
            Call call = new Call(json, user, token);
            call.path.putAll(values);
            JsonElement data = route.handler.handle(call);
            JsonObject answer = envelope(SUCCESS, "success");
            answer.add("data", data == null ? new JsonObject() : data);
            return answer;
        } catch (Fail fail) {
            return envelope(fail.status, fail.getMessage());
        } catch (RuntimeException e) {
            // a field of the wrong kind, or a fault of the handler
            e.printStackTrace();
            return envelope(BUSINESS_ERROR, "请求参数错误");
        }
    }

    private static JsonObject envelope(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    /** Runs the stand-in alone: java com.mirira.host.ApiServer [port]. */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println("API stand-in at " + server.getBaseUrl());
    }
}
