package com.mirira.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * The API stand-in's endpoints of the Me tab's screens: profile, password, accent setting, WeChat
 * unbinding, delivery address, feedback and classes; and the recorded (guide) courses with their
 * lessons and thumbs-up.
 */
class MeApi {

    /** Where an uploaded object's name is served from (the avatar field holds its URL). */
    private static final String OSS_URL = Media.PLACEHOLDER + "upload/";

    private final Store store;

    MeApi(Store store) {
        this.store = store;
        store.merge("seed-me.json");
    }

    void register(ApiServer server) {
        server.route("/common/api/v1/my/profile", true, this::getUserProfile);
        server.route("common/api/v1/my/update-profile", true, this::updateUserProfile);
        server.route("common/api/v1/my/verify-old-pwd", true, this::verifyOldPwd);
        server.route("common/api/v1/my/update-pwd", true, this::updatePwd);
        server.route("common/api/v1/my/update-settings", true, this::updateUserSetting);
        server.route("/common/api/v1/auth/remove-socialite", true, this::removeSocialite);
        server.route("common/api/v1/feedback", true, this::postFeedBack);
        server.route("/common/api/v1/my/get-user-address", true, this::getUserAddress);
        server.route("/common/api/v1/my/save-user-address", true, this::saveUserAddress);
        server.route("/common/api/v1/my/del-user-address", true, this::deleteUserAddress);
        server.route("/common/api/v1/class/get-class", true, this::getClassMessage);
        server.route("/common/api/v1/class/join-class", true, this::getJoinClass);
        server.route("/common/api/v1/class/my-class", true, this::getMyJoinClass);
        server.route("/student/api/v1/record-course/lessons", true, this::getCourseLessons);
        server.route("/student/api/v1/record-course/lesson", true, this::getCourseLesson);
        server.route("/student/api/v1/record-course/lesson/thumb", true, this::courseLessonThumb);
        server.route("/student/api/v2/plan/finish-precourse", true, this::finishGuideCourse);
    }

