/*
 * Serves word-study requests from JSON lists held in the shared Store, which the constructor first
 * fills from seed-word.json; register maps each path to a handler and then hands the same Store
 * and this object to a StudyApi, which reuses the helpers here. Progress is not kept as counters
 * but recomputed per request by scanning lists: a word counts as learned when word_records holds a
 * row for that user and node, and plan totals, today's remaining count, calendar day states and
 * share figures all derive from those rows and the plan's begin_at. currentPlan returns the user's
 * plan flagged is_current or, when there is none, the plan of the first stored book, made if
 * needed and then flagged current. Bad input is reported by throwing ApiServer.Fail, and handlers
 * that change state edit the stored objects and lists in place.
 */
package com.mirira.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The API stand-in's endpoints of word study outside the exercises: word books (stage, edition,
 * units, sections, words from seed-word.json), the user's study plans and their progress (the word
 * records: learned / mastered per day, wrong counts), guide courses, word lists, collected words,
 * search, word cards, classmates' notes and likes, the study calendar and the share data. The
 * exercises themselves are StudyApi's.
 */
class WordApi {

    /** Words per day a plan may choose (those not above the book's word count). */
    private static final int[] STEPS = {2, 3, 4, 6, 8, 10, 12, 15, 20, 30};
    /** Seconds of study per word, for the plan screen's time estimate. */
    private static final int TIME_PER_WORD = 30;
    /** Points the day's first share of the study progress earns. */
    private static final int SHARE_POINTS = 5;

    private final Store store;

    WordApi(Store store) {
        this.store = store;
        store.merge("seed-word.json");
    }

    void register(ApiServer server) {
        server.route("/student/api/v2/plan/precourse-list", true, this::getGuideCourseList);
        server.route("/student/api/v2/plan/skip-precourse", true, this::skipGuideCourse);
        server.route("/student/api/v2/plan/current-plan", true, this::getUserCurrentStudyPlan);
        server.route("/student/api/v2/plan/change-plan", true, this::changePlan);
        server.route("/student/api/v2/plan/reset-plan", true, this::resetUserPlan);
        server.route("/student/api/v2/plan/set-word-prompt", true, this::setStudyRemindIsOpen);
        server.route("/student/api/v2/plan/skip-preschool-test", true, this::skipPreschoolTest);
        server.route("/student/api/v1/test/check-tips", true, this::checkNewExercise);
        server.route("/student/api/v2/book/query-list", true, this::getBookInfo);
        server.route("/student/api/v2/book/list", true, this::getUserAllBookList);
        server.route("/student/api/v2/book/section-with-word", true, this::getSectionWithWords);
        server.route("/student/api/v2/book/word-list", true, this::getWordList);
        server.route("/student/api/v2/book/word-list-learned", true, this::getWordListLearned);
        server.route("/student/api/v2/book/collect-word", true, this::setWordCollectStatus);
        server.route("common/api/v1/search/{word}/associations", true, this::getSearchList);
        server.route("common/api/v1/card/v2", true, this::getWordCard);
        server.route("common/api/v1/card/collins", true, this::getCollinsWord);
        server.route("common/api/v1/card/{id}/assisting", true, this::getWordUserNote);
        server.route("common/api/v1/card/{nodeId}/assisting/add", true, this::createUserNote);
        server.route("common/api/v1/card/{nodeId}/memory/{memoryId}/thumb", true, this::changeLikeState);
        server.route("/student/api/v1/my/contents", true, this::getMyNote);
        server.route("/student/api/v2/calendar/search-month", true, this::selectCalendarByMonth);
        server.route("/student/api/v2/calendar/word-list", true, this::selectCalendarByDay);
        server.route("/student/api/v2/share/get-bg-plan", true, this::getShareBg);
        server.route("/student/api/v2/share/get-info-plan-routine-total", true, this::getShareDataDay);
        server.route("/student/api/v2/share/get-info-plan-finish", true, this::getShareDataBook);
        server.route("/student/api/v2/share/get-today-reward", true, this::getShareDataDayReward);
        new StudyApi(store, this).register(server);
    }

    // ---- words and books ----------------------------------------------------------------------

