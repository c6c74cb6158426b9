package com.mirira.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The API stand-in's exercise book (习题册) endpoints: the class tests (测验) and practices (练习,
 * test_type 2) of the user's current class and book, each a paper of stored words; taking one makes
 * an answer sheet whose questions (English→Chinese 1, Chinese→English 2, one per word) are built
 * here and whose answers are scored here against the words; the result, the class's rank list of a
 * test, the rounds that eliminate a sheet's wrong words (consolidate), the class book switch, and
 * the review rounds on chosen words (review/start-test, end-test, start-test-try-again) with the
 * wrong-word list they leave. A first paper finished without a mistake earns points, which are
 * exchanged into the points store's balance.
 */
class ExamApi {

    /** Points a first sheet without a mistake earns. */
    private static final int FULL_MARKS_POINTS = 5;

    private final Store store;

    ExamApi(Store store) {
        this.store = store;
        store.merge("seed-exam.json");
    }

    void register(ApiServer server) {
        server.route("/student/api/v1/test/lists", true, this::getClassTestList);
        server.route("/student/api/v1/test/{testId}/simple-desc", true, this::getExamSummary);
        server.route("/student/api/v1/classes/books", true, this::getClassBooks);
        server.route("/student/api/v1/classes/change-book", true, this::switchClassroomBook);
        server.route("/student/api/v1/selfstudy/book-list", true, this::getSelfStudyBooks);
        server.route("/student/api/v1/test/{testId}/start", true, this::getTestStart);
        server.route("/student/api/v1/test/{testId}/stop", true, this::commitTestResult);
        server.route("/student/api/v1/test/{testId}/result", true, this::getTestResult);
        server.route("/student/api/v1/test/{testId}/{classId}/rank-list", true, this::getTestRankList);
        server.route("/student/api/v1/test/{testId}/start-consolidate", true, this::getTestStartConsolidate);
        server.route("/student/api/v1/test/{testId}/{consolidateId}/stop", true, this::commitTestConsolidateResult);
        server.route("/student/api/v1/review/start-test", true, this::getReviewStartTest);
        server.route("/student/api/v1/review/start-test-try-again", true, this::getReviewTryAgain);
        server.route("/student/api/v1/review/end-test", true, this::commitReviewTest);
        server.route("/student/api/v1/review/wrong-word", true, this::getReviewWrongWord);
        server.route("/student/api/v1/share/get-info-test", true, this::getShareInfo);
        server.route("/common/api/v1/my/exchange-points", true, this::getExchangePoint);
        server.route("/student/api/v2/book/collect-test-word", true, this::collectTestWord);
    }

    private static int intOf(JsonObject o, String field) {
        return WordApi.intOf(o, field);
    }

    private static String strOf(JsonObject o, String field) {
        return WordApi.strOf(o, field);
    }

