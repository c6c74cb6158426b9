package com.mirira.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The API stand-in's account endpoints: launch (refresh, me), log-in by password, SMS code (a new
 * phone registers) or WeChat, WeChat binding, password reset, profile completion and its lists, phone
 * binding, and the location/statistics uploads of the main screen.
 */
class AccountApi {

    /** The parts of a user record that make up a UserInfoDTO (beside its token). */
    private static final String[] USER_INFO = {"user", "current_classes", "current_user_progress",
            "current_class_progress", "member", "user_classes", "memory_tools_array", "setting"};

    private static final String PHONE = "1\\d{10}";

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route("common/api/v1/auth/login", false, this::login);
        server.route("common/api/v1/auth/refresh", true, this::refreshToken);
        server.route("common/api/v1/auth/me", true, this::getUserInfo);
        server.route("/common/api/v1/auth/bind-socialite", true, this::bindSocialite);
        server.route("/common/api/v1/auth/send-login-code", false, this::sendLoginCode);
        server.route("common/api/v1/auth/forget-by-send-code", false, this::sendSmsCodeForget);
        server.route("common/api/v1/auth/check-verify-code", false, this::verifySmsCode);
        server.route("common/api/v1/auth/forget-reset-password", false, this::resetPsw);
        server.route("common/api/v1/my/get-verify-code", true, this::sendSmsCodeOther);
        server.route("common/api/v1/my/update-phone-number", true, this::updatePhoneNum);
        server.route("/common/api/v1/collect/complete-message-list", true, this::getMsgList);
        server.route("/common/api/v1/sys/area", true, this::getSysArea);
        server.route("/common/api/v1/collect/complete-message", true, this::postMsgInfo);
        server.route("/common/api/v1/collect/complete-coordinate", true, this::uploadCoordinate);
        server.route("/common/api/v1/log/collect", true, this::uploadStatisticData);
    }

    /** UserInfoDTO of a user record. */
    private static JsonObject userInfo(JsonObject record, String token) {
        JsonObject info = new JsonObject();
        for (String key : USER_INFO) {
            if (record.has(key)) {
                info.add(key, record.get(key).deepCopy());
            }
        }
        info.addProperty("token", token);
        return info;
    }

    /**
     * {login_name, password, user_type, login_type}: 1 password (login_name or mobile), 2 SMS code in "password";
     * {user_type, login_type: 3, code}: WeChat, answered without a user while that WeChat is bound to no one.
     */
    private JsonElement login(ApiServer.Call call) {
        String loginName = call.str("login_name");
        String password = call.str("password");
        JsonObject record;
        switch (call.num("login_type", 0)) {
            case 1:
                record = store.user("login_name", loginName);
                if (record == null) {
                    record = store.user("mobile", loginName);
                }
                if (record == null || password == null || !record.has("password")
                        || !password.equals(record.get("password").getAsString())
                        || Store.profile(record).get("user_type").getAsInt() != call.num("user_type", 1)) {
                    throw new ApiServer.Fail("账号或密码错误");
                }
                break;
            case 2:
                if (!store.checkSmsCode(loginName, password)) {
                    throw new ApiServer.Fail("验证码错误");
                }
                store.useSmsCode(loginName);
                record = store.user("mobile", loginName);
                if (record == null) {
                    record = registerUser(loginName);
                }
                break;
            case 3:
                JsonObject socialite = socialiteOf(wechatAccount(call.str("code")));
                if (socialite == null) {
                    return new JsonObject();
                }
                record = store.user("id", socialite.get("user_id").getAsString());
                break;
            default:
                throw new ApiServer.Fail("不支持的登录方式");
        }
        return userInfo(record, store.issueToken(record));
    }

    /**
     * The WeChat account whose authorization gave this code ("wechat_accounts": there is no WeChat here, each
     * account's auth_code stands for the code WeChat hands the app when that account authorizes).
     */
    private JsonObject wechatAccount(String code) {
        JsonObject account = code == null ? null : store.find("wechat_accounts", "auth_code", code);
        if (account == null) {
            throw new ApiServer.Fail("微信授权失败，请重试");
        }
        return account;
    }

    /** The binding of the WeChat account to a user ("user_socialites", UserSocialiteBean), or null. */
    private JsonObject socialiteOf(JsonObject account) {
        return store.find("user_socialites", "open_id", account.get("open_id").getAsString());
    }

    /** {code, type: "3"}: binds the WeChat of the code to the signed-in user (a new "user_socialites" item). */
    private JsonElement bindSocialite(ApiServer.Call call) {
        if (!"3".equals(call.str("type"))) {
            throw new ApiServer.Fail("不支持的绑定类型");
        }
        JsonObject account = wechatAccount(call.str("code"));
        JsonObject bound = socialiteOf(account);
        if (bound != null) {
            throw new ApiServer.Fail(bound.get("user_id").getAsInt() == Store.userId(call.user) ? "已绑定该微信" : "该微信已绑定其他账号");
        }
        int id = 0;
        for (JsonElement e : store.list("user_socialites")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == Store.userId(call.user)) {
                throw new ApiServer.Fail("当前账号已绑定微信");
            }
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject socialite = new JsonObject();
        socialite.addProperty("id", id + 1);
        socialite.addProperty("user_id", Store.userId(call.user));
        socialite.add("union_id", account.get("union_id"));
        socialite.add("open_id", account.get("open_id"));
        socialite.addProperty("driver", 3);
        socialite.add("gender", account.get("gender"));
        socialite.add("nickname", account.get("nickname"));
        socialite.add("avatar", account.get("avatar"));
        socialite.addProperty("created_at", now);
        socialite.addProperty("updated_at", now);
        store.list("user_socialites").add(socialite);
        return new JsonObject();
    }

    /** A new student from the seed's "new_user" template, with no password and the profile to complete. */
    private JsonObject registerUser(String mobile) {
        JsonObject record = store.object("new_user").deepCopy();
        JsonObject profile = Store.profile(record);
        int id = store.nextUserId();
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        profile.addProperty("id", id);
        profile.addProperty("login_name", mobile);
        profile.addProperty("mobile", mobile);
        profile.addProperty("register", "1");
        profile.addProperty("complete", "0");
        profile.addProperty("password_is_set", 0);
        profile.addProperty("created_at", now);
        profile.addProperty("updated_at", now);
        if (record.has("setting")) {
            record.getAsJsonObject("setting").addProperty("user_id", id);
        }
        if (record.has("member")) {
            record.getAsJsonObject("member").addProperty("user_id", id);
        }
        store.list("users").add(record);
        return record;
    }

    /** Empty body; the old token is given up for a new one. → RefreshTokenDTO */
    private JsonElement refreshToken(ApiServer.Call call) {
        store.dropToken(call.token);
        JsonObject dto = new JsonObject();
        dto.addProperty("token", store.issueToken(call.user));
        if (call.user.has("memory_tools_array")) {
            dto.add("memory_tools_array", call.user.get("memory_tools_array").deepCopy());
        }
        return dto;
    }

    /** Empty body. → UserInfoDTO with the token the call came with */
    private JsonElement getUserInfo(ApiServer.Call call) {
        return userInfo(call.user, call.token);
    }

    private static String phone(ApiServer.Call call) {
        String mobile = call.str("mobile");
        if (mobile == null || !mobile.matches(PHONE)) {
            throw new ApiServer.Fail("请输入正确的手机号");
        }
        return mobile;
    }

    /** {mobile}: any phone (an unknown one registers at log-in). */
    private JsonElement sendLoginCode(ApiServer.Call call) {
        store.sendSmsCode(phone(call));
        return new JsonObject();
    }

    /** {mobile}: only a registered phone. */
    private JsonElement sendSmsCodeForget(ApiServer.Call call) {
        String mobile = phone(call);
        if (store.user("mobile", mobile) == null) {
            throw new ApiServer.Fail("该手机号未注册");
        }
        store.sendSmsCode(mobile);
        return new JsonObject();
    }

    /** {mobile, code}: checks the code without spending it (the next step sends it again). */
    private JsonElement verifySmsCode(ApiServer.Call call) {
        if (!store.checkSmsCode(call.str("mobile"), call.str("code"))) {
            throw new ApiServer.Fail("验证码错误");
        }
        return new JsonObject();
    }

    /** {mobile, code, password} */
    private JsonElement resetPsw(ApiServer.Call call) {
        String mobile = call.str("mobile");
        String password = call.str("password");
        if (!store.checkSmsCode(mobile, call.str("code"))) {
            throw new ApiServer.Fail("验证码错误");
        }
        JsonObject record = store.user("mobile", mobile);
        if (record == null) {
            throw new ApiServer.Fail("该手机号未注册");
        }
        if (password == null || password.isEmpty()) {
            throw new ApiServer.Fail("请输入新密码");
        }
        store.useSmsCode(mobile);
        record.addProperty("password", password);
        Store.profile(record).addProperty("password_is_set", 1);
        return new JsonObject();
    }

    private void checkPhoneFree(String mobile, JsonObject record) {
        JsonObject owner = store.user("mobile", mobile);
        if (owner != null && owner != record) {
            throw new ApiServer.Fail("该手机号已绑定其他账号");
        }
    }

    /** {mobile}: a code for binding this phone to the signed-in user. */
    private JsonElement sendSmsCodeOther(ApiServer.Call call) {
        String mobile = phone(call);
        checkPhoneFree(mobile, call.user);
        store.sendSmsCode(mobile);
        return new JsonObject();
    }

    /** {mobile, code} */
    private JsonElement updatePhoneNum(ApiServer.Call call) {
        String mobile = call.str("mobile");
        if (!store.checkSmsCode(mobile, call.str("code"))) {
            throw new ApiServer.Fail("验证码错误");
        }
        checkPhoneFree(mobile, call.user);
        store.useSmsCode(mobile);
        Store.profile(call.user).addProperty("mobile", mobile);
        return new JsonObject();
    }

    /** Empty body. → MessageListBean {editions, stage: [{stage_id, stage_name, child: [{grade_id, grade_name}]}]} */
    private JsonElement getMsgList(ApiServer.Call call) {
        JsonObject bean = new JsonObject();
        bean.add("editions", store.list("editions").deepCopy());
        bean.add("stage", store.list("stages").deepCopy());
        return bean;
    }

    /** Empty body. → ListDTO<SysAreaBean> (province → city → district) */
    private JsonElement getSysArea(ApiServer.Call call) {
        return HomeApi.listDto(store.list("areas").deepCopy(), 1);
    }

    /** {name, stage_id, grade_id, areacode} → UserInfoDTO */
    private JsonElement postMsgInfo(ApiServer.Call call) {
        String name = call.str("name");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiServer.Fail("请输入姓名");
        }
        JsonObject stage = store.find("stages", "stage_id", String.valueOf(call.num("stage_id", -1)));
        if (stage == null) {
            throw new ApiServer.Fail("请选择学段");
        }
        if (!hasGrade(stage, call.num("grade_id", -1))) {
            throw new ApiServer.Fail("请选择年级");
        }
        String areacode = call.str("areacode");
        if (areacode == null || !hasArea(store.list("areas"), areacode)) {
            throw new ApiServer.Fail("请选择地址");
        }
        JsonObject profile = Store.profile(call.user);
        profile.addProperty("name", name.trim());
        profile.addProperty("stage_id", call.num("stage_id", -1));
        profile.addProperty("grade_id", call.num("grade_id", -1));
        profile.addProperty("areacode", areacode);
        profile.addProperty("complete", "1");
        return userInfo(call.user, call.token);
    }

    private static boolean hasGrade(JsonObject stage, int gradeId) {
        for (JsonElement grade : stage.getAsJsonArray("child")) {
            if (grade.getAsJsonObject().get("grade_id").getAsInt() == gradeId) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasArea(JsonArray areas, String areacode) {
        for (JsonElement e : areas) {
            JsonObject area = e.getAsJsonObject();
            if (areacode.equals(area.get("areacode").getAsString())
                    || (area.has("child") && hasArea(area.getAsJsonArray("child"), areacode))) {
                return true;
            }
        }
        return false;
    }

    /** {longitude, latitude}: stored as the user's coordinate "longitude,latitude". */
    private JsonElement uploadCoordinate(ApiServer.Call call) {
        if (call.str("longitude") == null || call.str("latitude") == null) {
            throw new ApiServer.Fail("请求参数错误");
        }
        Store.profile(call.user).addProperty("coordinate", call.str("longitude") + "," + call.str("latitude"));
        return new JsonObject();
    }

    /** DataStatisticsBean {start_time, log: [{action, time}]}: kept in the store's "logs". */
    private JsonElement uploadStatisticData(ApiServer.Call call) {
        JsonObject entry = call.body.deepCopy();
        entry.addProperty("user_id", Store.userId(call.user));
        store.list("logs").add(entry);
        return new JsonObject();
    }
}