    private static int intOf(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    private JsonObject mine(String collection, JsonObject user) {
        for (JsonElement e : store.list(collection)) {
            if (intOf(e.getAsJsonObject(), "user_id") == Store.userId(user)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // ---- profile -----------------------------------------------------------------------------

    /** Empty body. → UserProfileDTO {profile, socialite (null when no WeChat is bound)} */
    private JsonElement getUserProfile(ApiServer.Call call) {
        JsonObject dto = new JsonObject();
        dto.add("profile", Store.profile(call.user).deepCopy());
        JsonObject socialite = mine("user_socialites", call.user);
        if (socialite != null) {
            dto.add("socialite", socialite.deepCopy());
        }
        return dto;
    }

    /** {avatar (uploaded object name) | gender "1"/"2" | birthday yyyy-MM-dd} → UpdateProfileDTO {avatar} */
    private JsonElement updateUserProfile(ApiServer.Call call) {
        JsonObject profile = Store.profile(call.user);
        String gender = call.str("gender");
        if (gender != null) {
            if (!gender.equals("1") && !gender.equals("2")) {
                throw new ApiServer.Fail("性别参数错误");
            }
            profile.addProperty("gender", gender);
        }
        String birthday = call.str("birthday");
        if (birthday != null) {
            try {
                if (LocalDate.parse(birthday).isAfter(LocalDate.now())) {
                    throw new ApiServer.Fail("生日不能晚于今天");
                }
            } catch (DateTimeParseException e) {
                throw new ApiServer.Fail("生日格式错误");
            }
            profile.addProperty("birthday", birthday);
        }
        String avatar = call.str("avatar");
        if (avatar != null) {
            if (avatar.isEmpty()) {
                throw new ApiServer.Fail("头像不能为空");
            }
            profile.addProperty("avatar", OSS_URL + avatar);
        }
        profile.addProperty("updated_at", now());
        JsonObject dto = new JsonObject();
        dto.addProperty("avatar", avatar == null ? "" : profile.get("avatar").getAsString());
        return dto;
    }

    private static boolean passwordIs(JsonObject user, String pwd) {
        return pwd != null && user.has("password") && pwd.equals(user.get("password").getAsString());
    }

    /** {pwd} */
    private JsonElement verifyOldPwd(ApiServer.Call call) {
        if (!passwordIs(call.user, call.str("pwd"))) {
            throw new ApiServer.Fail("原密码错误");
        }
        return new JsonObject();
    }

    /** {pwd, pwd_confirmation, old_pwd (when a password is set)}: 6-12 letters and digits. */
    private JsonElement updatePwd(ApiServer.Call call) {
        JsonObject profile = Store.profile(call.user);
        String pwd = call.str("pwd");
        if (intOf(profile, "password_is_set") == 1 && !passwordIs(call.user, call.str("old_pwd"))) {
            throw new ApiServer.Fail("原密码错误");
        }
        if (pwd == null || !pwd.equals(call.str("pwd_confirmation"))) {
            throw new ApiServer.Fail("两次输入密码不一致");
        }
        if (!pwd.matches("(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,12}")) {
            throw new ApiServer.Fail("6-12位数字字母组合，字母区分大小写");
        }
        call.user.addProperty("password", pwd);
        profile.addProperty("password_is_set", 1);
        return new JsonObject();
    }

    /** {default_pron_voice 1 US / 2 UK / 3 both} */
    private JsonElement updateUserSetting(ApiServer.Call call) {
        JsonObject setting = call.user.getAsJsonObject("setting");
        int voice = call.num("default_pron_voice", 0);
        if (voice < 1 || voice > 3) {
            throw new ApiServer.Fail("请选择发音");
        }
        setting.addProperty("default_pron_voice", voice);
        setting.addProperty("updated_at", now());
        return new JsonObject();
    }

    /** {type "3" WeChat}: only with a bound phone, so the account keeps a way to log in. */
    private JsonElement removeSocialite(ApiServer.Call call) {
        if (!"3".equals(call.str("type"))) {
            throw new ApiServer.Fail("不支持的解绑类型");
        }
        JsonObject socialite = mine("user_socialites", call.user);
        if (socialite == null) {
            throw new ApiServer.Fail("未绑定微信");
        }
        JsonElement mobile = Store.profile(call.user).get("mobile");
        if (mobile == null || mobile.getAsString().isEmpty()) {
            throw new ApiServer.Fail("请先绑定手机号");
        }
        store.list("user_socialites").remove(socialite);
        return new JsonObject();
    }

    /** {content, contact, image_json (JSON array of uploaded object names, optional)}: kept in "feedbacks". */
    private JsonElement postFeedBack(ApiServer.Call call) {
        String content = call.str("content");
        String contact = call.str("contact");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiServer.Fail("意见内容不能为空");
        }
        if (contact == null || contact.trim().isEmpty()) {
            throw new ApiServer.Fail("联系方式不能为空");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("user_id", Store.userId(call.user));
        feedback.addProperty("content", content);
        feedback.addProperty("contact", contact);
        feedback.add("images", call.str("image_json") == null ? new JsonArray() : JsonParser.parseString(call.str("image_json")));
        feedback.addProperty("created_at", now());
        store.list("feedbacks").add(feedback);
        return new JsonObject();
    }

    // ---- delivery address --------------------------------------------------------------------

    /** The user's address record, or null. */
    static JsonObject address(Store store, JsonObject user) {
        for (JsonElement e : store.list("user_addresses")) {
            if (intOf(e.getAsJsonObject(), "user_id") == Store.userId(user)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Empty body. → UserAddressDTO {user_address_info}: an empty object when none is saved. */
    private JsonElement getUserAddress(ApiServer.Call call) {
        JsonObject address = address(store, call.user);
        JsonObject info = address == null ? new JsonObject() : address.deepCopy();
        info.remove("user_id");
        JsonObject dto = new JsonObject();
        dto.add("user_address_info", info);
        return dto;
    }

    /** The names from the province down to the area with this code, or null. */
    private static List<String> areaPath(JsonArray areas, String areacode) {
        for (JsonElement e : areas) {
            JsonObject area = e.getAsJsonObject();
            List<String> path = null;
            if (areacode.equals(area.get("areacode").getAsString())) {
                path = new ArrayList<>();
            } else if (area.has("child")) {
                path = areaPath(area.getAsJsonArray("child"), areacode);
            }
            if (path != null) {
                path.add(0, area.get("name").getAsString());
                return path;
            }
        }
        return null;
    }

    /** {name, mobile, areacode (district, or city), street}: the user's one address is set. */
    private JsonElement saveUserAddress(ApiServer.Call call) {
        String name = call.str("name");
        String mobile = call.str("mobile");
        String areacode = call.str("areacode");
        String street = call.str("street");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiServer.Fail("请填写收货人姓名");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiServer.Fail("请填写正确的手机号码");
        }
        List<String> path = areacode == null ? null : areaPath(store.list("areas"), areacode);
        if (path == null || path.size() < 2) {
            throw new ApiServer.Fail("请选择所在地区");
        }
        if (street == null || street.trim().isEmpty()) {
            throw new ApiServer.Fail("请填写详细地址");
        }
        JsonObject address = address(store, call.user);
        if (address == null) {
            address = new JsonObject();
            address.addProperty("user_id", Store.userId(call.user));
            store.list("user_addresses").add(address);
        }
        address.addProperty("name", name.trim());
        address.addProperty("mobile", mobile);
        address.addProperty("areacode", areacode);
        address.addProperty("province", path.get(0));
        address.addProperty("city", path.get(1));
        address.addProperty("region", path.size() > 2 ? path.get(2) : "");
        address.addProperty("street", street.trim());
        return new JsonObject();
    }

    /** Empty body. */
    private JsonElement deleteUserAddress(ApiServer.Call call) {
        JsonObject address = address(store, call.user);
        if (address == null) {
            throw new ApiServer.Fail("暂无收货地址");
        }
        store.list("user_addresses").remove(address);
        return new JsonObject();
    }

    // ---- classes -----------------------------------------------------------------------------

    private JsonObject classByNumber(ApiServer.Call call) {
        JsonObject classes = store.find("me_classes", "class_number", call.str("class_number"));
        if (classes == null) {
            throw new ApiServer.Fail("班级不存在，请核对班级号");
        }
        return classes;
    }

    private JsonObject membership(JsonObject user, int classId) {
        for (JsonElement e : store.list("me_class_members")) {
            JsonObject m = e.getAsJsonObject();
            if (intOf(m, "user_id") == Store.userId(user) && intOf(m, "class_id") == classId) {
                return m;
            }
        }
        return null;
    }

    /** {class_number} → InterClassBean {classes: {id, title, secure}} */
    private JsonElement getClassMessage(ApiServer.Call call) {
        JsonObject found = classByNumber(call);
        JsonObject classes = new JsonObject();
        classes.add("id", found.get("id"));
        classes.add("title", found.get("title"));
        classes.add("secure", found.get("secure"));
        JsonObject bean = new JsonObject();
        bean.add("classes", classes);
        return bean;
    }

    /** {class_number, password (secure classes)} */
    private JsonElement getJoinClass(ApiServer.Call call) {
        JsonObject found = classByNumber(call);
        if (membership(call.user, intOf(found, "id")) != null) {
            throw new ApiServer.Fail("你已加入该班级");
        }
        if (intOf(found, "secure") != 0 && !found.get("password").getAsString().equals(call.str("password"))) {
            throw new ApiServer.Fail("班级密码错误");
        }
        JsonObject member = new JsonObject();
        member.addProperty("user_id", Store.userId(call.user));
        member.addProperty("class_id", intOf(found, "id"));
        member.addProperty("join_time", LocalDate.now().toString());
        store.list("me_class_members").add(member);
        ExamApi.joinedClass(store, call.user, found);
        return new JsonObject();
    }

    /** Empty body. → MyInterClassBean {class_list: [{id, title, teacher, student_num, join_time}]} */
    private JsonElement getMyJoinClass(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("me_class_members")) {
            JsonObject m = e.getAsJsonObject();
            if (intOf(m, "user_id") != Store.userId(call.user)) {
                continue;
            }
            JsonObject found = store.find("me_classes", "id", m.get("class_id").getAsString());
            int joined = 0;
            for (JsonElement other : store.list("me_class_members")) {
                joined += intOf(other.getAsJsonObject(), "class_id") == intOf(found, "id") ? 1 : 0;
            }
            JsonObject item = new JsonObject();
            item.add("id", found.get("id"));
            item.add("title", found.get("title"));
            item.add("teacher", found.get("teacher"));
            item.addProperty("student_num", intOf(found, "student_count") + joined);
            item.add("join_time", m.get("join_time"));
            list.add(item);
        }
        JsonObject bean = new JsonObject();
        bean.add("class_list", list);
        return bean;
    }

    // ---- recorded courses --------------------------------------------------------------------

    private JsonObject recordCourse(String courseId) {
        JsonObject course = courseId == null ? null : store.find("record_courses", "id", courseId);
        if (course == null) {
            throw new ApiServer.Fail("课程不存在");
        }
        return course;
    }

    private int thumbs(int lessonId) {
        int count = 0;
        for (JsonElement e : store.list("record_lesson_thumbs")) {
            count += intOf(e.getAsJsonObject(), "lesson_id") == lessonId ? 1 : 0;
        }
        return count;
    }

    private JsonObject thumb(JsonObject user, int lessonId) {
        for (JsonElement e : store.list("record_lesson_thumbs")) {
            JsonObject t = e.getAsJsonObject();
            if (intOf(t, "user_id") == Store.userId(user) && intOf(t, "lesson_id") == lessonId) {
                return t;
            }
        }
        return null;
    }

    /** A lesson as the user sees it: the thumbs-up count with everyone's thumbs, and thumbed. */
    private JsonObject lessonItem(JsonObject lesson, JsonObject user) {
        JsonObject item = lesson.deepCopy();
        int id = intOf(lesson, "id");
        item.addProperty("thumbs_up_count_init", intOf(lesson, "thumbs_up_count_init") + thumbs(id));
        item.addProperty("thumbed", thumb(user, id) != null ? 1 : 0);
        return item;
    }

    private static JsonObject courseInfo(JsonObject course) {
        JsonObject info = course.deepCopy();
        info.remove("lessons");
        return info;
    }

    /** {course_id} → RecommendCourseLessonBean {course, list} */
    private JsonElement getCourseLessons(ApiServer.Call call) {
        JsonObject course = recordCourse(call.str("course_id"));
        JsonArray list = new JsonArray();
        for (JsonElement e : course.getAsJsonArray("lessons")) {
            list.add(lessonItem(e.getAsJsonObject(), call.user));
        }
        JsonObject bean = new JsonObject();
        bean.add("course", courseInfo(course));
        bean.add("list", list);
        return bean;
    }

    /**
     * {course_id, lesson_id (empty: the course's first lesson)} → VideoDetailBean {lesson, relations:
     * the course's other lessons}; the lesson's play is counted.
     */
    private JsonElement getCourseLesson(ApiServer.Call call) {
        JsonObject course = recordCourse(call.str("course_id"));
        JsonArray lessons = course.getAsJsonArray("lessons");
        String lessonId = call.str("lesson_id");
        JsonObject lesson = null;
        for (JsonElement e : lessons) {
            if (lessonId == null || lessonId.isEmpty() || e.getAsJsonObject().get("id").getAsString().equals(lessonId)) {
                lesson = e.getAsJsonObject();
                break;
            }
        }
        if (lesson == null) {
            throw new ApiServer.Fail("课时不存在");
        }
        lesson.addProperty("play_count_init", intOf(lesson, "play_count_init") + 1);
        JsonArray relations = new JsonArray();
        for (JsonElement e : lessons) {
            if (e.getAsJsonObject() != lesson) {
                relations.add(lessonItem(e.getAsJsonObject(), call.user));
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("lesson", lessonItem(lesson, call.user));
        bean.add("relations", relations);
        return bean;
    }

    /**
     * {course_id, lession_id}: a lesson of a guide course was opened; the course counts as finished
     * in the guide course list (WordApi's precourse-list reads "word_precourse_finished").
     */
    private JsonElement finishGuideCourse(ApiServer.Call call) {
        JsonObject course = recordCourse(call.str("course_id"));
        boolean hasLesson = false;
        for (JsonElement e : course.getAsJsonArray("lessons")) {
            hasLesson |= e.getAsJsonObject().get("id").getAsString().equals(call.str("lession_id"));
        }
        if (!hasLesson) {
            throw new ApiServer.Fail("课时不存在");
        }
        for (JsonElement e : store.list("word_precourse_finished")) {
            JsonObject done = e.getAsJsonObject();
            if (intOf(done, "user_id") == Store.userId(call.user) && done.get("course_id").getAsString().equals(course.get("id").getAsString())) {
                return new JsonObject();
            }
        }
        JsonObject done = new JsonObject();
        done.addProperty("user_id", Store.userId(call.user));
        done.addProperty("course_id", course.get("id").getAsString());
        done.addProperty("lesson_id", call.num("lession_id", 0));
        store.list("word_precourse_finished").add(done);
        return new JsonObject();
    }

    /** {lesson_id, type "up" | "cancel"} → RecommendCourseLessonBean {number: the lesson's new count} */
    private JsonElement courseLessonThumb(ApiServer.Call call) {
        int lessonId = call.num("lesson_id", 0);
        JsonObject lesson = null;
        for (JsonElement c : store.list("record_courses")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("lessons")) {
                if (intOf(e.getAsJsonObject(), "id") == lessonId) {
                    lesson = e.getAsJsonObject();
                }
            }
        }
        if (lesson == null) {
            throw new ApiServer.Fail("课时不存在");
        }
        JsonObject mine = thumb(call.user, lessonId);
        if ("up".equals(call.str("type"))) {
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("user_id", Store.userId(call.user));
                mine.addProperty("lesson_id", lessonId);
                store.list("record_lesson_thumbs").add(mine);
            }
        } else if ("cancel".equals(call.str("type"))) {
            store.list("record_lesson_thumbs").remove(mine);
        } else {
            throw new ApiServer.Fail("请求参数错误");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("number", intOf(lesson, "thumbs_up_count_init") + thumbs(lessonId));
        return bean;
    }
}