    static int intOf(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    static String strOf(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static String today() {
        return LocalDate.now().toString();
    }

    JsonObject node(int nodeId) {
        return store.find("word_nodes", "id", String.valueOf(nodeId));
    }

    JsonObject book(int bookId) {
        return store.find("word_books", "id", String.valueOf(bookId));
    }

    /** The book whose units hold the section, or null. */
    JsonObject bookOfNode(JsonObject node) {
        for (JsonElement b : store.list("word_books")) {
            for (JsonElement u : b.getAsJsonObject().getAsJsonArray("units")) {
                for (JsonElement s : u.getAsJsonObject().getAsJsonArray("sections")) {
                    if (intOf(s.getAsJsonObject(), "id") == intOf(node, "section_id")) {
                        return b.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    List<JsonObject> sectionWords(int sectionId) {
        List<JsonObject> words = new ArrayList<>();
        for (JsonElement e : store.list("word_nodes")) {
            if (intOf(e.getAsJsonObject(), "section_id") == sectionId) {
                words.add(e.getAsJsonObject());
            }
        }
        return words;
    }

    /** The book's words in unit and section order. */
    List<JsonObject> bookWords(JsonObject book) {
        List<JsonObject> words = new ArrayList<>();
        for (JsonElement u : book.getAsJsonArray("units")) {
            for (JsonElement s : u.getAsJsonObject().getAsJsonArray("sections")) {
                words.addAll(sectionWords(intOf(s.getAsJsonObject(), "id")));
            }
        }
        return words;
    }

    /** The user's record of a word {user_id, node_id, state learned|mastered, date, wrong_num}, or null. */
    JsonObject record(int userId, int nodeId) {
        for (JsonElement e : store.list("word_records")) {
            JsonObject r = e.getAsJsonObject();
            if (intOf(r, "user_id") == userId && intOf(r, "node_id") == nodeId) {
                return r;
            }
        }
        return null;
    }

    /** Marks a word learned (or mastered) today unless it has a record already; returns the record. */
    JsonObject learn(int userId, int nodeId, String state, String date) {
        JsonObject r = record(userId, nodeId);
        if (r == null) {
            r = new JsonObject();
            r.addProperty("user_id", userId);
            r.addProperty("node_id", nodeId);
            r.addProperty("state", state);
            r.addProperty("date", date);
            r.addProperty("wrong_num", 0);
            store.list("word_records").add(r);
        } else if ("mastered".equals(state)) {
            r.addProperty("state", state);
        }
        return r;
    }

    boolean collected(int userId, int nodeId) {
        return collectedRecord(userId, nodeId) != null;
    }

    private JsonObject collectedRecord(int userId, int nodeId) {
        for (JsonElement e : store.list("word_collected")) {
            JsonObject c = e.getAsJsonObject();
            if (intOf(c, "user_id") == userId && intOf(c, "node_id") == nodeId) {
                return c;
            }
        }
        return null;
    }

    /** The book's words the user has not learned or mastered, in book order. */
    List<JsonObject> unlearned(int userId, JsonObject book) {
        List<JsonObject> words = new ArrayList<>();
        for (JsonObject w : bookWords(book)) {
            if (record(userId, intOf(w, "id")) == null) {
                words.add(w);
            }
        }
        return words;
    }

    // ---- plans --------------------------------------------------------------------------------

    JsonObject currentPlan(JsonObject user) {
        int userId = Store.userId(user);
        for (JsonElement e : store.list("word_plans")) {
            JsonObject p = e.getAsJsonObject();
            if (intOf(p, "user_id") == userId && intOf(p, "is_current") == 1) {
                return p;
            }
        }
        // a user without a plan starts on the first book, placement test still pending
        JsonObject first = store.list("word_books").get(0).getAsJsonObject();
        JsonObject plan = plan(userId, intOf(first, "id"));
        plan.addProperty("is_current", 1);
        return plan;
    }

    /** The user's plan of the book, made (not current, 4 words a day) when there is none. */
    JsonObject plan(int userId, int bookId) {
        if (book(bookId) == null) {
            throw new ApiServer.Fail("词书不存在");
        }
        int maxId = 9000;
        for (JsonElement e : store.list("word_plans")) {
            JsonObject p = e.getAsJsonObject();
            if (intOf(p, "user_id") == userId && intOf(p, "book_id") == bookId) {
                return p;
            }
            maxId = Math.max(maxId, intOf(p, "plan_id"));
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("user_id", userId);
        plan.addProperty("plan_id", maxId + 1);
        plan.addProperty("book_id", bookId);
        plan.addProperty("plan_number", 4);
        plan.addProperty("plan_type", 1);
        plan.addProperty("begin_at", today());
        plan.addProperty("is_current", 0);
        plan.addProperty("review_times", 0);
        plan.addProperty("preschool_review_id", 0);
        store.list("word_plans").add(plan);
        return plan;
    }

    JsonObject planById(int planId) {
        return store.find("word_plans", "plan_id", String.valueOf(planId));
    }

    int wordsLearnedOn(int userId, JsonObject book, String date) {
        int n = 0;
        for (JsonObject w : bookWords(book)) {
            JsonObject r = record(userId, intOf(w, "id"));
            if (r != null && date.equals(strOf(r, "date"))) {
                n++;
            }
        }
        return n;
    }

    /** 1 learning, 2 learning with some words learned today, 3 every word learned (review rounds). */
    int status(int userId, JsonObject book) {
        if (unlearned(userId, book).isEmpty()) {
            return 3;
        }
        return wordsLearnedOn(userId, book, today()) > 0 ? 2 : 1;
    }

    int todayLeft(JsonObject plan, JsonObject book) {
        int userId = intOf(plan, "user_id");
        int status = status(userId, book);
        if (status == 3) {
            return today().equals(strOf(plan, "reviewed_date")) ? 0 : bookWords(book).size();
        }
        int left = intOf(plan, "plan_number") - wordsLearnedOn(userId, book, today());
        return Math.max(0, Math.min(left, unlearned(userId, book).size()));
    }

    private static List<Integer> steps(int wordNum) {
        List<Integer> steps = new ArrayList<>();
        for (int s : STEPS) {
            if (s <= wordNum) {
                steps.add(s);
            }
        }
        return steps;
    }

    /** UserStudyPlanBean {book_info, plan_info} of a plan. */
    JsonObject planBean(JsonObject plan) {
        int userId = intOf(plan, "user_id");
        JsonObject book = book(intOf(plan, "book_id"));
        List<JsonObject> words = bookWords(book);
        JsonObject bookInfo = new JsonObject();
        bookInfo.addProperty("book_id", intOf(book, "id"));
        bookInfo.addProperty("title", strOf(book, "title"));
        bookInfo.addProperty("title_short", strOf(book, "title_short"));
        bookInfo.addProperty("cover_url", strOf(book, "cover_url"));
        bookInfo.addProperty("word_num", words.size());
        bookInfo.addProperty("textbook_vac", intOf(book, "textbook_vac"));
        int learned = 0;
        int wrong = 0;
        int collected = 0;
        for (JsonObject w : words) {
            JsonObject r = record(userId, intOf(w, "id"));
            if (r != null) {
                learned++;
                wrong += intOf(r, "wrong_num") > 0 ? 1 : 0;
            }
            collected += collected(userId, intOf(w, "id")) ? 1 : 0;
        }
        int remaining = words.size() - learned;
        // a step's day counts from begin_at: the days gone before today, then the days the words left take
        int daysGone = daysGone(plan);
        JsonArray stepList = new JsonArray();
        JsonArray dayList = new JsonArray();
        for (int step : steps(words.size())) {
            int day = daysGone + Math.max(1, (remaining + step - 1) / step);
            JsonObject s = new JsonObject();
            s.addProperty("day", day);
            s.addProperty("step", step);
            stepList.add(s);
            boolean listed = false;
            for (JsonElement d : dayList) {
                listed |= d.getAsInt() == day;
            }
            if (!listed) {
                dayList.add(day);
            }
        }
        bookInfo.add("study_step_list", stepList);
        bookInfo.add("study_day_list", dayList);

        int planNumber = intOf(plan, "plan_number");
        int leftDays = remaining == 0 ? 0 : (remaining + planNumber - 1) / planNumber;
        JsonObject planInfo = new JsonObject();
        planInfo.addProperty("plan_id", intOf(plan, "plan_id"));
        planInfo.addProperty("book_id", intOf(book, "id"));
        planInfo.addProperty("begin_at", strOf(plan, "begin_at"));
        planInfo.addProperty("finish_ts", 0);
        planInfo.addProperty("plan_number", planNumber);
        planInfo.addProperty("plan_type", intOf(plan, "plan_type"));
        planInfo.addProperty("review_times", intOf(plan, "review_times"));
        planInfo.addProperty("total_collected", collected);
        planInfo.addProperty("total_learned", learned);
        planInfo.addProperty("total_wrong", wrong);
        planInfo.addProperty("total_finished", learned);
        planInfo.addProperty("today_left", todayLeft(plan, book));
        planInfo.addProperty("left_days", leftDays);
        planInfo.addProperty("left_date", LocalDate.now().plusDays(Math.max(0, leftDays - 1)).toString());
        planInfo.addProperty("allow_reset", learned > 0 ? 1 : 0);
        planInfo.addProperty("status", status(userId, book));
        planInfo.addProperty("time_pre_word", TIME_PER_WORD);
        planInfo.addProperty("flow_unfinished", unfinishedGroup(plan) == null ? 0 : 1);
        planInfo.addProperty("preschool_review_id", intOf(plan, "preschool_review_id"));
        planInfo.addProperty("is_current", intOf(plan, "is_current"));
        JsonObject bean = new JsonObject();
        bean.add("book_info", bookInfo);
        bean.add("plan_info", planInfo);
        return bean;
    }

    /** The plan's study group that was started and left before its questions were all answered, or null. */
    JsonObject unfinishedGroup(JsonObject plan) {
        for (JsonElement e : store.list("word_sessions")) {
            JsonObject session = e.getAsJsonObject();
            if (intOf(session, "user_id") == intOf(plan, "user_id") && intOf(session, "book_id") == intOf(plan, "book_id")
                    && "study".equals(strOf(session, "type")) && !session.has("finished")
                    && session.getAsJsonArray("answers").size() > 0) {
                return session;
            }
        }
        return null;
    }

    /** Empty body. → ListDTO<GuideCourseListBean> with the user's finished flags */
    private JsonElement getGuideCourseList(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("word_precourses")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            int finished = 0;
            for (JsonElement f : store.list("word_precourse_finished")) {
                JsonObject done = f.getAsJsonObject();
                if (intOf(done, "user_id") == Store.userId(call.user) && strOf(done, "course_id").equals(strOf(item, "id"))) {
                    finished = 1;
                }
            }
            item.addProperty("finished_precourse", finished);
            JsonObject course = store.find("record_courses", "id", strOf(item, "id"));
            if (course != null) {
                item.add("teachers", course.get("teachers")); // the course list's teacher row
            }
            list.add(item);
        }
        return HomeApi.listDto(list, 1);
    }

    /** Empty body: the user's setting skip_word_precourse becomes 1. */
    private JsonElement skipGuideCourse(ApiServer.Call call) {
        call.user.getAsJsonObject("setting").addProperty("skip_word_precourse", 1);
        return new JsonObject();
    }

    /** {book_id?} → UserStudyPlanBean of that book's plan (made if new), else of the current plan */
    private JsonElement getUserCurrentStudyPlan(ApiServer.Call call) {
        int bookId = call.num("book_id", 0);
        return planBean(bookId > 0 ? plan(Store.userId(call.user), bookId) : currentPlan(call.user));
    }

    /** {book_id, plan_number} → UserStudyPlanBean: the book's plan takes the number and becomes current */
    private JsonElement changePlan(ApiServer.Call call) {
        int userId = Store.userId(call.user);
        JsonObject plan = plan(userId, call.num("book_id", 0));
        int planNumber = call.num("plan_number", 0);
        if (!steps(bookWords(book(intOf(plan, "book_id"))).size()).contains(planNumber)) {
            throw new ApiServer.Fail("每日学习单词数不正确");
        }
        for (JsonElement e : store.list("word_plans")) {
            JsonObject p = e.getAsJsonObject();
            if (intOf(p, "user_id") == userId) {
                p.addProperty("is_current", p == plan ? 1 : 0);
            }
        }
        plan.addProperty("plan_number", planNumber);
        return planBean(plan);
    }

    /** {book_id?}: the book's words become unlearned again and the plan starts today. */
    private JsonElement resetUserPlan(ApiServer.Call call) {
        int userId = Store.userId(call.user);
        int bookId = call.num("book_id", 0);
        JsonObject plan = bookId > 0 ? plan(userId, bookId) : currentPlan(call.user);
        for (JsonObject w : bookWords(book(intOf(plan, "book_id")))) {
            JsonObject r = record(userId, intOf(w, "id"));
            if (r != null) {
                store.list("word_records").remove(r);
            }
        }
        plan.addProperty("begin_at", today());
        plan.addProperty("review_times", 0);
        plan.remove("reviewed_date");
        return new JsonObject();
    }

    /** {set_word_prompt: 0|1} → the user's setting enable_word_prompt */
    private JsonElement setStudyRemindIsOpen(ApiServer.Call call) {
        int open = call.num("set_word_prompt", -1);
        if (open != 0 && open != 1) {
            throw new ApiServer.Fail("参数错误");
        }
        call.user.getAsJsonObject("setting").addProperty("enable_word_prompt", open);
        return new JsonObject();
    }

    /** Empty body: the current plan's placement test is skipped (preschool_review_id -1). */
    private JsonElement skipPreschoolTest(ApiServer.Call call) {
        currentPlan(call.user).addProperty("preschool_review_id", -1);
        return new JsonObject();
    }

    /**
     * Empty body. → {test_tips}: 1 when a test of a class the user is in ("exam_tests" of ExamApi, test_type 3)
     * has no finished sheet of the user ("exam_sheets")
     */
    private JsonElement checkNewExercise(ApiServer.Call call) {
        int userId = Store.userId(call.user);
        int tips = 0;
        for (JsonElement t : store.list("exam_tests")) {
            JsonObject test = t.getAsJsonObject();
            boolean member = false;
            for (JsonElement m : store.list("me_class_members")) {
                member |= intOf(m.getAsJsonObject(), "user_id") == userId && intOf(m.getAsJsonObject(), "class_id") == intOf(test, "class_id");
            }
            boolean done = false;
            for (JsonElement e : store.list("exam_sheets")) {
                JsonObject sheet = e.getAsJsonObject();
                done |= intOf(sheet, "user_id") == userId && intOf(sheet, "test_id") == intOf(test, "id")
                        && sheet.has("finished") && sheet.get("finished").getAsBoolean();
            }
            tips = member && intOf(test, "test_type") == 3 && !done ? 1 : tips;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("test_tips", tips);
        return answer;
    }

    private JsonObject bookPlanState(int userId, JsonObject book) {
        JsonObject state = new JsonObject();
        int status = 0;
        int current = 0;
        for (JsonElement e : store.list("word_plans")) {
            JsonObject p = e.getAsJsonObject();
            if (intOf(p, "user_id") == userId && intOf(p, "book_id") == intOf(book, "id")) {
                status = status(userId, book);
                current = intOf(p, "is_current");
            }
        }
        state.addProperty("status", status);
        state.addProperty("is_current", current);
        return state;
    }

    private JsonObject edition(int editionId) {
        return store.find("word_editions", "id", String.valueOf(editionId));
    }

    /** A book as NewBookInfoBean.ListBean / WordBookItemBean. */
    private JsonObject bookItem(int userId, JsonObject book) {
        JsonObject item = new JsonObject();
        item.addProperty("id", intOf(book, "id"));
        item.addProperty("title", strOf(book, "title"));
        item.addProperty("title_short", strOf(book, "title_short"));
        item.addProperty("cover_url", strOf(book, "cover_url"));
        item.addProperty("word_num", bookWords(book).size());
        item.addProperty("test_tips", 0);
        item.addProperty("stage_code", intOf(book, "stage_code"));
        item.addProperty("edition_id", intOf(book, "edition_id"));
        item.addProperty("edition_title", strOf(edition(intOf(book, "edition_id")), "title"));
        item.addProperty("textbook_vac", intOf(book, "textbook_vac"));
        item.addProperty("have_phonics", intOf(book, "have_phonics"));
        item.addProperty("class_id", intOf(book, "class_id"));
        int wrong = 0;
        for (JsonObject w : bookWords(book)) {
            JsonObject r = record(userId, intOf(w, "id"));
            wrong += r != null && intOf(r, "wrong_num") > 0 ? 1 : 0;
        }
        item.addProperty("wrong_num", wrong);
        item.add("plan", bookPlanState(userId, book));
        return item;
    }

    /**
     * {edition_id, stage_id} (0: those of the current book) → NewBookInfoBean: the stages, the
     * stage's editions and the edition's books with the user's plan state.
     */
    private JsonElement getBookInfo(ApiServer.Call call) {
        int userId = Store.userId(call.user);
        JsonObject currentBook = book(intOf(currentPlan(call.user), "book_id"));
        int stageId = call.num("stage_id", 0);
        int editionId = call.num("edition_id", 0);
        if (stageId == 0) {
            stageId = intOf(currentBook, "stage_id");
        }
        JsonArray editions = new JsonArray();
        int firstEdition = 0;
        boolean editionInStage = false;
        for (JsonElement e : store.list("word_editions")) {
            JsonObject ed = e.getAsJsonObject();
            if (intOf(ed, "stage_id") == stageId) {
                firstEdition = firstEdition == 0 ? intOf(ed, "id") : firstEdition;
                editionInStage |= intOf(ed, "id") == editionId;
            }
        }
        if (!editionInStage) {
            editionId = intOf(currentBook, "stage_id") == stageId ? intOf(currentBook, "edition_id") : firstEdition;
        }
        for (JsonElement e : store.list("word_editions")) {
            JsonObject ed = e.getAsJsonObject();
            if (intOf(ed, "stage_id") == stageId) {
                JsonObject item = new JsonObject();
                item.addProperty("id", intOf(ed, "id"));
                item.addProperty("title", strOf(ed, "title"));
                item.addProperty("title_full", strOf(ed, "title_full"));
                item.addProperty("is_current", intOf(ed, "id") == editionId ? 1 : 0);
                editions.add(item);
            }
        }
        JsonArray stages = new JsonArray();
        for (JsonElement e : store.list("word_stages")) {
            JsonObject st = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", intOf(st, "id"));
            item.addProperty("title", strOf(st, "title"));
            item.addProperty("is_current", intOf(st, "id") == stageId ? 1 : 0);
            stages.add(item);
        }
        JsonArray books = new JsonArray();
        for (JsonElement e : store.list("word_books")) {
            JsonObject b = e.getAsJsonObject();
            if (intOf(b, "stage_id") == stageId && intOf(b, "edition_id") == editionId) {
                JsonObject item = bookItem(userId, b);
                item.addProperty("stage_code", String.valueOf(intOf(b, "stage_code")));
                books.add(item);
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("total", books.size());
        bean.add("edition_list", editions);
        bean.add("stage_list", stages);
        bean.add("list", books);
        return bean;
    }

    /** Empty body. → ListDTO<WordBookItemBean>: the books the user has a plan for */
    private JsonElement getUserAllBookList(ApiServer.Call call) {
        int userId = Store.userId(call.user);
        currentPlan(call.user);
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("word_plans")) {
            JsonObject p = e.getAsJsonObject();
            if (intOf(p, "user_id") == userId) {
                list.add(bookItem(userId, book(intOf(p, "book_id"))));
            }
        }
        return HomeApi.listDto(list, 1);
    }

    /** A word as WordItemBean / a section's word child. */
    JsonObject wordItem(int userId, JsonObject w) {
        JsonObject item = new JsonObject();
        int nodeId = intOf(w, "id");
        item.addProperty("id", nodeId);
        item.addProperty("node_id", nodeId);
        item.addProperty("entry_text", strOf(w, "entry_text"));
        item.addProperty("definition", strOf(w, "definition"));
        item.addProperty("main_pos", intOf(w, "main_pos"));
        item.addProperty("main_pos_title", strOf(w, "main_pos_title"));
        item.addProperty("entry_type", 1);
        item.addProperty("ame_pron", strOf(w, "ame_pron"));
        item.addProperty("bre_pron", strOf(w, "bre_pron"));
        item.addProperty("ame_audio_url", Media.wordAudio("us", strOf(w, "entry_text")));
        item.addProperty("bre_audio_url", Media.wordAudio("uk", strOf(w, "entry_text")));
        item.addProperty("has_other_pron", 0);
        item.addProperty("have_collected", collected(userId, nodeId) ? 1 : 0);
        JsonObject r = record(userId, nodeId);
        item.addProperty("wrong_num", String.valueOf(r == null ? 0 : intOf(r, "wrong_num")));
        return item;
    }

    /** {book_id} → ListDTO<UnitSectionWordBean>: units → sections → words */
    private JsonElement getSectionWithWords(ApiServer.Call call) {
        int userId = Store.userId(call.user);
        JsonObject book = book(call.num("book_id", 0));
        if (book == null) {
            throw new ApiServer.Fail("词书不存在");
        }
        JsonArray units = new JsonArray();
        for (JsonElement u : book.getAsJsonArray("units")) {
            JsonObject unit = u.getAsJsonObject();
            JsonArray sections = new JsonArray();
            int unitWords = 0;
            for (JsonElement s : unit.getAsJsonArray("sections")) {
                JsonObject section = s.getAsJsonObject();
                JsonArray words = new JsonArray();
                for (JsonObject w : sectionWords(intOf(section, "id"))) {
                    JsonObject item = wordItem(userId, w);
                    item.addProperty("phonics_audio_whole_url", Media.wordAudio("whole", strOf(w, "entry_text")));
                    item.addProperty("phonics_audio_split_url", Media.wordAudio("split", phonics(w)));
                    item.remove("wrong_num");
                    words.add(item);
                }
                JsonObject sectionItem = new JsonObject();
                sectionItem.addProperty("id", intOf(section, "id"));
                sectionItem.addProperty("word_num", words.size());
                sectionItem.addProperty("title", strOf(section, "title"));
                sectionItem.addProperty("is_open", 1);
                sectionItem.add("children", words);
                sections.add(sectionItem);
                unitWords += words.size();
            }
            JsonObject unitItem = new JsonObject();
            unitItem.addProperty("id", intOf(unit, "id"));
            unitItem.addProperty("word_num", unitWords);
            unitItem.addProperty("title", strOf(unit, "title"));
            unitItem.addProperty("is_open", 1);
            unitItem.add("children", sections);
            units.add(unitItem);
        }
        return HomeApi.listDto(units, 1);
    }

    /** One page ("page" from 1, "page_size") of items as a ListDTO. */
    static JsonObject page(ApiServer.Call call, List<JsonObject> items) {
        int size = Math.max(1, call.num("page_size", 20));
        int from = (Math.max(1, call.num("page", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            list.add(items.get(i));
        }
        return HomeApi.listDto(list, (items.size() + size - 1) / size);
    }

    /**
     * {type: collected|wrong|mastered|unlearned, order? wrong_desc|wrong_asc, page, page_size} →
     * ListDTO<WordItemBean> of the current book's words
     */
    private JsonElement getWordList(ApiServer.Call call) {
        int userId = Store.userId(call.user);
        String type = call.str("type");
        JsonObject book = book(intOf(currentPlan(call.user), "book_id"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject w : bookWords(book)) {
            int nodeId = intOf(w, "id");
            JsonObject r = record(userId, nodeId);
            boolean listed;
            if ("collected".equals(type)) {
                listed = collected(userId, nodeId);
            } else if ("wrong".equals(type)) {
                listed = r != null && intOf(r, "wrong_num") > 0;
            } else if ("mastered".equals(type)) {
                listed = r != null && "mastered".equals(strOf(r, "state"));
            } else if ("unlearned".equals(type)) {
                listed = r == null;
            } else {
                throw new ApiServer.Fail("未知的单词表");
            }
            if (listed) {
                items.add(wordItem(userId, w));
            }
        }
        if ("wrong".equals(type)) {
            Comparator<JsonObject> byWrong = Comparator.comparingInt(o -> Integer.parseInt(strOf(o, "wrong_num")));
            items.sort("wrong_asc".equals(call.str("order")) ? byWrong : byWrong.reversed());
        }
        JsonObject dto = page(call, items);
        for (JsonElement e : dto.getAsJsonArray("list")) {
            e.getAsJsonObject().addProperty("total", items.size());
        }
        return dto;
    }

    /** {page, page_size} → ListDTO<LearnedWordItemBean>: the current book's learned words by day, newest first */
    private JsonElement getWordListLearned(ApiServer.Call call) {
        int userId = Store.userId(call.user);
        JsonObject book = book(intOf(currentPlan(call.user), "book_id"));
        List<JsonObject> learned = new ArrayList<>();
        for (JsonObject w : bookWords(book)) {
            JsonObject r = record(userId, intOf(w, "id"));
            if (r != null && "learned".equals(strOf(r, "state"))) {
                JsonObject item = wordItem(userId, w);
                item.addProperty("date_title", strOf(r, "date"));
                learned.add(item);
            }
        }
        learned.sort(Comparator.comparing((JsonObject o) -> strOf(o, "date_title")).reversed());
        JsonObject dto = page(call, learned);
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonElement e : dto.getAsJsonArray("list")) {
            String day = strOf(e.getAsJsonObject(), "date_title");
            JsonObject group = days.computeIfAbsent(day, d -> {
                JsonObject g = new JsonObject();
                g.addProperty("date_title", d);
                g.add("list", new JsonArray());
                return g;
            });
            group.getAsJsonArray("list").add(e);
        }
        JsonArray groups = new JsonArray();
        for (JsonObject group : days.values()) {
            group.addProperty("total", learned.size());
            groups.add(group);
        }
        dto.add("list", groups);
        return dto;
    }

    /** WordCollectModel {node_id_list, op: collect|cancel, book_id} */
    private JsonElement setWordCollectStatus(ApiServer.Call call) {
        int userId = Store.userId(call.user);
        String op = call.str("op");
        if (!"collect".equals(op) && !"cancel".equals(op)) {
            throw new ApiServer.Fail("参数错误");
        }
        for (JsonElement e : call.body.getAsJsonArray("node_id_list")) {
            int nodeId = e.getAsInt();
            if (node(nodeId) == null) {
                throw new ApiServer.Fail("单词不存在");
            }
            JsonObject c = collectedRecord(userId, nodeId);
            if ("collect".equals(op) && c == null) {
                c = new JsonObject();
                c.addProperty("user_id", userId);
                c.addProperty("node_id", nodeId);
                store.list("word_collected").add(c);
            } else if ("cancel".equals(op) && c != null) {
                store.list("word_collected").remove(c);
            }
        }
        return new JsonObject();
    }

    /** True when the word is in a book the user has a plan for. */
    private boolean inMyBooks(int userId, JsonObject node) {
        JsonObject book = bookOfNode(node);
        for (JsonElement e : store.list("word_plans")) {
            JsonObject p = e.getAsJsonObject();
            if (book != null && intOf(p, "user_id") == userId && intOf(p, "book_id") == intOf(book, "id")) {
                return true;
            }
        }
        return false;
    }

    /** path {word} → WordSearchDTO {words, collins}: words starting with it, or whose meaning holds it */
    private JsonElement getSearchList(ApiServer.Call call) {
        int userId = Store.userId(call.user);
        String typed = call.path.get("word").trim().toLowerCase();
        JsonArray words = new JsonArray();
        if (!typed.isEmpty()) {
            for (JsonElement e : store.list("word_nodes")) {
                JsonObject w = e.getAsJsonObject();
                if (strOf(w, "entry_text").toLowerCase().startsWith(typed) || strOf(w, "definition").contains(typed)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", intOf(w, "id"));
                    item.addProperty("node_id", intOf(w, "id"));
                    item.addProperty("entry_text", strOf(w, "entry_text"));
                    item.addProperty("entry_type", 1);
                    item.addProperty("definition", strOf(w, "main_pos_title") + " " + strOf(w, "definition"));
                    JsonArray ids = new JsonArray();
                    ids.add(intOf(w, "id"));
                    item.add("node_id_array", ids);
                    item.addProperty("inner_my_books", inMyBooks(userId, w) ? 1 : 0);
                    words.add(item);
                }
            }
        }
        JsonObject dto = new JsonObject();
        dto.add("words", words);
        dto.add("collins", new JsonArray());
        return dto;
    }

    private List<JsonObject> notesOf(int nodeId) {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonElement e : store.list("word_notes")) {
            if (intOf(e.getAsJsonObject(), "node_id") == nodeId) {
                notes.add(e.getAsJsonObject());
            }
        }
        notes.sort(Comparator.comparing((JsonObject n) -> strOf(n, "created_at")).reversed());
        return notes;
    }

    /** A stored note {id, node_id, author_id, content, created_at, thumbs[user ids]} as UserNoteBean for the user. */
    private JsonObject noteItem(int userId, JsonObject note) {
        JsonObject item = new JsonObject();
        JsonObject content = new JsonObject();
        content.addProperty("content", strOf(note, "content"));
        item.add("content_json", content);
        int thumbs = note.getAsJsonArray("thumbs").size();
        boolean thumbed = false;
        for (JsonElement t : note.getAsJsonArray("thumbs")) {
            thumbed |= t.getAsInt() == userId;
        }
        JsonObject node = node(intOf(note, "node_id"));
        item.addProperty("id", intOf(note, "id"));
        item.addProperty("node_id", intOf(note, "node_id"));
        item.addProperty("entry_text", strOf(node, "entry_text"));
        item.addProperty("author_id", intOf(note, "author_id"));
        item.addProperty("author_type", 1);
        item.addProperty("content_status", 1);
        item.addProperty("content_type", 1);
        item.addProperty("is_mine", intOf(note, "author_id") == userId ? 1 : 0);
        item.addProperty("is_sticky", 0);
        item.addProperty("thumbs_up_count", thumbs);
        item.addProperty("thumbs_count", thumbs);
        item.addProperty("thumbed", thumbed ? 1 : 0);
        item.addProperty("stepped", 0);
        item.addProperty("created_at", strOf(note, "created_at"));
        item.addProperty("created_time", strOf(note, "created_at"));
        item.addProperty("inner_my_books", inMyBooks(userId, node) ? 1 : 0);
        JsonObject author = store.user("id", strOf(note, "author_id"));
        if (author != null) {
            JsonObject profile = new JsonObject();
            JsonObject p = Store.profile(author);
            profile.addProperty("id", intOf(p, "id"));
            profile.addProperty("name", strOf(p, "name"));
            profile.addProperty("full_name", strOf(p, "full_name"));
            profile.addProperty("avatar", "");
            item.add("user", profile);
        }
        return item;
    }

    private JsonObject requireNode(String nodeId) {
        JsonObject node;
        try {
            node = node(Integer.parseInt(nodeId));
        } catch (NumberFormatException e) {
            node = null;
        }
        if (node == null) {
            throw new ApiServer.Fail("单词不存在");
        }
        return node;
    }

    /** A word's phonics parts ("ap-ple"), or its text when it has none. */
    static String phonics(JsonObject w) {
        String split = strOf(w, "phonics_split");
        return split.isEmpty() ? strOf(w, "entry_text") : split;
    }

    /** {node_id, class_id, from?} → WordNewDetailBean of the word, with the first 3 classmates' notes */
    private JsonElement getWordCard(ApiServer.Call call) {
        int userId = Store.userId(call.user);
        JsonObject w = requireNode(call.str("node_id"));
        int nodeId = intOf(w, "id");
        JsonObject book = bookOfNode(w);
        JsonObject bean = new JsonObject();
        JsonObject entry = new JsonObject();
        entry.addProperty("id", nodeId);
        entry.addProperty("entry_type", 1);
        entry.addProperty("entry_text", strOf(w, "entry_text"));
        entry.addProperty("phonics_split", strOf(w, "phonics_split"));
        entry.addProperty("syllable_split", strOf(w, "syllable_split"));
        entry.addProperty("syllable_count", strOf(w, "syllable_split").split("-").length);
        entry.addProperty("ame_pron", strOf(w, "ame_pron"));
        entry.addProperty("bre_pron", strOf(w, "bre_pron"));
        entry.addProperty("ame_audio_url", Media.wordAudio("us", strOf(w, "entry_text")));
        entry.addProperty("bre_audio_url", Media.wordAudio("uk", strOf(w, "entry_text")));
        entry.addProperty("main_pos", intOf(w, "main_pos"));
        entry.addProperty("main_pos_title", strOf(w, "main_pos_title"));
        entry.addProperty("has_other_pron", 0);
        entry.addProperty("phonics_audio_split_url", Media.wordAudio("split", phonics(w)));
        entry.addProperty("phonics_audio_srt", Media.srt(phonics(w)));
        entry.addProperty("phonics_audio_whole_url", Media.wordAudio("whole", strOf(w, "entry_text")));
        bean.add("entry", entry);
        JsonObject node = new JsonObject();
        JsonObject r = record(userId, nodeId);
        node.addProperty("id", nodeId);
        node.addProperty("entry_id", nodeId);
        node.addProperty("section_id", intOf(w, "section_id"));
        node.addProperty("book_id", book == null ? 0 : intOf(book, "id"));
        node.addProperty("stage_id", book == null ? 0 : intOf(book, "stage_id"));
        node.addProperty("definition", strOf(w, "definition"));
        node.addProperty("main_pos", intOf(w, "main_pos"));
        node.addProperty("main_pos_title", strOf(w, "main_pos_title"));
        node.addProperty("wrong_num", r == null ? 0 : intOf(r, "wrong_num"));
        node.addProperty("collected", collected(userId, nodeId) ? 1 : 0);
        node.addProperty("show_collect_icon", 1);
        node.addProperty("inner_my_books", inMyBooks(userId, w) ? 1 : 0);
        JsonObject card = store.find("word_cards", "node_id", String.valueOf(nodeId));
        card = card == null ? new JsonObject() : card;
        JsonArray inCollins = new JsonArray();
        for (String form : forms(w, card)) {
            if (collinsNode(form) != null) {
                inCollins.add(form);
            }
        }
        node.addProperty("exist_in_collins", inCollins.size() > 0 ? 1 : 0);
        bean.add("node", node);
        JsonArray examples = new JsonArray();
        if (!strOf(w, "example").isEmpty()) {
            JsonObject example = new JsonObject();
            example.addProperty("id", nodeId * 10 + 1);
            example.addProperty("entry_id", nodeId);
            example.addProperty("content_type", 1);
            JsonObject content = new JsonObject();
            content.addProperty("content", strOf(w, "example"));
            content.addProperty("definition", strOf(w, "example_cn"));
            content.addProperty("audio", "");
            example.add("content_json", content);
            examples.add(example);
        }
        bean.add("example", examples);
        JsonArray usage = new JsonArray();
        if (card.has("usage")) {
            for (JsonElement u : card.getAsJsonArray("usage")) {
                JsonObject item = new JsonObject();
                item.addProperty("id", nodeId * 10 + 2 + usage.size());
                item.addProperty("entry_id", nodeId);
                item.addProperty("content_type", 1);
                JsonObject content = u.getAsJsonObject().deepCopy();
                content.addProperty("audio", "");
                item.add("content_json", content);
                usage.add(item);
            }
        }
        bean.add("usage", usage);
        JsonArray clues = new JsonArray();
        if (card.has("memory_clue")) {
            for (JsonElement c : card.getAsJsonArray("memory_clue")) {
                JsonObject clue = new JsonObject();
                clue.addProperty("id", nodeId * 10 + 5 + clues.size());
                clue.addProperty("entry_id", nodeId);
                clue.addProperty("content_type", 1);
                JsonObject content = new JsonObject();
                content.addProperty("content", c.getAsString());
                content.addProperty("video_id", "");
                clue.add("content_json", content);
                clues.add(clue);
            }
        }
        bean.add("memory_clue", clues);
        bean.add("check_points", card.has("check_points") ? card.get("check_points").deepCopy() : new JsonArray());
        bean.add("refer", new JsonArray());
        bean.add("basic", card.has("basic") ? card.get("basic").deepCopy() : new JsonObject());
        bean.add("extension", card.has("extension") ? card.get("extension").deepCopy() : new JsonObject());
        bean.add("exist_in_collins", inCollins);
        bean.addProperty("show_refer", 0);
        List<JsonObject> notes = notesOf(nodeId);
        JsonObject memories = new JsonObject();
        memories.addProperty("total", notes.size());
        JsonArray contents = new JsonArray();
        for (int i = 0; i < Math.min(3, notes.size()); i++) {
            contents.add(noteItem(userId, notes.get(i)));
        }
        memories.add("contents", contents);
        bean.add("student_memories", memories);
        return bean;
    }

    /** The word and its forms and related words that its card names. */
    private List<String> forms(JsonObject w, JsonObject card) {
        List<String> forms = new ArrayList<>();
        forms.add(strOf(w, "entry_text"));
        if (card.has("basic")) {
            for (Map.Entry<String, JsonElement> form : card.getAsJsonObject("basic").entrySet()) {
                forms.add(form.getValue().getAsString());
            }
        }
        if (card.has("extension")) {
            for (Map.Entry<String, JsonElement> group : card.getAsJsonObject("extension").entrySet()) {
                if (group.getValue().isJsonArray()) {
                    group.getValue().getAsJsonArray().forEach(word -> forms.add(word.getAsString()));
                }
            }
        }
        return forms;
    }

    /** The stored word with this spelling, or whose card names it as one of its word forms; null if none. */
    private JsonObject collinsNode(String word) {
        JsonObject w = store.find("word_nodes", "entry_text", word);
        for (JsonElement c : store.list("word_cards")) {
            JsonObject card = c.getAsJsonObject();
            if (w == null && card.has("basic") && card.getAsJsonObject("basic").entrySet().stream()
                    .anyMatch(form -> form.getValue().getAsString().equals(word))) {
                w = node(intOf(card, "node_id"));
            }
        }
        return w;
    }

    /**
     * {word} → CollinsWordBean of the stored word with that spelling (or of which it is a form):
     * headword (node_id links its card), sense and example
     */
    private JsonElement getCollinsWord(ApiServer.Call call) {
        JsonObject w = collinsNode(call.str("word"));
        if (w == null) {
            throw new ApiServer.Fail("柯林斯词典暂无此单词");
        }
        JsonObject bean = new JsonObject();
        JsonObject headword = new JsonObject();
        headword.addProperty("text", call.str("word"));
        headword.addProperty("pos", strOf(w, "main_pos_title"));
        headword.addProperty("node_id", String.valueOf(intOf(w, "id")));
        JsonArray prons = new JsonArray();
        for (String[] geo : new String[][]{{"US", "ame_pron"}, {"Britain", "bre_pron"}}) {
            JsonObject pron = new JsonObject();
            pron.addProperty("geo", geo[0]);
            pron.addProperty("text", strOf(w, geo[1]));
            prons.add(pron);
        }
        headword.add("pronunciation", prons);
        JsonArray headwords = new JsonArray();
        headwords.add(headword);
        bean.add("headword", headwords);
        JsonObject sence = new JsonObject();
        sence.addProperty("more", strOf(w, "definition"));
        JsonArray examples = new JsonArray();
        if (!strOf(w, "example").isEmpty()) {
            JsonObject example = new JsonObject();
            example.addProperty("text", strOf(w, "example"));
            example.addProperty("trans", strOf(w, "example_cn"));
            example.add("example", new JsonArray());
            examples.add(example);
        }
        sence.add("example", examples);
        sence.add("phrase", new JsonArray());
        JsonArray sences = new JsonArray();
        sences.add(sence);
        JsonObject gramcat = new JsonObject();
        gramcat.addProperty("pos", strOf(w, "main_pos_title"));
        gramcat.add("sence", sences);
        JsonArray gramcats = new JsonArray();
        gramcats.add(gramcat);
        bean.add("gramcat", gramcats);
        bean.add("phrase", new JsonArray());
        bean.add("note_list", new JsonArray());
        return bean;
    }

    /** path {id} = node id, {page_num, page_size} → ListDTO<UserNoteBean>, newest first */
    private JsonElement getWordUserNote(ApiServer.Call call) {
        int userId = Store.userId(call.user);
        JsonObject w = requireNode(call.path.get("id"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject note : notesOf(intOf(w, "id"))) {
            items.add(noteItem(userId, note));
        }
        int size = Math.max(1, call.num("page_size", 3));
        int from = (Math.max(1, call.num("page_num", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            list.add(items.get(i));
        }
        return HomeApi.listDto(list, (items.size() + size - 1) / size);
    }

    /** path {nodeId}, {content}: a note of 1–100 characters by the user */
    private JsonElement createUserNote(ApiServer.Call call) {
        JsonObject w = requireNode(call.path.get("nodeId"));
        String content = call.str("content") == null ? "" : call.str("content").trim();
        if (content.isEmpty()) {
            throw new ApiServer.Fail("笔记内容不能为空");
        }
        if (content.length() > 100) {
            throw new ApiServer.Fail("笔记内容不能超过100字");
        }
        int maxId = 7000;
        for (JsonElement e : store.list("word_notes")) {
            maxId = Math.max(maxId, intOf(e.getAsJsonObject(), "id"));
        }
        JsonObject note = new JsonObject();
        note.addProperty("id", maxId + 1);
        note.addProperty("node_id", intOf(w, "id"));
        note.addProperty("author_id", Store.userId(call.user));
        note.addProperty("content", content);
        note.addProperty("created_at", LocalDate.now() + " " + java.time.LocalTime.now().withNano(0));
        note.add("thumbs", new JsonArray());
        store.list("word_notes").add(note);
        return new JsonObject();
    }

    /** path {nodeId}, {memoryId} = note id, {source: assisting, type: up|cancel} */
    private JsonElement changeLikeState(ApiServer.Call call) {
        int userId = Store.userId(call.user);
        JsonObject note = store.find("word_notes", "id", call.path.get("memoryId"));
        if (note == null || !String.valueOf(intOf(note, "node_id")).equals(call.path.get("nodeId"))) {
            throw new ApiServer.Fail("笔记不存在");
        }
        String type = call.str("type");
        JsonArray thumbs = note.getAsJsonArray("thumbs");
        JsonElement mine = null;
        for (JsonElement t : thumbs) {
            if (t.getAsInt() == userId) {
                mine = t;
            }
        }
        if ("up".equals(type)) {
            if (mine == null) {
                thumbs.add(userId);
            }
        } else if ("cancel".equals(type)) {
            if (mine != null) {
                thumbs.remove(mine);
            }
        } else {
            throw new ApiServer.Fail("参数错误");
        }
        return new JsonObject();
    }

    /** {page_num?, page_size?} → ListDTO<UserNoteBean> of the user's own notes, newest first */
    private JsonElement getMyNote(ApiServer.Call call) {
        int userId = Store.userId(call.user);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : store.list("word_notes")) {
            JsonObject note = e.getAsJsonObject();
            if (intOf(note, "author_id") == userId) {
                items.add(noteItem(userId, note));
            }
        }
        items.sort(Comparator.comparing((JsonObject n) -> strOf(n, "created_at")).reversed());
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        return HomeApi.listDto(list, 1);
    }

    // ---- calendar -----------------------------------------------------------------------------

    /** The days from the plan's begin_at to today (0 on its first day). */
    private static int daysGone(JsonObject plan) {
        return (int) (LocalDate.now().toEpochDay() - parseDay(strOf(plan, "begin_at")).toEpochDay());
    }

    /** "2026-1-7" or "2026-01-07" → a date (day 1 when only a month is given). */
    static LocalDate parseDay(String text) {
        String[] parts = text.trim().split("\\D+");
        return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), parts.length > 2 ? Integer.parseInt(parts[2]) : 1);
    }

    /**
     * A day of the current plan: 2 words learned that day (done), 3 a plan day without (not done;
     * before today it may be made up), 1 no plan that day (before the plan began).
     */
    private int dayStatus(JsonObject plan, LocalDate day) {
        JsonObject book = book(intOf(plan, "book_id"));
        int userId = intOf(plan, "user_id");
        if (wordsLearnedOn(userId, book, day.toString()) > 0) {
            return 2;
        }
        return day.isBefore(parseDay(strOf(plan, "begin_at"))) ? 1 : 3;
    }

    /** {month: yyyy-M} → CalendarMonthBean of the current plan */
    private JsonElement selectCalendarByMonth(ApiServer.Call call) {
        JsonObject plan = currentPlan(call.user);
        LocalDate first = parseDay(call.str("month"));
        JsonArray days = new JsonArray();
        int checked = 0;
        for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
            int status = dayStatus(plan, d);
            JsonObject item = new JsonObject();
            item.addProperty("day", d.toString());
            item.addProperty("status", status);
            item.addProperty("supplement_day", status == 3 && d.isBefore(LocalDate.now()) ? d.toString() : "");
            item.addProperty("is_plan_day", status == 1 ? 0 : 1);
            days.add(item);
            checked += status == 2 ? 1 : 0;
        }
        JsonObject bean = new JsonObject();
        JsonObject current = new JsonObject();
        current.addProperty("month", first.toString().substring(0, 7));
        current.add("list", days);
        bean.add("current_month", current);
        JsonObject last = new JsonObject();
        last.addProperty("month", first.minusMonths(1).toString().substring(0, 7));
        bean.add("last_month", last);
        JsonObject next = new JsonObject();
        next.addProperty("month", first.plusMonths(1).toString().substring(0, 7));
        bean.add("next_month", next);
        bean.addProperty("total_checked", checked);
        bean.addProperty("total_days", daysGone(plan) + 1);
        bean.addProperty("today_have_shared", sharedToday(Store.userId(call.user)) ? 1 : 0);
        return bean;
    }

    /** {day, page, page_size} → CalendarDayBean: the day's status and the words learned on it */
    private JsonElement selectCalendarByDay(ApiServer.Call call) {
        int userId = Store.userId(call.user);
        JsonObject plan = currentPlan(call.user);
        LocalDate day = parseDay(call.str("day"));
        List<JsonObject> words = new ArrayList<>();
        for (JsonObject w : bookWords(book(intOf(plan, "book_id")))) {
            JsonObject r = record(userId, intOf(w, "id"));
            if (r != null && day.toString().equals(strOf(r, "date"))) {
                words.add(wordItem(userId, w));
            }
        }
        JsonObject bean = page(call, words);
        int status = dayStatus(plan, day);
        JsonObject current = new JsonObject();
        current.addProperty("day", day.toString());
        current.addProperty("status", status);
        current.addProperty("supplement_day", status == 3 && day.isBefore(LocalDate.now()) ? day.toString() : "");
        bean.add("current_day", current);
        return bean;
    }

    // ---- share --------------------------------------------------------------------------------

    /** Empty body. → ListDTO<ShareBgBean> */
    private JsonElement getShareBg(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("word_share_bgs")) {
            list.add(e.deepCopy());
        }
        return HomeApi.listDto(list, 1);
    }

    private JsonObject sharePlan(ApiServer.Call call) {
        JsonObject plan = planById(call.num("plan_id", 0));
        if (plan == null || intOf(plan, "user_id") != Store.userId(call.user)) {
            plan = currentPlan(call.user);
        }
        return plan;
    }

    /**
     * {plan_id, first_review_id?} → ShareDataDayBean: the words of the session's day (today's, or a made-up
     * day's) and the plan's totals
     */
    private JsonElement getShareDataDay(ApiServer.Call call) {
        JsonObject plan = sharePlan(call);
        JsonObject planInfo = planBean(plan).getAsJsonObject("plan_info");
        JsonObject book = book(intOf(plan, "book_id"));
        int userId = intOf(plan, "user_id");
        int checked = 0;
        LocalDate begin = parseDay(strOf(plan, "begin_at"));
        for (LocalDate d = begin; !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
            checked += wordsLearnedOn(userId, book, d.toString()) > 0 ? 1 : 0;
        }
        JsonObject session = store.find("word_sessions", "id", String.valueOf(call.num("first_review_id", 0)));
        String day = session != null && intOf(session, "user_id") == userId && session.has("date") ? strOf(session, "date") : today();
        JsonObject profile = Store.profile(call.user);
        JsonObject bean = new JsonObject();
        bean.addProperty("day", day);
        bean.addProperty("total_days", (int) (LocalDate.now().toEpochDay() - begin.toEpochDay()) + 1);
        bean.addProperty("study_plan_total_spend", intOf(planInfo, "total_finished") * TIME_PER_WORD / 60);
        bean.addProperty("total_checked", checked);
        bean.addProperty("total_today", wordsLearnedOn(userId, book, day));
        bean.addProperty("user_avatar", "");
        bean.addProperty("user_name", strOf(profile, "name"));
        return bean;
    }

    /** {plan_id} → ShareDataBookBean: the whole book's totals */
    private JsonElement getShareDataBook(ApiServer.Call call) {
        JsonObject plan = sharePlan(call);
        JsonObject planInfo = planBean(plan).getAsJsonObject("plan_info");
        JsonObject bean = new JsonObject();
        bean.addProperty("word_num", intOf(planInfo, "total_finished"));
        bean.addProperty("full_days", daysGone(plan) + 1);
        bean.addProperty("user_avatar", "");
        bean.addProperty("user_name", strOf(Store.profile(call.user), "name"));
        bean.addProperty("book_title", strOf(book(intOf(plan, "book_id")), "title"));
        bean.addProperty("receive_points", "0");
        return bean;
    }

    /** Whether the user has shared the study progress today (the day's reward is taken then). */
    private boolean sharedToday(int userId) {
        for (JsonElement e : store.list("word_share_rewards")) {
            if (intOf(e.getAsJsonObject(), "user_id") == userId && today().equals(strOf(e.getAsJsonObject(), "day"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty body. → ShareDataRewardBean: the day's first share earns SHARE_POINTS, added to the
     * user's points ("store_points"); later shares that day earn none.
     */
    private JsonElement getShareDataDayReward(ApiServer.Call call) {
        int userId = Store.userId(call.user);
        int earned = sharedToday(userId) ? 0 : SHARE_POINTS;
        if (earned > 0) {
            JsonObject reward = new JsonObject();
            reward.addProperty("user_id", userId);
            reward.addProperty("day", today());
            store.list("word_share_rewards").add(reward);
            JsonObject account = store.find("store_points", "user_id", String.valueOf(userId));
            if (account == null) {
                account = new JsonObject();
                account.addProperty("user_id", userId);
                account.addProperty("points", 0);
                store.list("store_points").add(account);
            }
            account.addProperty("points", account.get("points").getAsFloat() + earned);
        }
        JsonObject points = new JsonObject();
        points.addProperty("points", String.valueOf(earned));
        points.addProperty("points_title", "");
        points.addProperty("show_icon", 0);
        points.addProperty("points_name", "积分");
        points.addProperty("auto_exchange", 0);
        points.addProperty("exchange_token", "");
        JsonObject bean = new JsonObject();
        bean.add("points_info", points);
        return bean;
    }
}