    private static boolean has(JsonArray array, int value) {
        for (JsonElement e : array) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    private int maxId(String list, int from) {
        for (JsonElement e : store.list(list)) {
            from = Math.max(from, intOf(e.getAsJsonObject(), "id"));
        }
        return from;
    }

    // ---- the user's class and book -------------------------------------------------------------

    /**
     * Makes a class the user's current one when there is none yet (after joining it), with the
     * class's first book as the current progress: the app reads both at log-in.
     */
    static void joinedClass(Store store, JsonObject user, JsonObject classRecord) {
        if (user.has("current_classes") && intOf(user.getAsJsonObject("current_classes"), "id") != 0) {
            return;
        }
        JsonObject current = new JsonObject();
        current.add("id", classRecord.get("id"));
        current.add("title", classRecord.get("title"));
        current.addProperty("status", 1);
        current.addProperty("class_type", "word");
        user.add("current_classes", current);
        JsonObject books = store.find("exam_class_books", "class_id", classRecord.get("id").getAsString());
        if (books != null && (!user.has("current_user_progress")
                || intOf(user.getAsJsonObject("current_user_progress"), "book_id") == 0)) {
            JsonObject book = store.find("word_books", "id", books.getAsJsonArray("book_ids").get(0).getAsString());
            user.add("current_user_progress", progress(book, 1));
        }
    }

    /** CurrentUserProgressBean / BookBean of a book, at its first unit and section. */
    private static JsonObject progress(JsonObject book, int isCurrent) {
        JsonObject unit = book.getAsJsonArray("units").get(0).getAsJsonObject();
        JsonObject section = unit.getAsJsonArray("sections").get(0).getAsJsonObject();
        JsonObject p = new JsonObject();
        p.add("book_id", book.get("id"));
        p.add("book_title", book.get("title"));
        p.add("book_title_short", book.get("title_short"));
        p.addProperty("book_edition_title", "");
        p.add("unit_id", unit.get("id"));
        p.add("unit_title", unit.get("title"));
        p.add("section_id", section.get("id"));
        p.add("section_title", section.get("title"));
        p.addProperty("is_current", isCurrent);
        p.addProperty("wrong_word_num", 0);
        p.add("have_phonics", book.get("have_phonics"));
        p.addProperty("task_num", 0);
        return p;
    }

    /** The user's current class, 0 for none. */
    private int currentClassId(ApiServer.Call call) {
        return call.user.has("current_classes") ? intOf(call.user.getAsJsonObject("current_classes"), "id") : 0;
    }

    private JsonArray classBookIds(int classId) {
        JsonObject books = store.find("exam_class_books", "class_id", String.valueOf(classId));
        return books == null ? new JsonArray() : books.getAsJsonArray("book_ids");
    }

    private JsonObject book(int bookId) {
        JsonObject book = store.find("word_books", "id", String.valueOf(bookId));
        if (book == null) {
            throw new ApiServer.Fail("教材不存在");
        }
        return book;
    }

    private JsonObject selectBook(JsonObject book, int currentBookId) {
        JsonObject item = new JsonObject();
        item.add("id", book.get("id"));
        item.add("title", book.get("title"));
        item.add("title_short", book.get("title_short"));
        JsonObject edition = store.find("word_editions", "id", String.valueOf(intOf(book, "edition_id")));
        item.addProperty("edition_title", edition == null ? "" : strOf(edition, "title"));
        int words = 0;
        for (JsonElement u : book.getAsJsonArray("units")) {
            for (JsonElement s : u.getAsJsonObject().getAsJsonArray("sections")) {
                for (JsonElement w : store.list("word_nodes")) {
                    words += intOf(w.getAsJsonObject(), "section_id") == intOf(s.getAsJsonObject(), "id") ? 1 : 0;
                }
            }
        }
        item.addProperty("word_num", words);
        item.addProperty("is_current", intOf(book, "id") == currentBookId ? 1 : 0);
        item.addProperty("is_current_class", 1);
        item.addProperty("is_current_user", intOf(book, "id") == currentBookId ? 1 : 0);
        item.add("cover_url", book.get("cover_url"));
        return item;
    }

    private int currentBookId(ApiServer.Call call) {
        return call.user.has("current_user_progress")
                ? intOf(call.user.getAsJsonObject("current_user_progress"), "book_id") : 0;
    }

    /** {class_id?} → SelectBookBean {current_book, list}: the books of the class (the current one by default). */
    private JsonElement getClassBooks(ApiServer.Call call) {
        int classId = call.num("class_id", 0) > 0 ? call.num("class_id", 0) : currentClassId(call);
        List<JsonObject> books = new ArrayList<>();
        for (JsonElement id : classBookIds(classId)) {
            books.add(book(id.getAsInt()));
        }
        return selectBookBean(books, call);
    }

    /** Empty body. → SelectBookBean of every word book. */
    private JsonElement getSelfStudyBooks(ApiServer.Call call) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonElement e : store.list("word_books")) {
            books.add(e.getAsJsonObject());
        }
        return selectBookBean(books, call);
    }

    /** SelectBookBean {current_book, list} of the books, the user's current one marked. */
    private JsonObject selectBookBean(List<JsonObject> books, ApiServer.Call call) {
        JsonArray list = new JsonArray();
        JsonObject current = null;
        for (JsonObject book : books) {
            JsonObject item = selectBook(book, currentBookId(call));
            list.add(item);
            if (intOf(item, "is_current") == 1) {
                current = item;
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("current_book", current == null ? new JsonObject() : current);
        bean.add("list", list);
        return bean;
    }

    /** {book_id} → SwitchBookDTO {book}: a book of the current class becomes the user's current one. */
    private JsonElement switchClassroomBook(ApiServer.Call call) {
        int bookId = call.num("book_id", 0);
        if (!has(classBookIds(currentClassId(call)), bookId)) {
            throw new ApiServer.Fail("该教材不属于当前班级");
        }
        JsonObject p = progress(book(bookId), 1);
        call.user.add("current_user_progress", p);
        JsonObject dto = new JsonObject();
        dto.add("book", p.deepCopy());
        return dto;
    }

    // ---- papers and sheets ---------------------------------------------------------------------

    private JsonObject test(ApiServer.Call call, String id) {
        JsonObject test = id == null ? null : store.find("exam_tests", "id", id);
        if (test == null || intOf(test, "class_id") != currentClassId(call)) {
            throw new ApiServer.Fail("试卷不存在");
        }
        return test;
    }

    private JsonObject test(ApiServer.Call call) {
        return test(call, call.path.get("testId"));
    }

    /** The user's sheets of a test, oldest first. */
    private List<JsonObject> sheets(ApiServer.Call call, JsonObject test) {
        List<JsonObject> sheets = new ArrayList<>();
        for (JsonElement e : store.list("exam_sheets")) {
            JsonObject s = e.getAsJsonObject();
            if (intOf(s, "test_id") == intOf(test, "id") && intOf(s, "user_id") == Store.userId(call.user)) {
                sheets.add(s);
            }
        }
        return sheets;
    }

    private JsonObject lastSheet(ApiServer.Call call, JsonObject test, boolean finished) {
        JsonObject last = null;
        for (JsonObject s : sheets(call, test)) {
            if (!finished || s.get("finished").getAsBoolean()) {
                last = s;
            }
        }
        return last;
    }

    /** The user's last sheet of the paper that is not handed in yet, or null. */
    private JsonObject openSheet(ApiServer.Call call, JsonObject test) {
        JsonObject open = null;
        for (JsonObject s : sheets(call, test)) {
            if (!s.get("finished").getAsBoolean()) {
                open = s;
            }
        }
        return open;
    }

    /** 0 未开始, 1 未完成, 3 按时完成, 4 超时完成 (after latest_submit_at). */
    private int status(ApiServer.Call call, JsonObject test) {
        JsonObject finished = lastSheet(call, test, true);
        if (finished != null) {
            String deadline = strOf(test, "latest_submit_at");
            return deadline.isEmpty() || strOf(finished, "finished_at").compareTo(deadline) <= 0 ? 3 : 4;
        }
        return lastSheet(call, test, false) != null ? 1 : 0;
    }

    /** {book_id, class_id} → WordBookDTO {list}: the class's papers of that book, newest first. */
    private JsonElement getClassTestList(ApiServer.Call call) {
        int classId = call.num("class_id", 0);
        int bookId = call.num("book_id", 0);
        if (classId != currentClassId(call)) {
            throw new ApiServer.Fail("你不在该班级");
        }
        List<JsonObject> tests = new ArrayList<>();
        for (JsonElement e : store.list("exam_tests")) {
            JsonObject t = e.getAsJsonObject();
            if (intOf(t, "class_id") == classId && intOf(t, "book_id") == bookId) {
                tests.add(t);
            }
        }
        tests.sort((a, b) -> strOf(b, "published_at").compareTo(strOf(a, "published_at")));
        JsonArray list = new JsonArray();
        for (JsonObject t : tests) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "class_id", "test_type", "title", "range_text", "duration", "show_rank",
                    "description", "published_at", "latest_submit_at", "section_id"}) {
                item.add(key, t.get(key));
            }
            item.addProperty("questions_count", t.getAsJsonArray("word_ids").size());
            item.addProperty("status", status(call, t));
            JsonObject last = lastSheet(call, t, false);
            item.addProperty("info_id", last == null ? 0 : intOf(last, "id"));
            JsonArray sheets = new JsonArray();
            for (JsonObject s : sheets(call, t)) {
                JsonObject sheet = new JsonObject();
                sheet.add("id", s.get("id"));
                sheet.add("test_id", s.get("test_id"));
                sheet.add("class_id", s.get("class_id"));
                sheet.add("user_id", s.get("user_id"));
                sheet.add("test_begin_ts", s.get("begin_ts"));
                sheet.addProperty("test_finish_ts", s.has("finish_ts") ? intOf(s, "finish_ts") : 0);
                sheets.add(sheet);
            }
            item.add("sheets", sheets);
            list.add(item);
        }
        JsonObject dto = new JsonObject();
        dto.add("list", list);
        return dto;
    }

    /** Empty body. → ExamSummaryBean {result: {id, title, question_count, duration, details}} */
    private JsonElement getExamSummary(ApiServer.Call call) {
        JsonObject test = test(call);
        int count = test.getAsJsonArray("word_ids").size();
        JsonArray questions = new JsonArray();
        JsonArray types = test.getAsJsonArray("question_types");
        for (int i = 0; i < types.size(); i++) {
            JsonObject q = new JsonObject();
            q.add("question_type", types.get(i));
            q.addProperty("title", types.get(i).getAsInt() == 1 ? "英译中" : "中译英");
            q.addProperty("count", (count - i + types.size() - 1) / types.size());
            questions.add(q);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("name", "单词");
        detail.add("questions", questions);
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject result = new JsonObject();
        result.add("id", test.get("id"));
        result.add("title", test.get("title"));
        result.addProperty("question_type_count", types.size());
        result.addProperty("question_count", count);
        result.add("duration", test.get("duration"));
        result.add("details", details);
        JsonObject bean = new JsonObject();
        bean.add("result", result);
        return bean;
    }

    private JsonObject word(int id) {
        JsonObject word = store.find("word_nodes", "id", String.valueOf(id));
        if (word == null) {
            throw new ApiServer.Fail("单词不存在");
        }
        return word;
    }

    private static JsonObject option(JsonObject w) {
        JsonObject o = new JsonObject();
        o.addProperty("id", strOf(w, "id"));
        o.addProperty("definition", strOf(w, "definition"));
        o.addProperty("entry_id", strOf(w, "id"));
        o.addProperty("entry_text", strOf(w, "entry_text"));
        o.addProperty("section_id", strOf(w, "section_id"));
        o.addProperty("main_pos", strOf(w, "main_pos_title"));
        return o;
    }

    /**
     * A question (ExerciseToCBean.ListBean) on a word: the word and three other words as options, of
     * its section first, then of the paper's book.
     */
    private JsonObject question(JsonObject w, int type, int answerId, int sort, int bookId, String reviewId) {
        List<JsonObject> others = new ArrayList<>();
        for (boolean sameSection : new boolean[]{true, false}) {
            for (JsonElement e : store.list("word_nodes")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject ob = bookOf(o);
                if (intOf(o, "id") != intOf(w, "id") && ob != null && intOf(ob, "id") == bookId && others.size() < 3
                        && (intOf(o, "section_id") == intOf(w, "section_id")) == sameSection) {
                    others.add(o);
                }
            }
        }
        JsonArray options = new JsonArray();
        int place = intOf(w, "id") % (others.size() + 1);
        for (int i = 0, j = 0; i <= others.size(); i++) {
            options.add(option(i == place ? w : others.get(j++)));
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", strOf(w, "id"));
        entry.addProperty("entry_text", strOf(w, "entry_text"));
        entry.addProperty("entry_type", "1");
        entry.addProperty("ame_pron", strOf(w, "ame_pron"));
        // the stored words have no recordings
        entry.addProperty("ame_audio_url", "");
        entry.addProperty("phonics_split", strOf(w, "phonics_split"));
        entry.addProperty("syllable_split", strOf(w, "syllable_split"));
        JsonObject example = new JsonObject();
        example.addProperty("content", strOf(w, "example"));
        example.addProperty("definition", strOf(w, "example_cn"));
        JsonObject content = new JsonObject();
        content.addProperty("id", 1);
        content.add("entry_id", w.get("id"));
        content.addProperty("content_type", 1);
        content.add("content_json", example);
        JsonArray contents = new JsonArray();
        contents.add(content);
        JsonObject node = new JsonObject();
        node.addProperty("id", strOf(w, "id"));
        node.addProperty("definition", strOf(w, "definition"));
        node.addProperty("main_pos_title", strOf(w, "main_pos_title"));
        node.addProperty("main_pos", strOf(w, "main_pos"));
        node.addProperty("entry_id", strOf(w, "id"));
        node.addProperty("section_id", strOf(w, "section_id"));
        node.addProperty("book_id", String.valueOf(bookId));
        node.add("entry", entry);
        node.add("contents", contents);
        node.add("word_list_records", new JsonObject());
        JsonObject q = new JsonObject();
        q.addProperty("id", String.valueOf(answerId));
        q.addProperty("answer_id", answerId);
        q.addProperty("node_id", strOf(w, "id"));
        q.addProperty("section_id", strOf(w, "section_id"));
        q.addProperty("book_id", String.valueOf(bookId));
        q.addProperty("review_id", reviewId);
        q.addProperty("question_type", type);
        q.addProperty("level", 1);
        q.addProperty("sort", sort);
        q.add("node", node);
        q.add("options", options);
        return q;
    }

    private JsonObject bookOf(JsonObject w) {
        for (JsonElement b : store.list("word_books")) {
            for (JsonElement u : b.getAsJsonObject().getAsJsonArray("units")) {
                for (JsonElement s : u.getAsJsonObject().getAsJsonArray("sections")) {
                    if (intOf(s.getAsJsonObject(), "id") == intOf(w, "section_id")) {
                        return b.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** Questions on the words, their types taken in turn; ids from base. */
    private JsonArray questions(List<Integer> wordIds, JsonArray types, int base, int bookId, String reviewId) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < wordIds.size(); i++) {
            list.add(question(word(wordIds.get(i)), types.get(i % types.size()).getAsInt(), base + i + 1, i + 1, bookId, reviewId));
        }
        return list;
    }

    private static JsonObject bean(String id, JsonArray list, int left) {
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("total", list.size());
        info.addProperty("left", left);
        info.addProperty("begin_ts", System.currentTimeMillis() / 1000);
        JsonObject bean = new JsonObject();
        bean.addProperty("total", list.size());
        bean.add("info", info);
        bean.add("list", list);
        return bean;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * {book_id, class_id} → ExerciseToCBean: the open sheet of the paper, or a new one (a practice can
     * be taken again; a test once); info.left is the test's time left in seconds.
     */
    private JsonElement getTestStart(ApiServer.Call call) {
        JsonObject test = test(call);
        JsonObject sheet = openSheet(call, test);
        if (sheet == null) {
            if (intOf(test, "test_type") != 2 && lastSheet(call, test, true) != null) {
                throw new ApiServer.Fail("该测验已完成");
            }
            sheet = new JsonObject();
            int id = maxId("exam_sheets", 9500) + 1;
            sheet.addProperty("id", id);
            sheet.add("test_id", test.get("id"));
            sheet.add("class_id", test.get("class_id"));
            sheet.addProperty("user_id", Store.userId(call.user));
            sheet.add("user_name", Store.profile(call.user).get("name"));
            sheet.add("avatar", Store.profile(call.user).get("avatar"));
            sheet.addProperty("finished", false);
            sheet.addProperty("begin_ts", now());
            List<Integer> ids = new ArrayList<>();
            for (JsonElement e : test.getAsJsonArray("word_ids")) {
                ids.add(e.getAsInt());
            }
            sheet.add("questions", questions(ids, test.getAsJsonArray("question_types"), id * 100, intOf(test, "book_id"), String.valueOf(id)));
            sheet.add("answers", new JsonObject());
            sheet.add("cleared", new JsonArray());
            store.list("exam_sheets").add(sheet);
        }
        int left = intOf(test, "duration") == 0 ? 0
                : (int) Math.max(0, intOf(test, "duration") - (now() - sheet.get("begin_ts").getAsLong()));
        return bean(strOf(sheet, "id"), sheet.getAsJsonArray("questions").deepCopy(), left);
    }

    /** The text a right answer carries: the meaning (English→Chinese) or the word (Chinese→English). */
    private String rightBody(JsonObject question) {
        JsonObject w = word(question.get("node_id").getAsInt());
        return intOf(question, "question_type") == 1 ? strOf(w, "definition") : strOf(w, "entry_text");
    }

    /** The answer's "body" (ResultEntry.answer is JSON text {"body": ...}), or "" for none. */
    private static String body(JsonObject result) {
        try {
            JsonObject answer = com.google.gson.JsonParser.parseString(strOf(result, "answer")).getAsJsonObject();
            return strOf(answer, "body");
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Scores ExercisePostBean.result [{answer_id, answer, wrong_num, ...}] against the questions:
     * right when the body is the right one at the first try. → answer_id → 1 right / 0 wrong.
     */
    private void score(JsonArray questions, JsonObject answers, JsonArray results) {
        for (JsonElement e : results) {
            JsonObject r = e.getAsJsonObject();
            JsonObject question = null;
            for (JsonElement q : questions) {
                if (intOf(q.getAsJsonObject(), "answer_id") == intOf(r, "answer_id")) {
                    question = q.getAsJsonObject();
                }
            }
            if (question == null) {
                throw new ApiServer.Fail("题目不存在");
            }
            boolean right = body(r).equals(rightBody(question)) && intOf(r, "wrong_num") == 0;
            answers.addProperty(strOf(r, "answer_id"), right ? 1 : 0);
        }
    }

    /** ExercisePostBean {time_left, source: 1 left halfway / 2 handed in, result[]} of the open sheet. */
    private JsonElement commitTestResult(ApiServer.Call call) {
        JsonObject test = test(call);
        JsonObject sheet = openSheet(call, test);
        if (sheet == null) {
            throw new ApiServer.Fail("答卷已提交");
        }
        score(sheet.getAsJsonArray("questions"), sheet.getAsJsonObject("answers"),
                call.body.has("result") ? call.body.getAsJsonArray("result") : new JsonArray());
        if (call.num("source", 2) == 2) {
            boolean first = lastSheet(call, test, true) == null;
            JsonObject answers = sheet.getAsJsonObject("answers");
            int right = 0;
            for (String key : answers.keySet()) {
                right += answers.get(key).getAsInt();
            }
            int total = sheet.getAsJsonArray("questions").size();
            sheet.addProperty("finished", true);
            sheet.addProperty("finish_ts", now());
            sheet.addProperty("finished_at", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            sheet.addProperty("spend_time", now() - sheet.get("begin_ts").getAsLong());
            sheet.addProperty("right_rate", total == 0 ? 0 : right * 100 / total);
            sheet.addProperty("is_first_time", first ? 1 : 0);
            sheet.addProperty("points", first && right == total ? FULL_MARKS_POINTS : 0);
            sheet.addProperty("exchange_token", first && right == total ? "exam-" + intOf(sheet, "id") : "");
        }
        return new JsonObject();
    }

    private static String spendTime(long seconds) {
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }

    /** ExerciseAllListBean of a word. */
    private JsonObject wordItem(int nodeId, int questionType) {
        JsonObject w = word(nodeId);
        JsonObject entry = new JsonObject();
        entry.add("id", w.get("id"));
        entry.addProperty("entry_type", 1);
        entry.add("entry_text", w.get("entry_text"));
        entry.add("ame_pron", w.get("ame_pron"));
        entry.add("bre_pron", w.get("bre_pron"));
        JsonObject item = new JsonObject();
        item.add("id", w.get("id"));
        item.add("entry_id", w.get("id"));
        item.add("definition", w.get("definition"));
        item.add("main_definition", w.get("definition"));
        item.add("part_of_speech", w.get("main_pos"));
        item.add("section_id", w.get("section_id"));
        JsonObject book = bookOf(w);
        item.addProperty("book_id", book == null ? 0 : intOf(book, "id"));
        item.add("entry", entry);
        JsonObject type = new JsonObject();
        type.addProperty("title", questionType == 1 ? "英译中" : "中译英");
        type.addProperty("is_wrong", 1);
        JsonArray types = new JsonArray();
        types.add(type);
        item.add("question_type_list", types);
        return item;
    }

    /** The place of the sheet among the test's finished sheets of its class (right rate, then time), from 1. */
    private int rank(JsonObject sheet, List<JsonObject> ranked) {
        return ranked.indexOf(sheet) + 1;
    }

    /** The finished sheets of a test in a class, each user's first one, best first. */
    private List<JsonObject> ranked(int testId, int classId) {
        List<JsonObject> list = new ArrayList<>();
        List<Integer> users = new ArrayList<>();
        for (JsonElement e : store.list("exam_sheets")) {
            JsonObject s = e.getAsJsonObject();
            if (intOf(s, "test_id") == testId && intOf(s, "class_id") == classId && s.get("finished").getAsBoolean()
                    && !users.contains(intOf(s, "user_id"))) {
                users.add(intOf(s, "user_id"));
                list.add(s);
            }
        }
        list.sort((a, b) -> intOf(a, "right_rate") != intOf(b, "right_rate") ? intOf(b, "right_rate") - intOf(a, "right_rate")
                : intOf(a, "spend_time") - intOf(b, "spend_time"));
        return list;
    }

    /**
     * Empty body. → ExerciseResultBean of the user's last sheet of the paper: the rate and counts, the
     * words still wrong (errors: not yet cleared by a consolidate round), the unanswered ones, the
     * rank among the class (tests with show_rank) and the points earned.
     */
    private JsonElement getTestResult(ApiServer.Call call) {
        JsonObject test = test(call);
        JsonObject sheet = lastSheet(call, test, true);
        if (sheet == null) {
            sheet = lastSheet(call, test, false);
        }
        if (sheet == null) {
            throw new ApiServer.Fail("还没有作答");
        }
        JsonObject answers = sheet.getAsJsonObject("answers");
        JsonArray errors = new JsonArray();
        JsonArray notDone = new JsonArray();
        int right = 0;
        for (JsonElement e : sheet.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            int nodeId = q.get("node_id").getAsInt();
            if (!answers.has(strOf(q, "answer_id"))) {
                notDone.add(wordItem(nodeId, intOf(q, "question_type")));
            } else if (answers.get(strOf(q, "answer_id")).getAsInt() == 1) {
                right++;
            } else if (!has(sheet.getAsJsonArray("cleared"), nodeId)) {
                errors.add(wordItem(nodeId, intOf(q, "question_type")));
            }
        }
        int total = sheet.getAsJsonArray("questions").size();
        long spend = sheet.has("spend_time") ? sheet.get("spend_time").getAsLong() : now() - sheet.get("begin_ts").getAsLong();
        JsonObject result = new JsonObject();
        result.add("title", test.get("title"));
        result.addProperty("info_id", intOf(sheet, "id"));
        result.addProperty("test_sheet_id", intOf(sheet, "id"));
        result.addProperty("right_rate", total == 0 ? 0 : right * 100 / total);
        result.addProperty("score", String.valueOf(total == 0 ? 0 : right * 100 / total));
        result.addProperty("spend_time", spendTime(spend));
        result.addProperty("duration", String.valueOf(spend));
        result.addProperty("total_question", total);
        result.addProperty("total_question_correct", right);
        result.addProperty("total_question_error", total - right - notDone.size());
        result.addProperty("total_question_type", test.getAsJsonArray("question_types").size());
        result.addProperty("total_errors", errors.size());
        result.addProperty("total_cleared", sheet.getAsJsonArray("cleared").size());
        result.addProperty("total_node", total);
        result.addProperty("is_first_time", intOf(sheet, "is_first_time"));
        result.addProperty("can_see_rank", intOf(test, "show_rank"));
        result.addProperty("show_collect_words", 0);
        result.add("errors", errors);
        result.add("not_done", notDone);
        result.add("phonics", new JsonArray());
        List<JsonObject> ranked = ranked(intOf(test, "id"), intOf(test, "class_id"));
        JsonObject rankInfo = new JsonObject();
        int rank = rank(sheet, ranked);
        rankInfo.addProperty("rank_no", rank);
        rankInfo.addProperty("defeated_num", rank == 0 ? 0 : ranked.size() - rank);
        rankInfo.addProperty("show_rank", intOf(test, "show_rank") == 1 && rank > 0 ? 1 : 0);
        rankInfo.add("class_id", test.get("class_id"));
        rankInfo.add("test_id", test.get("id"));
        JsonObject bean = new JsonObject();
        bean.add("result", result);
        bean.add("rank_info", rankInfo);
        bean.add("points_info", points(sheet));
        return bean;
    }

    private static JsonObject points(JsonObject sheet) {
        int points = intOf(sheet, "points");
        JsonObject info = new JsonObject();
        info.addProperty("points", points);
        info.addProperty("show_icon", points > 0 && !sheet.has("exchanged") ? 1 : 0);
        info.addProperty("points_name", "积分");
        info.addProperty("points_title", points > 0 ? "全部答对，获得" + points + "积分" : "全部答对才能获得积分哦");
        info.addProperty("auto_exchange", 0);
        info.addProperty("exchange_token", strOf(sheet, "exchange_token"));
        return info;
    }

    /** {page} → TestRankListBean {title, total, total_page, list, current_user}: the class's finished sheets, best first. */
    private JsonElement getTestRankList(ApiServer.Call call) {
        JsonObject test = test(call);
        int classId = Integer.parseInt(call.path.get("classId"));
        if (classId != intOf(test, "class_id")) {
            throw new ApiServer.Fail("班级不存在");
        }
        List<JsonObject> ranked = ranked(intOf(test, "id"), classId);
        int size = 20;
        int page = Math.max(1, call.num("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(ranked.size(), page * size); i++) {
            list.add(rankRow(ranked.get(i), i + 1));
        }
        JsonObject mine = null;
        for (JsonObject s : ranked) {
            mine = intOf(s, "user_id") == Store.userId(call.user) ? s : mine;
        }
        JsonObject current;
        if (mine == null) {
            current = new JsonObject();
            current.addProperty("rank_no", 0);
            current.addProperty("note_msg", "完成测验后才能看到自己的排名");
        } else {
            current = rankRow(mine, rank(mine, ranked));
        }
        JsonObject bean = new JsonObject();
        bean.add("title", test.get("title"));
        bean.addProperty("total", ranked.size());
        bean.addProperty("total_page", (ranked.size() + size - 1) / size);
        bean.add("list", list);
        bean.add("current_user", current);
        return bean;
    }

    private static JsonObject rankRow(JsonObject sheet, int rank) {
        JsonObject row = new JsonObject();
        row.addProperty("rank_no", rank);
        row.addProperty("right_rate", String.valueOf(intOf(sheet, "right_rate")));
        row.addProperty("spend_time", spendTime(intOf(sheet, "spend_time")));
        row.add("test_finish_at", sheet.get("finished_at"));
        row.add("user_name", sheet.get("user_name"));
        row.add("avatar", sheet.get("avatar"));
        return row;
    }

    // ---- eliminating a sheet's wrong words ----------------------------------------------------

    /** {book_id, class_id, test_sheet_id} → ExerciseToCBean: a round on the sheet's words still wrong. */
    private JsonElement getTestStartConsolidate(ApiServer.Call call) {
        JsonObject test = test(call);
        JsonObject sheet = store.find("exam_sheets", "id", String.valueOf(call.num("test_sheet_id", 0)));
        if (sheet == null || intOf(sheet, "user_id") != Store.userId(call.user) || intOf(sheet, "test_id") != intOf(test, "id")) {
            sheet = lastSheet(call, test, true);
        }
        if (sheet == null) {
            throw new ApiServer.Fail("还没有作答");
        }
        List<Integer> wrong = new ArrayList<>();
        JsonObject answers = sheet.getAsJsonObject("answers");
        for (JsonElement e : sheet.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            int nodeId = q.get("node_id").getAsInt();
            if ((!answers.has(strOf(q, "answer_id")) || answers.get(strOf(q, "answer_id")).getAsInt() == 0)
                    && !has(sheet.getAsJsonArray("cleared"), nodeId)) {
                wrong.add(nodeId);
            }
        }
        int id = maxId("exam_consolidates", 700) + 1;
        JsonArray types = new JsonArray();
        types.add(1);
        JsonObject round = new JsonObject();
        round.addProperty("id", id);
        round.add("sheet_id", sheet.get("id"));
        round.addProperty("user_id", Store.userId(call.user));
        round.add("questions", questions(wrong, types, id * 100, intOf(test, "book_id"), String.valueOf(id)));
        store.list("exam_consolidates").add(round);
        return bean(String.valueOf(id), round.getAsJsonArray("questions").deepCopy(), 0);
    }

    /** ExercisePostBean {source, result[]}: the words answered right at the first try are cleared from the sheet. */
    private JsonElement commitTestConsolidateResult(ApiServer.Call call) {
        test(call);
        JsonObject round = store.find("exam_consolidates", "id", call.path.get("consolidateId"));
        if (round == null || intOf(round, "user_id") != Store.userId(call.user)) {
            throw new ApiServer.Fail("练习不存在");
        }
        JsonObject answers = new JsonObject();
        score(round.getAsJsonArray("questions"), answers, call.body.has("result") ? call.body.getAsJsonArray("result") : new JsonArray());
        JsonObject sheet = store.find("exam_sheets", "id", round.get("sheet_id").getAsString());
        for (JsonElement e : round.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (answers.has(strOf(q, "answer_id")) && answers.get(strOf(q, "answer_id")).getAsInt() == 1
                    && !has(sheet.getAsJsonArray("cleared"), q.get("node_id").getAsInt())) {
                sheet.getAsJsonArray("cleared").add(q.get("node_id").getAsInt());
            }
        }
        return new JsonObject();
    }

    // ---- review rounds on chosen words --------------------------------------------------------

    private JsonObject review(ApiServer.Call call, int id) {
        JsonObject review = store.find("exam_reviews", "id", String.valueOf(id));
        if (review == null || intOf(review, "user_id") != Store.userId(call.user)) {
            throw new ApiServer.Fail("练习不存在");
        }
        return review;
    }

    private JsonObject newReview(ApiServer.Call call, List<Integer> words, JsonArray types, int bookId, int reviewType) {
        if (words.isEmpty()) {
            throw new ApiServer.Fail("没有可以练习的单词");
        }
        int id = maxId("exam_reviews", 800) + 1;
        JsonObject review = new JsonObject();
        review.addProperty("id", id);
        review.addProperty("user_id", Store.userId(call.user));
        review.addProperty("book_id", bookId);
        review.addProperty("review_type", reviewType);
        review.addProperty("begin_ts", now());
        review.add("types", types);
        review.add("questions", questions(words, types, id * 100, bookId, String.valueOf(id)));
        review.add("answers", new JsonObject());
        store.list("exam_reviews").add(review);
        return bean(String.valueOf(id), review.getAsJsonArray("questions").deepCopy(), 0);
    }

    /**
     * RequestExerciseBodyBean {book_id, section_id, node_id_list?, mode {review_type, question_type_list}} →
     * ExerciseToCBean: a round on the chosen words, or else on the section's; English→Chinese and
     * Chinese→English questions.
     */
    private JsonElement getReviewStartTest(ApiServer.Call call) {
        List<Integer> words = new ArrayList<>();
        if (call.body.has("node_id_list") && call.body.get("node_id_list").isJsonArray()) {
            for (JsonElement e : call.body.getAsJsonArray("node_id_list")) {
                words.add(word(e.getAsInt()).get("id").getAsInt());
            }
        } else {
            for (JsonElement e : store.list("word_nodes")) {
                if (intOf(e.getAsJsonObject(), "section_id") == call.num("section_id", 0)) {
                    words.add(intOf(e.getAsJsonObject(), "id"));
                }
            }
        }
        JsonObject mode = call.body.has("mode") ? call.body.getAsJsonObject("mode") : new JsonObject();
        JsonArray types = new JsonArray();
        if (mode.has("question_type_list")) {
            for (JsonElement t : mode.getAsJsonArray("question_type_list")) {
                if (t.getAsInt() == 1 || t.getAsInt() == 2) {
                    types.add(t.getAsInt());
                }
            }
        } else {
            types.add(1);
            types.add(2);
        }
        if (types.size() == 0) {
            throw new ApiServer.Fail("暂不支持该题型");
        }
        return newReview(call, words, types, call.num("book_id", 0), intOf(mode, "review_type"));
    }

    /** ReviewInfoBean {info_id, review_type} → ExerciseToCBean: a new round on the words that round left wrong. */
    private JsonElement getReviewTryAgain(ApiServer.Call call) {
        JsonObject review = review(call, call.num("info_id", 0));
        return newReview(call, wrongWords(review), review.getAsJsonArray("types"), intOf(review, "book_id"), call.num("review_type", 0));
    }

    private List<Integer> wrongWords(JsonObject review) {
        List<Integer> wrong = new ArrayList<>();
        JsonObject answers = review.getAsJsonObject("answers");
        for (JsonElement e : review.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (!answers.has(strOf(q, "answer_id")) || answers.get(strOf(q, "answer_id")).getAsInt() == 0) {
                wrong.add(q.get("node_id").getAsInt());
            }
        }
        return wrong;
    }

    /** ExercisePostBean {info_id, source, result[]} → ExerciseResultBean of the round (errors, total_cleared). */
    private JsonElement commitReviewTest(ApiServer.Call call) {
        JsonObject review = review(call, call.num("info_id", 0));
        score(review.getAsJsonArray("questions"), review.getAsJsonObject("answers"),
                call.body.has("result") ? call.body.getAsJsonArray("result") : new JsonArray());
        review.addProperty("finished", true);
        JsonArray errors = new JsonArray();
        for (int nodeId : wrongWords(review)) {
            errors.add(wordItem(nodeId, 1));
        }
        int total = review.getAsJsonArray("questions").size();
        long spend = now() - review.get("begin_ts").getAsLong();
        JsonObject result = new JsonObject();
        result.addProperty("info_id", intOf(review, "id"));
        result.addProperty("right_rate", total == 0 ? 0 : (total - errors.size()) * 100 / total);
        result.addProperty("total_question", total);
        result.addProperty("total_question_correct", total - errors.size());
        result.addProperty("total_question_error", errors.size());
        result.addProperty("total_cleared", total - errors.size());
        result.addProperty("spend_time", spendTime(spend));
        result.addProperty("duration", String.valueOf(spend));
        result.add("errors", errors);
        JsonObject bean = new JsonObject();
        bean.add("result", result);
        bean.add("points_info", points(new JsonObject()));
        return bean;
    }

    /** {book_id, order} → ReviewWrongWordBean {total, list}: the words of the book still wrong on the user's sheets and rounds. */
    private JsonElement getReviewWrongWord(ApiServer.Call call) {
        int bookId = call.num("book_id", 0);
        List<Integer> wrong = new ArrayList<>();
        for (JsonElement e : store.list("exam_sheets")) {
            JsonObject s = e.getAsJsonObject();
            if (intOf(s, "user_id") != Store.userId(call.user) || !s.get("finished").getAsBoolean()) {
                continue;
            }
            JsonObject answers = s.getAsJsonObject("answers");
            for (JsonElement q : s.getAsJsonArray("questions")) {
                int nodeId = q.getAsJsonObject().get("node_id").getAsInt();
                String answerId = strOf(q.getAsJsonObject(), "answer_id");
                if (answers.has(answerId) && answers.get(answerId).getAsInt() == 0 && !has(s.getAsJsonArray("cleared"), nodeId)
                        && !wrong.contains(nodeId)) {
                    wrong.add(nodeId);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int nodeId : wrong) {
            JsonObject w = word(nodeId);
            JsonObject book = bookOf(w);
            if (book == null || intOf(book, "id") != bookId) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", w.get("id"));
            item.add("entry_text", w.get("entry_text"));
            item.addProperty("entry_type", 1);
            item.add("definition", w.get("definition"));
            item.add("main_pos", w.get("main_pos"));
            item.add("main_pos_title", w.get("main_pos_title"));
            item.add("ame_pron", w.get("ame_pron"));
            item.add("bre_pron", w.get("bre_pron"));
            item.addProperty("wrong_num", 1);
            item.addProperty("has_other_pron", 0);
            list.add(item);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("total", list.size());
        bean.add("list", list);
        return bean;
    }

    // ---- share, points and collecting ---------------------------------------------------------

    /** {right_rate, duration, points} → ShareInfoBean {share_info: {url, img_url, title, description}} */
    private JsonElement getShareInfo(ApiServer.Call call) {
        JsonObject info = new JsonObject();
        info.addProperty("title", Store.profile(call.user).get("name").getAsString() + "的测验成绩");
        info.addProperty("description", "正确率" + call.num("right_rate", 0) + "%，用时" + spendTime(call.num("duration", 0)));
        info.addProperty("url", "https://www.learning.example/share/test?user=" + Store.userId(call.user)
                + "&rate=" + call.num("right_rate", 0));
        info.addProperty("img_url", "");
        JsonObject bean = new JsonObject();
        bean.add("share_info", info);
        return bean;
    }

    /** {exchange_token} → PointInfoBean: a sheet's points are added to the user's points (once). */
    private JsonElement getExchangePoint(ApiServer.Call call) {
        String token = call.str("exchange_token");
        JsonObject sheet = token == null || token.isEmpty() ? null : store.find("exam_sheets", "exchange_token", token);
        if (sheet == null || intOf(sheet, "user_id") != Store.userId(call.user) || sheet.has("exchanged")) {
            throw new ApiServer.Fail("奖励不存在或已领取");
        }
        sheet.addProperty("exchanged", true);
        JsonObject balance = null;
        for (JsonElement e : store.list("store_points")) {
            if (intOf(e.getAsJsonObject(), "user_id") == Store.userId(call.user)) {
                balance = e.getAsJsonObject();
            }
        }
        if (balance == null) {
            balance = new JsonObject();
            balance.addProperty("user_id", Store.userId(call.user));
            balance.addProperty("points", 0);
            store.list("store_points").add(balance);
        }
        balance.addProperty("points", balance.get("points").getAsFloat() + intOf(sheet, "points"));
        JsonObject info = points(sheet);
        info.addProperty("auto_exchange", 1);
        return info;
    }

    /** {test_sheet_id} → {}: the words the user got wrong on that sheet go into the word collection. */
    private JsonElement collectTestWord(ApiServer.Call call) {
        JsonObject sheet = store.find("exam_sheets", "id", String.valueOf(call.num("test_sheet_id", 0)));
        if (sheet == null || intOf(sheet, "user_id") != Store.userId(call.user)) {
            throw new ApiServer.Fail("还没有作答");
        }
        JsonObject answers = sheet.getAsJsonObject("answers");
        for (JsonElement e : sheet.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (!answers.has(strOf(q, "answer_id")) || answers.get(strOf(q, "answer_id")).getAsInt() == 0) {
                boolean collected = false;
                for (JsonElement c : store.list("word_collected")) {
                    collected |= intOf(c.getAsJsonObject(), "user_id") == Store.userId(call.user)
                            && intOf(c.getAsJsonObject(), "node_id") == q.get("node_id").getAsInt();
                }
                if (!collected) {
                    JsonObject c = new JsonObject();
                    c.addProperty("user_id", Store.userId(call.user));
                    c.addProperty("node_id", q.get("node_id").getAsInt());
                    store.list("word_collected").add(c);
                }
            }
        }
        return new JsonObject();
    }
}
