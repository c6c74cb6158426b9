package com.mirira.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The API stand-in's endpoints of the course store and my live courses: subjects and goods, a goods'
 * sales page, claiming a free course, sharing, a course's lessons (with their live state worked out
 * from the clock), the CC room of a lesson, study records, the live calendar, lesson ratings and
 * lesson homework. Its seed (seed-live.json) adds a user, courses, goods and user courses to those
 * of seed.json.
 */
class LiveApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd");

    private final Store store;

    LiveApi(Store store) {
        this.store = store;
        store.merge("seed-live.json");
        store.list("users").addAll(store.list("live_users"));
        store.list("courses").addAll(store.list("live_courses"));
        store.list("goods").addAll(store.list("live_goods"));
        store.list("user_courses").addAll(store.list("live_user_courses"));
    }

    void register(ApiServer server) {
        server.route("/student/api/v1/goods/subjects", true, this::getGoodsCourseSubjects);
        server.route("/student/api/v1/goods/lists", true, this::getGoodsCourseListBySubject);
        server.route("/student/api/v1/goods/detail", true, this::goodsCourseLessons);
        server.route("/student/api/v1/goods/book", true, this::bookGoodsCourse);
        server.route("/student/api/v1/share/get-info-goods", true, this::getShareInfoGoods);
        server.route("/student/api/v1/course/lessons-v2", true, this::courseLessons);
        server.route("/student/api/v1/course/lesson/sdk", true, this::getCourseInfo);
        server.route("/student/api/v1/course/bind-user", true, this::bindCcUser);
        server.route("/student/api/v1/course/record", true, this::courseRecord);
        server.route("/student/api/v1/course/lesson/goods", true, this::getLessonGoods);
        server.route("/student/api/v1/course/kick-out", true, call -> new JsonObject());
        server.route("/student/api/v1/course/calendar", true, this::getLiveCalendarData);
        server.route("/student/api/v1/course/lessons-by-day", true, this::getLiveLessonByDay);
        server.route("/student/api/v1/lesson/evaluation", true, this::getEvaluationByLessonId);
        server.route("/student/api/v1/lesson/evaluate", true, this::submitEvaluation);
        server.route("/student/api/v1/homework/start", true, this::getHomeworkStart);
        server.route("/student/api/v1/homework/show", true, this::showHomework);
        server.route("/student/api/v1/homework/submit", true, this::submitHomework);
        server.route("/student/api/v1/homework/correct", true, this::submitCorrectHomework);
    }

    // ---- lookups -----------------------------------------------------------------------------

    private JsonObject goods(String goodsId) {
        JsonObject goods = goodsId == null ? null : store.find("goods", "id", goodsId);
        if (goods == null) {
            throw new ApiServer.Fail("课程不存在");
        }
        return goods;
    }

    JsonObject userCourse(JsonObject user, int courseId) {
        for (JsonElement e : store.list("user_courses")) {
            JsonObject uc = e.getAsJsonObject();
            if (HomeApi.intOf(uc, "user_id") == Store.userId(user) && HomeApi.intOf(uc, "course_id") == courseId) {
                return uc;
            }
        }
        return null;
    }

    /** A course of the user's, or a refusal. */
    private JsonObject myCourse(JsonObject user, String courseId) {
        JsonObject course = courseId == null ? null : store.find("courses", "id", courseId);
        if (course == null || userCourse(user, HomeApi.intOf(course, "id")) == null) {
            throw new ApiServer.Fail("您还未报名该课程");
        }
        return course;
    }

    /** {course, lesson} of a lesson in one of the user's courses, or a refusal. */
    private JsonObject[] myLesson(JsonObject user, String lessonId) {
        for (JsonElement c : store.list("courses")) {
            JsonObject course = c.getAsJsonObject();
            for (JsonElement l : HomeApi.lessons(course)) {
                if (l.getAsJsonObject().get("id").getAsString().equals(lessonId)) {
                    if (userCourse(user, HomeApi.intOf(course, "id")) == null) {
                        throw new ApiServer.Fail("您还未报名该课程");
                    }
                    return new JsonObject[]{course, l.getAsJsonObject()};
                }
            }
        }
        throw new ApiServer.Fail("课节不存在");
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /**
     * A live lesson's state by the clock: 1 not started, 2 room open (the last 30 minutes before), 3 live,
     * 4 over and the replay not ready, 5 replay ready.
     */
    private static int liveStatus(JsonObject lesson) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(HomeApi.at(lesson, "started_time").minusMinutes(30))) {
            return 1;
        }
        if (now.isBefore(HomeApi.at(lesson, "started_time"))) {
            return 2;
        }
        if (now.isBefore(HomeApi.at(lesson, "ended_time"))) {
            return 3;
        }
        return lesson.has("replays") && lesson.getAsJsonArray("replays").size() > 0 ? 5 : 4;
    }

    /** The user's homework state: 0 to do (also when never opened), 1 submitted, 2 reviewed. */
    private JsonObject userHomework(JsonObject user, int homeworkId) {
        for (JsonElement e : store.list("user_homeworks")) {
            JsonObject uh = e.getAsJsonObject();
            if (HomeApi.intOf(uh, "user_id") == Store.userId(user) && HomeApi.intOf(uh, "homework_id") == homeworkId) {
                return uh;
            }
        }
        return null;
    }

    /** A lesson as VideoLiveBean.LiveListBean (for user, when given: homework state). */
    private JsonObject lessonItem(JsonObject course, JsonObject lesson, JsonObject user) {
        JsonObject item = lesson.deepCopy();
        item.addProperty("course_id", HomeApi.intOf(course, "id"));
        int type = HomeApi.intOf(lesson, "type");
        item.addProperty("status", type == 1 ? liveStatus(lesson) : 1);
        item.addProperty("can_watch", type == 1 || !str(lesson, "video_id").isEmpty() ? 1 : 0);
        item.addProperty("room_id", lesson.has("room_id") ? str(lesson, "room_id") : "ROOM" + str(lesson, "id"));
        LocalDate date = LocalDate.parse(str(lesson, "started_date"));
        String start = str(lesson, "started_time").substring(0, 5);
        String end = str(lesson, "ended_time").substring(0, 5);
        item.addProperty("format_info", date.format(DAY) + " " + start + "-" + end);
        item.addProperty("simple_start_time", date.format(DAY) + " " + start);
        item.addProperty("live_time", str(lesson, "started_date") + " " + start + "-" + end);
        if (!item.has("replays")) {
            item.add("replays", new JsonArray());
        }
        item.remove("goods_id");
        if (user != null && lesson.has("homework_id")) {
            JsonObject uh = userHomework(user, HomeApi.intOf(lesson, "homework_id"));
            item.addProperty("homework_status", uh == null ? 0 : HomeApi.intOf(uh, "status"));
        }
        return item;
    }

    /** Teachers as VideoLiveBean.CourseBean.TeachersBean (id from the teacher records, avatar_url). */
    static JsonArray teachers(Store store, JsonObject course) {
        JsonArray teachers = new JsonArray();
        for (JsonElement e : course.getAsJsonArray("teachers")) {
            JsonObject teacher = e.getAsJsonObject().deepCopy();
            JsonObject record = store.find("lesson_teachers", "name", str(teacher, "name"));
            if (record != null) {
                teacher.add("id", record.get("id"));
            }
            teacher.add("avatar_url", teacher.get("avatar"));
            teachers.add(teacher);
        }
        return teachers;
    }

    /** A course as VideoLiveBean.CourseBean (id = course id; the goods page sets the goods'). */
    static JsonObject courseBean(Store store, JsonObject course) {
        JsonObject bean = course.deepCopy();
        bean.remove("lessons");
        bean.addProperty("course_id", HomeApi.intOf(course, "id"));
        bean.add("teachers", teachers(store, course));
        JsonArray lessons = HomeApi.lessons(course);
        bean.addProperty("lessons_count", lessons.size());
        JsonObject span = new JsonObject();
        span.addProperty("count", String.valueOf(lessons.size()));
        if (lessons.size() > 0) {
            span.add("begin_date", lessons.get(0).getAsJsonObject().get("started_date"));
            span.add("end_date", lessons.get(lessons.size() - 1).getAsJsonObject().get("started_date"));
        }
        bean.add("lessons", span);
        return bean;
    }

    // ---- course store --------------------------------------------------------------------------

    /** Empty body. → ListDTO<SubjectBean> */
    private JsonElement getGoodsCourseSubjects(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        store.list("subjects").forEach(s -> list.add(s.deepCopy()));
        return HomeApi.listDto(list, 1);
    }

    /** {subject_id (0 = all), page_num, page_size} → ListDTO<VideoCourseBean> of the goods (id = goods id), by sort */
    private JsonElement getGoodsCourseListBySubject(ApiServer.Call call) {
        int subjectId = call.num("subject_id", 0);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject goods : HomeApi.sorted(store.list("goods"), "sort")) {
            JsonObject course = store.find("courses", "id", goods.get("course_id").getAsString());
            if (subjectId != 0 && HomeApi.intOf(course, "subject_id") != subjectId) {
                continue;
            }
            JsonObject item = HomeApi.courseItem(course);
            item.remove("lessons");
            item.remove("latest_lesson");
            for (String key : goods.keySet()) {
                item.add(key, goods.get(key).deepCopy());
            }
            item.remove("featured");
            item.addProperty("id", goods.get("id").getAsString());
            item.addProperty("bought", userCourse(call.user, HomeApi.intOf(course, "id")) != null ? 1 : 0);
            items.add(item);
        }
        return HomeApi.page(call, items);
    }

    /** {goods_id} → VideoLiveBean {course (id = goods id, prices, bought), list (the lessons)} */
    private JsonElement goodsCourseLessons(ApiServer.Call call) {
        JsonObject goods = goods(call.str("goods_id"));
        JsonObject course = store.find("courses", "id", goods.get("course_id").getAsString());
        JsonObject bean = courseBean(store, course);
        for (String key : new String[]{"price", "current_price", "original_price", "booked_count"}) {
            bean.add(key, goods.get(key));
        }
        bean.addProperty("id", HomeApi.intOf(goods, "id"));
        bean.addProperty("bought", userCourse(call.user, HomeApi.intOf(course, "id")) != null ? 1 : 0);
        bean.addProperty("signup_ended", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : HomeApi.lessons(course)) {
            list.add(lessonItem(course, e.getAsJsonObject(), null));
        }
        JsonObject answer = new JsonObject();
        answer.add("course", bean);
        answer.add("list", list);
        return answer;
    }

    /** {goods_id, platform} → {}: a free course becomes the user's; a paid one must be bought. */
    private JsonElement bookGoodsCourse(ApiServer.Call call) {
        JsonObject goods = goods(call.str("goods_id"));
        if (Double.parseDouble(str(goods, "current_price")) > 0) {
            throw new ApiServer.Fail("该课程需购买后学习");
        }
        if (str(Store.profile(call.user), "mobile").isEmpty()) {
            throw new ApiServer.Fail("请先绑定手机号");
        }
        int courseId = HomeApi.intOf(goods, "course_id");
        if (userCourse(call.user, courseId) != null) {
            throw new ApiServer.Fail("您已领取过该课程");
        }
        JsonObject uc = new JsonObject();
        uc.addProperty("user_id", Store.userId(call.user));
        uc.addProperty("course_id", courseId);
        uc.addProperty("learned_count", 0);
        uc.addProperty("last_viewed", "N");
        uc.addProperty("todo_homework_count", 0);
        uc.addProperty("todo_correct_count", 0);
        store.list("user_courses").add(uc);
        goods.addProperty("booked_count", HomeApi.intOf(goods, "booked_count") + 1);
        return new JsonObject();
    }

    /** {goods_id, goods_title} → ShareInfoBean {share_info} */
    private JsonElement getShareInfoGoods(ApiServer.Call call) {
        JsonObject goods = goods(call.str("goods_id"));
        JsonObject course = store.find("courses", "id", goods.get("course_id").getAsString());
        JsonObject info = new JsonObject();
        info.addProperty("url", "https://www.learning.example/goods/" + str(goods, "id") + ".html");
        info.addProperty("img_url", str(course, "cover"));
        info.addProperty("title", str(course, "title"));
        info.addProperty("description", str(course, "period") + "，快来一起学习吧！");
        JsonObject answer = new JsonObject();
        answer.add("share_info", info);
        return answer;
    }

    // ---- my courses and lessons ----------------------------------------------------------------

    /** {course_id} → VideoLiveBean {course (with the user's progress), list (lessons with their state)} */
    private JsonElement courseLessons(ApiServer.Call call) {
        JsonObject course = myCourse(call.user, call.str("course_id"));
        JsonObject uc = userCourse(call.user, HomeApi.intOf(course, "id"));
        JsonObject bean = courseBean(store, course);
        bean.addProperty("bought", 1);
        bean.addProperty("learned_count", HomeApi.intOf(uc, "learned_count"));
        bean.addProperty("last_learned_id", HomeApi.intOf(uc, "last_learned_id"));
        bean.add("complete_learned_ids", uc.has("complete_learned_ids") ? uc.get("complete_learned_ids").deepCopy() : new JsonArray());
        JsonArray list = new JsonArray();
        for (JsonElement e : HomeApi.lessons(course)) {
            list.add(lessonItem(course, e.getAsJsonObject(), call.user));
        }
        JsonObject answer = new JsonObject();
        answer.add("course", bean);
        answer.add("list", list);
        return answer;
    }

    /** {lesson_id} → CCRoomInfo of the lesson's room for the user (a live lesson not over) */
    private JsonElement getCourseInfo(ApiServer.Call call) {
        JsonObject[] found = myLesson(call.user, call.str("lesson_id"));
        JsonObject lesson = found[1];
        int status = liveStatus(lesson);
        if (HomeApi.intOf(lesson, "type") != 1 || (status != 2 && status != 3)) {
            throw new ApiServer.Fail("当前不在直播时间");
        }
        JsonObject info = new JsonObject();
        info.addProperty("userid", str(store.object("cc_account"), "userid"));
        info.addProperty("roomid", lesson.has("room_id") ? str(lesson, "room_id") : "ROOM" + str(lesson, "id"));
        info.addProperty("viewername", str(Store.profile(call.user), "name"));
        info.addProperty("viewertoken", str(lesson, "student_pwd"));
        info.addProperty("viewercustomua", "android");
        return info;
    }

    /** {viewer_id} → {}: the CC viewer is the user's */
    private JsonElement bindCcUser(ApiServer.Call call) {
        String viewerId = call.str("viewer_id");
        if (viewerId == null || viewerId.isEmpty()) {
            throw new ApiServer.Fail("viewer_id不能为空");
        }
        JsonObject viewer = store.find("cc_viewers", "viewer_id", viewerId);
        if (viewer == null) {
            viewer = new JsonObject();
            viewer.addProperty("viewer_id", viewerId);
            store.list("cc_viewers").add(viewer);
        }
        viewer.addProperty("user_id", Store.userId(call.user));
        return new JsonObject();
    }

    /** {course_id, lesson_id, type (live | replay)} → {}: the lesson counts as learned, and last learned */
    private JsonElement courseRecord(ApiServer.Call call) {
        JsonObject[] found = myLesson(call.user, call.str("lesson_id"));
        int lessonId = HomeApi.intOf(found[1], "id");
        JsonObject record = new JsonObject();
        record.addProperty("user_id", Store.userId(call.user));
        record.addProperty("course_id", HomeApi.intOf(found[0], "id"));
        record.addProperty("lesson_id", lessonId);
        record.addProperty("type", call.str("type"));
        store.list("course_records").add(record);
        JsonObject uc = userCourse(call.user, HomeApi.intOf(found[0], "id"));
        if (!uc.has("complete_learned_ids")) {
            uc.add("complete_learned_ids", new JsonArray());
        }
        JsonArray learned = uc.getAsJsonArray("complete_learned_ids");
        boolean known = false;
        for (JsonElement e : learned) {
            known |= e.getAsInt() == lessonId;
        }
        if (!known) {
            learned.add(lessonId);
        }
        uc.addProperty("learned_count", learned.size());
        uc.addProperty("last_learned_id", lessonId);
        return new JsonObject();
    }

    /** {lesson_id} → LiveGoodsInfoBean of the course advertised in the lesson ({} when none) */
    private JsonElement getLessonGoods(ApiServer.Call call) {
        JsonObject lesson = myLesson(call.user, call.str("lesson_id"))[1];
        JsonObject info = new JsonObject();
        if (lesson.has("goods_id")) {
            JsonObject goods = goods(str(lesson, "goods_id"));
            JsonObject course = store.find("courses", "id", goods.get("course_id").getAsString());
            info.addProperty("goods_id", HomeApi.intOf(goods, "id"));
            info.addProperty("course_cover", str(course, "cover"));
            info.addProperty("goods_title", str(course, "title"));
            info.addProperty("current_price", str(goods, "current_price"));
        }
        return info;
    }

    // ---- calendar ------------------------------------------------------------------------------

    /** The user's lessons as {course, lesson} pairs. */
    private List<JsonObject[]> myLessons(JsonObject user) {
        List<JsonObject[]> lessons = new ArrayList<>();
        for (JsonElement e : store.list("user_courses")) {
            JsonObject uc = e.getAsJsonObject();
            if (HomeApi.intOf(uc, "user_id") != Store.userId(user)) {
                continue;
            }
            JsonObject course = store.find("courses", "id", uc.get("course_id").getAsString());
            for (JsonElement l : HomeApi.lessons(course)) {
                lessons.add(new JsonObject[]{course, l.getAsJsonObject()});
            }
        }
        lessons.sort((a, b) -> HomeApi.at(a[1], "started_time").compareTo(HomeApi.at(b[1], "started_time")));
        return lessons;
    }

    /** {month: yyyy-MM} → LiveCalendarBean {month, today, list of {day, count}}: one entry a day of the month, from the 1st */
    private JsonElement getLiveCalendarData(ApiServer.Call call) {
        String month = call.str("month");
        JsonArray list = new JsonArray();
        if (month != null) {
            LocalDate first = LocalDate.parse(month + "-01");
            for (LocalDate day = first; day.getMonth() == first.getMonth(); day = day.plusDays(1)) {
                int count = 0;
                for (JsonObject[] pair : myLessons(call.user)) {
                    count += str(pair[1], "started_date").equals(day.toString()) ? 1 : 0;
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("day", day.toString());
                entry.addProperty("count", count);
                list.add(entry);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("month", month);
        answer.addProperty("today", LocalDate.now().toString());
        answer.add("list", list);
        return answer;
    }

    /** {day: yyyy-MM-dd} → ListDTO<LiveCalendarItemBean> of the user's lessons that day */
    private JsonElement getLiveLessonByDay(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject[] pair : myLessons(call.user)) {
            JsonObject course = pair[0];
            JsonObject lesson = pair[1];
            if (!str(lesson, "started_date").equals(call.str("day"))) {
                continue;
            }
            JsonObject item = lessonItem(course, lesson, null);
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"title", "room_id", "student_pwd", "allow_evaluate", "started_time",
                    "started_date", "ended_time", "status", "replays"}) {
                if (item.has(key)) {
                    bean.add(key, item.get(key));
                }
            }
            bean.addProperty("id", str(lesson, "id"));
            bean.addProperty("course_id", str(course, "id"));
            bean.addProperty("course_title", str(course, "title"));
            bean.addProperty("period", str(course, "period"));
            JsonObject teacher = teachers(store, course).get(0).getAsJsonObject();
            bean.addProperty("teacher_id", HomeApi.intOf(teacher, "id"));
            bean.addProperty("teacher_name", str(teacher, "name"));
            list.add(bean);
        }
        return HomeApi.listDto(list, 1);
    }

    // ---- rating --------------------------------------------------------------------------------

    /** {lesson_id} → TeacherDTO<UserProfileBean> {teacher}: the lesson's (its course's first) teacher */
    private JsonElement getEvaluationByLessonId(ApiServer.Call call) {
        JsonObject course = myLesson(call.user, call.str("lesson_id"))[0];
        JsonObject teacher = teachers(store, course).get(0).getAsJsonObject();
        JsonObject profile = new JsonObject();
        profile.add("id", teacher.get("id"));
        profile.add("name", teacher.get("name"));
        profile.add("avatar", teacher.get("avatar"));
        JsonObject answer = new JsonObject();
        answer.add("teacher", profile);
        return answer;
    }

    /**
     * {course_id, lesson_id, teacher_id, profession_score, interest_score, attraction_score (1-5 each),
     * score (0, 3 or 5), opinion} → {}: stored once per user and lesson.
     */
    private JsonElement submitEvaluation(ApiServer.Call call) {
        JsonObject[] found = myLesson(call.user, call.str("lesson_id"));
        if (HomeApi.intOf(found[1], "allow_evaluate") != 1) {
            throw new ApiServer.Fail("该课节不可评价");
        }
        for (String field : new String[]{"profession_score", "interest_score", "attraction_score"}) {
            int value = call.num(field, 0);
            if (value < 1 || value > 5) {
                throw new ApiServer.Fail("请填写课程及老师评价");
            }
        }
        int score = call.num("score", -1);
        if (score != 0 && score != 3 && score != 5) {
            throw new ApiServer.Fail("请填写课程及老师评价");
        }
        for (JsonElement e : store.list("evaluations")) {
            JsonObject old = e.getAsJsonObject();
            if (HomeApi.intOf(old, "user_id") == Store.userId(call.user) && HomeApi.intOf(old, "lesson_id") == HomeApi.intOf(found[1], "id")) {
                throw new ApiServer.Fail("您已评价过该课节");
            }
        }
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("user_id", Store.userId(call.user));
        evaluation.addProperty("course_id", HomeApi.intOf(found[0], "id"));
        evaluation.addProperty("lesson_id", HomeApi.intOf(found[1], "id"));
        evaluation.addProperty("teacher_id", call.num("teacher_id", 0));
        for (String field : new String[]{"profession_score", "interest_score", "attraction_score", "score"}) {
            evaluation.addProperty(field, call.num(field, 0));
        }
        evaluation.addProperty("opinion", call.str("opinion") == null ? "" : call.str("opinion"));
        store.list("evaluations").add(evaluation);
        return new JsonObject();
    }

    // ---- homework ------------------------------------------------------------------------------

    /** A homework of one of the user's lessons, or a refusal. */
    private JsonObject myHomework(ApiServer.Call call) {
        JsonObject homework = store.find("homeworks", "id", String.valueOf(call.num("homework_id", 0)));
        if (homework == null) {
            throw new ApiServer.Fail("习题不存在");
        }
        myLesson(call.user, str(homework, "lesson_id"));
        return homework;
    }

    /** The homework's questions as LiveHomeworkBean, with the user's answers and reviews when given. */
    private JsonObject questions(JsonObject homework, JsonObject uh) {
        JsonArray list = new JsonArray();
        int needCorrected = 0;
        for (JsonElement e : homework.getAsJsonArray("questions")) {
            JsonObject question = e.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.add("id", question.get("id"));
            bean.add("homework_question_id", question.get("id"));
            bean.addProperty("pid", 0);
            bean.add("rank", question.get("rank"));
            bean.add("body", question.get("body"));
            bean.add("question_body", question.get("body"));
            bean.add("images", question.get("images"));
            bean.add("question_images", question.get("images"));
            bean.addProperty("status", uh == null ? 0 : HomeApi.intOf(uh, "status"));
            JsonArray answer = new JsonArray();
            if (uh != null && uh.has("answers") && uh.getAsJsonObject("answers").has(str(question, "id"))) {
                answer = uh.getAsJsonObject("answers").getAsJsonArray(str(question, "id"));
            }
            bean.add("answer_format", answer.deepCopy());
            JsonArray answerSrc = new JsonArray();
            for (JsonElement a : answer) {
                answerSrc.add(str(a.getAsJsonObject(), "src"));
            }
            bean.add("answer", answerSrc);
            // The teacher's review of this answer (seeded: the stand-in has no teacher), and the
            // user's correction of it.
            JsonObject review = uh != null && uh.has("reviews") ? uh.getAsJsonObject("reviews").getAsJsonObject(str(question, "id")) : null;
            bean.addProperty("reviewed", review == null ? 0 : 1);
            bean.addProperty("need_corrected", review == null ? 0 : HomeApi.intOf(review, "need_corrected"));
            bean.addProperty("star", review == null ? 0 : review.get("star").getAsDouble());
            bean.addProperty("opinion", review == null ? "" : str(review, "opinion"));
            JsonArray corrected = uh != null && uh.has("corrections") ? uh.getAsJsonObject("corrections").getAsJsonArray(str(question, "id")) : null;
            bean.addProperty("corrected", corrected == null ? 0 : 1);
            if (corrected != null) {
                JsonObject correction = new JsonObject();
                correction.add("homework_question_id", question.get("id"));
                correction.addProperty("status", 1);
                correction.addProperty("reviewed", 0);
                correction.add("answer", corrected.deepCopy());
                bean.add("correction", correction);
            }
            if (review != null && HomeApi.intOf(review, "need_corrected") == 1 && corrected == null) {
                needCorrected++;
            }
            list.add(bean);
        }
        JsonObject dto = HomeApi.listDto(list, 1);
        dto.addProperty("need_corrected_count", needCorrected);
        return dto;
    }

    /** {homework_id} → ListDTO<LiveHomeworkBean>: the questions to answer */
    private JsonElement getHomeworkStart(ApiServer.Call call) {
        JsonObject homework = myHomework(call);
        return questions(homework, userHomework(call.user, HomeApi.intOf(homework, "id")));
    }

    /** {homework_id} → ListDTO<LiveHomeworkBean>: the questions with the user's answers */
    private JsonElement showHomework(ApiServer.Call call) {
        JsonObject homework = myHomework(call);
        JsonObject uh = userHomework(call.user, HomeApi.intOf(homework, "id"));
        if (uh == null) {
            throw new ApiServer.Fail("您还未提交该习题");
        }
        return questions(homework, uh);
    }

    /**
     * LiveHomeworkSubmitBean {homework_id, status (1 = saved on leaving, else handed in), result of
     * {homework_question_id, answer of {type, src}}} → {}
     */
    private JsonElement submitHomework(ApiServer.Call call) {
        JsonObject homework = myHomework(call);
        JsonObject uh = userHomework(call.user, HomeApi.intOf(homework, "id"));
        if (uh == null) {
            uh = new JsonObject();
            uh.addProperty("user_id", Store.userId(call.user));
            uh.addProperty("homework_id", HomeApi.intOf(homework, "id"));
            uh.addProperty("status", 0);
            uh.add("answers", new JsonObject());
            store.list("user_homeworks").add(uh);
        } else if (HomeApi.intOf(uh, "status") != 0) {
            throw new ApiServer.Fail("该习题已提交");
        }
        if (call.body.has("result") && call.body.get("result").isJsonArray()) {
            for (JsonElement e : call.body.getAsJsonArray("result")) {
                JsonObject result = e.getAsJsonObject();
                uh.getAsJsonObject("answers").add(str(result, "homework_question_id"),
                        result.has("answer") ? result.get("answer").deepCopy() : new JsonArray());
            }
        }
        if (call.num("status", 0) != 1) {
            uh.addProperty("status", 1);
        }
        return new JsonObject();
    }

    /** ResultBean {homework_id, homework_question_id, answer} → {}: a correction of a reviewed question */
    private JsonElement submitCorrectHomework(ApiServer.Call call) {
        JsonObject homework = myHomework(call);
        JsonObject uh = userHomework(call.user, HomeApi.intOf(homework, "id"));
        if (uh == null || HomeApi.intOf(uh, "status") < 2) {
            throw new ApiServer.Fail("该习题还未批改");
        }
        if (!uh.has("corrections")) {
            uh.add("corrections", new JsonObject());
        }
        uh.getAsJsonObject("corrections").add(call.str("homework_question_id"),
                call.body.has("answer") ? call.body.get("answer").deepCopy() : new JsonArray());
        return new JsonObject();
    }
}
