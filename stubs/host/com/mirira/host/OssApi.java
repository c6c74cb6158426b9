package com.mirira.host;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * The upload endpoints: STS credentials for an upload type (oss-sts), and the object storage itself,
 * which the OSS SDK reaches path-style (PUT /bucket/object, as it does for an IP endpoint).
 * An uploaded object is kept in the store's "oss_objects" {bucket, object, size, content (base64)}.
 */
class OssApi {

    static final String BUCKET = "mirira-upload";
    /** Where an uploaded object's name is served from (the bean's domain). */
    private static final String DOMAIN = Media.PLACEHOLDER + "upload";

    private final Store store;
    private ApiServer server;

    OssApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        this.server = server;
        server.route("common/api/v1/upload/oss-sts", true, this::ossSts);
        server.uploads(this::putObject);
    }

    /** {type} → OssStsBean {access_key_id, access_key_secret, security_token, endpoint, bucket, prefix, domain} */
    private JsonObject ossSts(ApiServer.Call call) {
        String type = call.str("type");
        if (type == null || type.isEmpty()) {
            throw new ApiServer.Fail(ApiServer.BUSINESS_ERROR, "上传类型不能为空");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("access_key_id", "STS.stand-in");
        bean.addProperty("access_key_secret", "stand-in-secret");
        bean.addProperty("security_token", call.token);
        String base = server.getBaseUrl();
        bean.addProperty("endpoint", base.substring(0, base.length() - 1));
        bean.addProperty("bucket", BUCKET);
        bean.addProperty("prefix", type + "/" + Store.userId(call.user));
        bean.addProperty("domain", DOMAIN);
        return bean;
    }

    /** PUT /bucket/object: keeps the bytes and answers as OSS does (ETag, request id, CRC64 of the bytes). */
    private void putObject(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/", 2);
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        if (path.length < 2 || !BUCKET.equals(path[0]) || path[1].isEmpty()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String etag;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            etag = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        synchronized (store) {
            JsonObject object = store.find("oss_objects", "object", path[1]);
            if (object == null) {
                object = new JsonObject();
                store.list("oss_objects").add(object);
            }
            object.addProperty("bucket", path[0]);
            object.addProperty("object", path[1]);
            object.addProperty("size", bytes.length);
            object.addProperty("content", Base64.getEncoder().encodeToString(bytes));
        }
        exchange.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        exchange.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(bytes)));
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    /** CRC-64/ECMA-182 as OSS reports it (reflected, initial and final value all ones). */
    private static long crc64(byte[] bytes) {
        long crc = -1L;
        for (byte b : bytes) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }
}
