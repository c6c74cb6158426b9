package com.mirira.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The API stand-in's endpoints of the launch update check and the main screen's tabs: home banner and
 * featured courses, my live courses, the lesson live right now, and the Me tab's messages; and the
 * recommended videos (seed-live.json "videos") with their thumbs-up.
 */
class HomeApi {

    private final Store store;

    HomeApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route("/common/api/v1/app-info/latest", false, this::checkUpdate);
        server.route("/student/api/v2/index/wheel-list", true, this::getIndexWheelList);
        server.route("/student/api/v2/index/featured-courses", true, this::getIndexFeaturedCourse);
        server.route("/student/api/v1/course/my-lists", true, this::getMyLiveCourseList);
        server.route("/student/api/v1/course/get-living-lesson", true, this::getLivingLessonInfo);
        server.route("/student/api/v1/my/has-push", true, this::hasNewPushMessage);
        server.route("/student/api/v1/my/push", true, this::getPushMessageList);
        server.route("/student/api/v1/recommend/video-list", true, this::getVideoList);
        server.route("/student/api/v1/recommend/video-content", true, this::getVideoDetail);
        server.route("/student/api/v1/recommend/video-thumbs-up", true, this::videoPraise);
    }

    /** ListDTO {total_page, list} */
    static JsonObject listDto(JsonArray list, int totalPage) {
        JsonObject dto = new JsonObject();
        dto.addProperty("total_page", totalPage);
        dto.add("list", list);
        return dto;
    }

    /** One page (page_num from 1, page_size, 10 by default) of the items as a ListDTO. */
    static JsonObject page(ApiServer.Call call, List<JsonObject> items) {
        int size = Math.max(1, call.num("page_size", 10));
        int from = (Math.max(1, call.num("page_num", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            list.add(items.get(i));
        }
        return listDto(list, (items.size() + size - 1) / size);
    }

    static List<JsonObject> sorted(JsonArray array, String field) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : array) {
            items.add(e.getAsJsonObject());
        }
        items.sort(Comparator.comparingInt(o -> o.has(field) ? o.get(field).getAsInt() : 0));
        return items;
    }

    static int intOf(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsInt() : 0;
    }

    /** {app_name, app_version_code} → AppVersionInfoDTO {new_version_info, config_data} */
    private JsonElement checkUpdate(ApiServer.Call call) {
        JsonObject latest = store.find("app_versions", "app_name", call.str("app_name"));
        if (latest == null) {
            throw new ApiServer.Fail("未知的应用");
        }
        boolean newer = intOf(latest, "version_code") > call.num("app_version_code", 0);
        JsonObject info = latest.deepCopy();
        info.remove("version_code");
        info.addProperty("check_status", newer ? 1 : 0);
        info.addProperty("check_message", newer ? "发现新版本" : "当前已是最新版本");
        JsonObject dto = new JsonObject();
        dto.add("new_version_info", info);
        dto.add("config_data", new JsonObject());
        return dto;
    }

    /** Empty body. → ListDTO<FirstWheelBean>, by sort */
    private JsonElement getIndexWheelList(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject banner : sorted(store.list("banners"), "sort")) {
            list.add(banner.deepCopy());
        }
        return listDto(list, 1);
    }

    /** Empty body. → ListDTO<VideoCourseBean> of the featured goods (id = goods id), by sort */
    private JsonElement getIndexFeaturedCourse(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject goods : sorted(store.list("goods"), "sort")) {
            if (!goods.has("featured") || !goods.get("featured").getAsBoolean()) {
                continue;
            }
            JsonObject course = store.find("courses", "id", goods.get("course_id").getAsString());
            JsonObject item = courseItem(course);
            item.remove("lessons");
            item.remove("latest_lesson");
            for (String key : goods.keySet()) {
                item.add(key, goods.get(key).deepCopy());
            }
            item.remove("featured");
            item.addProperty("id", goods.get("id").getAsString());
            item.addProperty("bought", userCourse(call.user, intOf(course, "id")) != null ? 1 : 0);
            list.add(item);
        }
        return listDto(list, 1);
    }

    /** The user's entry {user_id, course_id, learned_count, last_viewed, ...} of a course, or null. */
    private JsonObject userCourse(JsonObject user, int courseId) {
        for (JsonElement e : store.list("user_courses")) {
            JsonObject uc = e.getAsJsonObject();
            if (intOf(uc, "user_id") == Store.userId(user) && intOf(uc, "course_id") == courseId) {
                return uc;
            }
        }
        return null;
    }

    private List<JsonObject> myCourses(JsonObject user) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement e : store.list("user_courses")) {
            JsonObject uc = e.getAsJsonObject();
            if (intOf(uc, "user_id") == Store.userId(user)) {
                courses.add(store.find("courses", "id", uc.get("course_id").getAsString()));
            }
        }
        return courses;
    }

    static LocalDateTime at(JsonObject lesson, String time) {
        return LocalDateTime.parse(lesson.get("started_date").getAsString() + "T" + lesson.get(time).getAsString());
    }

    private static boolean isLive(JsonObject lesson, LocalDateTime now) {
        return !now.isBefore(at(lesson, "started_time")) && now.isBefore(at(lesson, "ended_time"));
    }

    /** A course's lessons by start time. */
    static JsonArray lessons(JsonObject course) {
        JsonArray sorted = new JsonArray();
        if (course.has("lessons")) {
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonElement e : course.getAsJsonArray("lessons")) {
                lessons.add(e.getAsJsonObject());
            }
            lessons.sort(Comparator.comparing(lesson -> at(lesson, "started_time")));
            lessons.forEach(sorted::add);
        }
        return sorted;
    }

    /**
     * A course as VideoCourseBean: its seed fields, with id as a string, course_id, lessons (by time,
     * each with its course_id), lessons_count, living (a lesson is on now) and latest_lesson (the first lesson
     * not yet over, else the last).
     */
    static JsonObject courseItem(JsonObject course) {
        JsonObject item = course.deepCopy();
        int courseId = intOf(course, "id");
        item.addProperty("id", String.valueOf(courseId));
        item.addProperty("course_id", courseId);
        JsonArray lessons = lessons(item);
        item.add("lessons", lessons);
        LocalDateTime now = LocalDateTime.now();
        JsonObject latest = null;
        boolean living = false;
        for (JsonElement e : lessons) {
            JsonObject lesson = e.getAsJsonObject();
            lesson.addProperty("course_id", courseId);
            living |= isLive(lesson, now);
            if (latest == null && !now.isAfter(at(lesson, "ended_time"))) {
                latest = lesson;
            }
        }
        if (latest == null && lessons.size() > 0) {
            latest = lessons.get(lessons.size() - 1).getAsJsonObject();
        }
        if (latest != null) {
            JsonObject latestLesson = new JsonObject();
            for (String key : new String[]{"id", "course_id", "title", "started_date", "started_time", "ended_time"}) {
                latestLesson.add(key, latest.get(key));
            }
            item.add("latest_lesson", latestLesson);
        }
        item.addProperty("lessons_count", lessons.size());
        item.addProperty("living", living ? 1 : 0);
        return item;
    }

    /**
     * {subject_id, status (0 = any), page_num, page_size} → ListDTO<VideoCourseBean> of the user's
     * courses with the user's progress, the last viewed first.
     */
    private JsonElement getMyLiveCourseList(ApiServer.Call call) {
        int subjectId = call.num("subject_id", 0);
        int status = call.num("status", 0);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject course : myCourses(call.user)) {
            if ((subjectId != 0 && intOf(course, "subject_id") != subjectId) || (status != 0 && intOf(course, "status") != status)) {
                continue;
            }
            JsonObject item = courseItem(course);
            JsonObject uc = userCourse(call.user, intOf(course, "id"));
            for (String key : uc.keySet()) {
                if (!key.equals("user_id") && !key.equals("course_id")) {
                    item.add(key, uc.get(key).deepCopy());
                }
            }
            item.addProperty("bought", 1);
            items.add(item);
        }
        items.sort(Comparator.comparingInt(o -> "Y".equals(o.has("last_viewed") ? o.get("last_viewed").getAsString() : "") ? 0 : 1));
        return page(call, items);
    }

    /**
     * Empty body. → LivingLessonInfoBean: the user's lesson on right now (none: no course_id), and
     * show_calendar_red_dot 1 when one of the user's lessons is today.
     */
    private JsonElement getLivingLessonInfo(ApiServer.Call call) {
        JsonObject bean = new JsonObject();
        LocalDateTime now = LocalDateTime.now();
        String today = LocalDate.now().toString();
        boolean lessonToday = false;
        for (JsonObject course : myCourses(call.user)) {
            for (JsonElement e : lessons(course)) {
                JsonObject lesson = e.getAsJsonObject();
                lessonToday |= today.equals(lesson.get("started_date").getAsString());
                if (!bean.has("course_id") && isLive(lesson, now)) {
                    bean.addProperty("course_id", course.get("id").getAsString());
                    bean.addProperty("lesson_id", lesson.get("id").getAsString());
                    bean.addProperty("title", course.get("title").getAsString());
                    bean.addProperty("lesson_title", lesson.get("title").getAsString());
                    bean.addProperty("allow_evaluate", intOf(lesson, "allow_evaluate"));
                }
            }
        }
        bean.addProperty("show_calendar_red_dot", lessonToday ? 1 : 0);
        return bean;
    }

    private List<JsonObject> myMessages(JsonObject user) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement e : store.list("messages")) {
            if (intOf(e.getAsJsonObject(), "user_id") == Store.userId(user)) {
                messages.add(e.getAsJsonObject());
            }
        }
        messages.sort(Comparator.comparingInt(o -> -intOf(o, "id")));
        return messages;
    }

    /** Empty body. → {has_message}: an unread message of the user */
    private JsonElement hasNewPushMessage(ApiServer.Call call) {
        boolean unread = false;
        for (JsonObject message : myMessages(call.user)) {
            unread |= !message.get("read").getAsBoolean();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("has_message", unread);
        return answer;
    }

    /** {page_num, page_size} → ListDTO<ExtraMapBean>, newest first; the listed messages become read. */
    private JsonElement getPushMessageList(ApiServer.Call call) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject message : myMessages(call.user)) {
            JsonObject item = message.deepCopy();
            item.remove("user_id");
            item.remove("read");
            items.add(item);
        }
        JsonObject dto = page(call, items);
        for (JsonElement listed : dto.getAsJsonArray("list")) {
            store.find("messages", "id", listed.getAsJsonObject().get("id").getAsString()).addProperty("read", true);
        }
        return dto;
    }

    // ---- recommended videos ----------------------------------------------------------------------

    /** A video as VideoInfoBean, with the thumbs-up count and have_thumbs_up for this user. */
    private JsonObject videoInfo(JsonObject video, JsonObject user) {
        JsonObject info = video.deepCopy();
        int count = intOf(video, "thumbs_up_count");
        boolean mine = false;
        for (JsonElement e : store.list("video_thumbs")) {
            JsonObject thumb = e.getAsJsonObject();
            if (intOf(thumb, "video_id") == intOf(video, "id")) {
                count++;
                mine |= intOf(thumb, "user_id") == Store.userId(user);
            }
        }
        info.addProperty("thumbs_up_count", count);
        info.addProperty("have_thumbs_up", mine ? 1 : 0);
        return info;
    }

    /** {page_num, page_size} → VideoDTO {list, total, total_page} */
    private JsonElement getVideoList(ApiServer.Call call) {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement e : store.list("videos")) {
            videos.add(videoInfo(e.getAsJsonObject(), call.user));
        }
        JsonObject dto = page(call, videos);
        dto.addProperty("total", videos.size());
        return dto;
    }

    /** {id} → VideoDetailBean {video_info, relations (same category), recommend_list (the others)} */
    private JsonElement getVideoDetail(ApiServer.Call call) {
        JsonObject video = store.find("videos", "id", call.str("id"));
        if (video == null) {
            throw new ApiServer.Fail("视频不存在");
        }
        JsonArray relations = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonElement e : store.list("videos")) {
            JsonObject other = e.getAsJsonObject();
            if (intOf(other, "id") != intOf(video, "id")) {
                (intOf(other, "video_category_id") == intOf(video, "video_category_id") ? relations : others)
                        .add(videoInfo(other, call.user));
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("video_info", videoInfo(video, call.user));
        bean.add("relations", relations);
        bean.add("recommend_list", others);
        return bean;
    }

    /** {id, op: up|cancel} → VideoPraiseBean {video_info: {thumbs_up_count}} */
    private JsonElement videoPraise(ApiServer.Call call) {
        JsonObject video = store.find("videos", "id", call.str("id"));
        if (video == null) {
            throw new ApiServer.Fail("视频不存在");
        }
        for (java.util.Iterator<JsonElement> it = store.list("video_thumbs").iterator(); it.hasNext(); ) {
            JsonObject thumb = it.next().getAsJsonObject();
            if (intOf(thumb, "video_id") == intOf(video, "id") && intOf(thumb, "user_id") == Store.userId(call.user)) {
                it.remove();
            }
        }
        if ("up".equals(call.str("op"))) {
            JsonObject thumb = new JsonObject();
            thumb.addProperty("user_id", Store.userId(call.user));
            thumb.addProperty("video_id", intOf(video, "id"));
            store.list("video_thumbs").add(thumb);
        }
        JsonObject info = new JsonObject();
        info.addProperty("thumbs_up_count", intOf(videoInfo(video, call.user), "thumbs_up_count"));
        JsonObject bean = new JsonObject();
        bean.add("video_info", info);
        return bean;
    }
}
