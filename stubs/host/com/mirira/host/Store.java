package com.mirira.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The API stand-in's in-memory data: the seed file's collections (top-level JSON arrays, changed in
 * place by the writing endpoints), the issued log-in tokens and the SMS codes sent per phone.
 * Each user record holds the server-only "password" and the parts of UserInfoDTO ("user",
 * "setting", "member", ...).
 */
public class Store {

    /** Where the seed is read from when it is not on the class path (the project directory). */
    public static final String SEED_PATH = "stubs/host/com/mirira/host/seed.json";

    /**
     * A seed date written as "today", "today+3" or "today-2" becomes that day's yyyy-MM-dd (what
     * follows after a space, e.g. a time, is kept), so lessons stay in the past or future.
     */
    private static final Pattern RELATIVE_DATE = Pattern.compile("today([+-]\\d+)?( .*)?");

    private final JsonObject data;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Store(Reader seed) {
        data = JsonParser.parseReader(seed).getAsJsonObject();
        resolveDates(data);
    }

    /**
     * The seed.json beside this class on the class path, or else the one in the project's stubs/host.
     */
    public static Store load() throws IOException {
        try (Reader reader = open("seed.json")) {
            return new Store(reader);
        }
    }

    public static Store load(Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return new Store(reader);
        }
    }

    /** Adds the collections of another seed file beside seed.json (one per group of endpoints). */
    public void merge(String seedName) {
        try (Reader reader = open(seedName)) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                data.add(entry.getKey(), resolveDates(entry.getValue()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Reader open(String seedName) throws IOException {
        InputStream in = Store.class.getResourceAsStream(seedName);
        if (in == null) {
            in = Files.newInputStream(Paths.get(SEED_PATH).resolveSibling(seedName));
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    private static JsonElement resolveDates(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(resolveDates(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveDates(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(element.getAsString());
            if (m.matches()) {
                long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
                return new JsonPrimitive(LocalDate.now().plusDays(days) + (m.group(2) == null ? "" : m.group(2)));
            }
        }
        return element;
    }

    /** A top-level collection of the seed, made empty when the seed has none. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A top-level object of the seed (e.g. a template). */
    public JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    /** The first item of a collection whose field equals value (compared as strings), or null. */
    public JsonObject find(String name, String field, String value) {
        for (JsonElement e : list(name)) {
            JsonObject item = e.getAsJsonObject();
            if (item.has(field) && item.get(field).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    // ---- users -------------------------------------------------------------------------------

    public static JsonObject profile(JsonObject userRecord) {
        return userRecord.getAsJsonObject("user");
    }

    public static int userId(JsonObject userRecord) {
        return profile(userRecord).get("id").getAsInt();
    }

    /** The user whose profile field equals value, or null. */
    public JsonObject user(String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list("users")) {
            JsonObject profile = profile(e.getAsJsonObject());
            if (profile.has(field) && value.equals(profile.get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public int nextUserId() {
        int max = 0;
        for (JsonElement e : list("users")) {
            max = Math.max(max, userId(e.getAsJsonObject()));
        }
        return max + 1;
    }

    // ---- tokens ------------------------------------------------------------------------------

    public String issueToken(JsonObject userRecord) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId(userRecord));
        return token;
    }

    /** The user the token was issued to, or null for an unknown token. */
    public JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : user("id", String.valueOf(id));
    }

    public void dropToken(String token) {
        tokens.remove(token);
    }

    /** Forgets every issued token: each session has expired. */
    public void dropTokens() {
        tokens.clear();
    }

    // ---- SMS codes ---------------------------------------------------------------------------

    /** Makes a new 6-digit code for the phone (replacing an earlier one) and "sends" it to stdout. */
    public String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    public boolean checkSmsCode(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    /** A code is spent by the step that completes its job (log-in, reset, binding). */
    public void useSmsCode(String phone) {
        smsCodes.remove(phone);
    }

    /** The code last sent to the phone and not yet spent, or null (for tests: there is no SMS). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }
}
