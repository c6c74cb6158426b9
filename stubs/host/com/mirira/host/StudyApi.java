package com.mirira.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The API stand-in's exercise endpoints of word study: a study or review round, the placement test
 * and targeted practice each make a session ("word_sessions") whose questions are built from the
 * stored words; the app fetches them in batches (ExerciseToCBean), answers each one (review/end,
 * recorded with the session; a study round's words become learned, wrong answers add to the word's
 * wrong count) and ends with the next batch request (finish_type) or a report.
 * Question types: 1 English→Chinese, 2 Chinese→English, 3 spelling choice, 4 full spelling,
 * 5 listening choice, 6/8 read aloud, 9 listen through.
 */
class StudyApi {

    /** The types a study or review round asks in turn, one question per word. */
    private static final int[] ROUND_TYPES = {1, 2, 3, 4};
    /** The types of the placement test, one question per word. */
    private static final int[] PRESCHOOL_TYPES = {1, 2, 3, 4, 5};
    private static final int PRESCHOOL_WORDS = 5;
    private static final int BATCH = 10;

    private final Store store;
    private final WordApi words;

    StudyApi(Store store, WordApi words) {
        this.store = store;
        this.words = words;
    }

    void register(ApiServer server) {
        server.route("/student/api/v2/review/start-study", true, this::startStudy);
        server.route("/student/api/v2/review/new-word-list", true, this::getNewWordList);
        server.route("/student/api/v2/review/master-word", true, this::setNewWordMasterList);
        server.route("/student/api/v2/review/start-preschool", true, this::getStartPreSchool);
        server.route("/student/api/v2/review/start-special", true, this::getStartSpecial);
        server.route("/student/api/v2/review/end", true, this::getEndExercise);
        server.route("/student/api/v2/review/report", true, this::getExerciseReport);
        server.route("/common/api/v1/polling/question", true, this::pollingQuestion);
    }

    private static int intOf(JsonObject o, String field) {
        return WordApi.intOf(o, field);
    }

    private static String strOf(JsonObject o, String field) {
        return WordApi.strOf(o, field);
    }

    // ---- sessions -----------------------------------------------------------------------------

    private JsonObject newSession(JsonObject user, String type, int bookId, List<JsonObject> nodes, String date) {
        int maxId = 600;
        for (JsonElement e : store.list("word_sessions")) {
            maxId = Math.max(maxId, intOf(e.getAsJsonObject(), "id"));
        }
        JsonObject session = new JsonObject();
        session.addProperty("id", maxId + 1);
        session.addProperty("user_id", Store.userId(user));
        session.addProperty("type", type);
        session.addProperty("book_id", bookId);
        session.addProperty("date", date);
        JsonArray ids = new JsonArray();
        for (JsonObject n : nodes) {
            ids.add(intOf(n, "id"));
        }
        session.add("nodes", ids);
        session.add("questions", new JsonArray());
        session.addProperty("next", 0);
        session.add("answers", new JsonArray());
        store.list("word_sessions").add(session);
        return session;
    }

    private JsonObject session(ApiServer.Call call, int id) {
        JsonObject session = store.find("word_sessions", "id", String.valueOf(id));
        if (session == null || intOf(session, "user_id") != Store.userId(call.user)) {
            throw new ApiServer.Fail("练习不存在");
        }
        return session;
    }

    private List<JsonObject> sessionNodes(JsonObject session) {
        List<JsonObject> nodes = new ArrayList<>();
        for (JsonElement e : session.getAsJsonArray("nodes")) {
            nodes.add(words.node(e.getAsInt()));
        }
        return nodes;
    }

    /** Builds the session's questions, one per word, the type from questionType or else from types in turn. */
    private void buildQuestions(JsonObject session, int questionType, int[] types) {
        JsonArray questions = new JsonArray();
        List<JsonObject> nodes = sessionNodes(session);
        for (int i = 0; i < nodes.size(); i++) {
            int type = questionType > 0 ? questionType : types[i % types.length];
            questions.add(question(session, nodes.get(i), type, intOf(session, "id") * 100 + i + 1));
        }
        session.add("questions", questions);
        session.addProperty("next", 0);
    }

    /** The next batch of the session's questions as ExerciseToCBean (finish_type 0), or an empty one. */
    private JsonObject batch(JsonObject session, int size) {
        JsonArray questions = session.getAsJsonArray("questions");
        int from = intOf(session, "next");
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(questions.size(), from + size); i++) {
            list.add(questions.get(i).deepCopy());
        }
        session.addProperty("next", from + list.size());
        return bean(session, list, 0, 0);
    }

    private JsonObject bean(JsonObject session, JsonArray list, int finishType, int showNewWordList) {
        JsonObject info = new JsonObject();
        info.addProperty("id", String.valueOf(intOf(session, "id")));
        info.addProperty("first_review_id", intOf(session, "id"));
        info.addProperty("total", list.size());
        info.addProperty("left", session.getAsJsonArray("questions").size() - intOf(session, "next"));
        info.addProperty("begin_ts", System.currentTimeMillis() / 1000);
        info.addProperty("duration", intOf(session, "duration"));
        info.addProperty("stage", "review".equals(strOf(session, "type")) ? "3" : "2");
        info.addProperty("have_more", intOf(session, "next") < session.getAsJsonArray("questions").size() ? 1 : 0);
        info.addProperty("each_question_time_limit", 0);
        info.addProperty("finish_type", finishType);
        info.addProperty("show_new_word_list", showNewWordList);
        JsonObject bean = new JsonObject();
        bean.addProperty("total", list.size());
        bean.add("info", info);
        bean.add("list", list);
        return bean;
    }

    // ---- questions ----------------------------------------------------------------------------

    private JsonObject option(JsonObject w) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(intOf(w, "id")));
        o.addProperty("definition", strOf(w, "definition"));
        o.addProperty("entry_id", String.valueOf(intOf(w, "id")));
        o.addProperty("entry_text", strOf(w, "entry_text"));
        o.addProperty("section_id", String.valueOf(intOf(w, "section_id")));
        o.addProperty("main_pos", strOf(w, "main_pos_title"));
        return o;
    }

    /** The word and three others (of its book first), the word's place turning with its id. */
    private JsonArray choiceOptions(JsonObject w) {
        List<JsonObject> others = new ArrayList<>();
        JsonObject book = words.bookOfNode(w);
        for (JsonObject o : words.bookWords(book)) {
            if (intOf(o, "id") != intOf(w, "id") && others.size() < 3) {
                others.add(o);
            }
        }
        JsonArray options = new JsonArray();
        for (JsonObject o : others) {
            options.add(option(o));
        }
        int place = intOf(w, "id") % (others.size() + 1);
        JsonArray ordered = new JsonArray();
        for (int i = 0, j = 0; i <= others.size(); i++) {
            ordered.add(i == place ? option(w) : options.get(j++));
        }
        return ordered;
    }

    private JsonObject question(JsonObject session, JsonObject w, int type, int id) {
        JsonObject book = words.bookOfNode(w);
        int userId = intOf(session, "user_id");
        String text = strOf(w, "entry_text");
        JsonObject q = new JsonObject();
        q.addProperty("id", String.valueOf(id));
        q.addProperty("answer_id", id);
        q.addProperty("node_id", String.valueOf(intOf(w, "id")));
        q.addProperty("section_id", String.valueOf(intOf(w, "section_id")));
        q.addProperty("book_id", String.valueOf(intOf(book, "id")));
        q.addProperty("class_id", "0");
        q.addProperty("review_id", String.valueOf(intOf(session, "id")));
        q.addProperty("user_id", String.valueOf(userId));
        q.addProperty("question_type", type);
        q.addProperty("level", 1);
        q.addProperty("sort", id % 100);
        JsonObject node = new JsonObject();
        node.addProperty("id", String.valueOf(intOf(w, "id")));
        node.addProperty("definition", strOf(w, "definition"));
        node.addProperty("main_pos_title", strOf(w, "main_pos_title"));
        node.addProperty("main_pos", String.valueOf(intOf(w, "main_pos")));
        node.addProperty("entry_id", String.valueOf(intOf(w, "id")));
        node.addProperty("section_id", String.valueOf(intOf(w, "section_id")));
        node.addProperty("book_id", String.valueOf(intOf(book, "id")));
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(intOf(w, "id")));
        entry.addProperty("entry_text", text);
        entry.addProperty("entry_type", "1");
        entry.addProperty("ame_pron", strOf(w, "ame_pron"));
        entry.addProperty("ame_audio_url", Media.wordAudio("us", text));
        entry.addProperty("phonics_split", strOf(w, "phonics_split"));
        entry.addProperty("syllable_split", strOf(w, "syllable_split"));
        entry.addProperty("phonics_type", "1");
        entry.addProperty("phonics_audio_url", Media.wordAudio("whole", text));
        entry.addProperty("phonics_audio_split_url", Media.wordAudio("split", WordApi.phonics(w)));
        entry.addProperty("phonics_audio_whole_url", Media.wordAudio("whole", text));
        entry.addProperty("phonics_audio_srt", Media.srt(WordApi.phonics(w)));
        node.add("entry", entry);
        node.add("contents", new JsonArray());
        JsonObject records = new JsonObject();
        records.addProperty("have_collected", words.collected(userId, intOf(w, "id")) ? 1 : 0);
        node.add("word_list_records", records);
        q.add("node", node);
        if (type == 1 || type == 2 || type == 5) {
            q.add("options", choiceOptions(w));
        } else if (type == 3) {
            // one letter in the middle left out; choose it among others, or "EMPTY" (leave out)
            int gap = text.length() / 2;
            String letter = text.substring(gap, gap + 1);
            JsonObject json = new JsonObject();
            json.addProperty("body", text.substring(0, gap) + "_" + text.substring(gap + 1));
            JsonArray options = new JsonArray();
            for (String o : new String[]{letter, other(letter, 1), other(letter, 2), "EMPTY"}) {
                options.add(o);
            }
            json.add("options", options);
            JsonArray right = new JsonArray();
            right.add(letter);
            json.add("right_answer", right);
            q.add("question_json", json);
        } else if (type == 4) {
            // every letter a blank; the word's letters (in alphabetical order) plus two others to pick from
            StringBuilder body = new StringBuilder();
            List<String> letters = new ArrayList<>();
            for (char c : text.toCharArray()) {
                body.append(body.length() == 0 ? "_" : " _");
                letters.add(String.valueOf(c));
            }
            letters.add(other(text.substring(0, 1), 3));
            letters.add(other(text.substring(0, 1), 7));
            letters.sort(null);
            JsonArray spell = new JsonArray();
            letters.forEach(spell::add);
            q.add("spell_options", spell);
            JsonObject json = new JsonObject();
            json.addProperty("body", body.toString());
            JsonArray right = new JsonArray();
            right.add(text);
            json.add("right_answer", right);
            q.add("question_json", json);
        }
        return q;
    }

    /** Another letter, n places on in the alphabet. */
    private static String other(String letter, int n) {
        char c = Character.toLowerCase(letter.charAt(0));
        return String.valueOf((char) ('a' + (c - 'a' + n) % 26));
    }

    // ---- endpoints ----------------------------------------------------------------------------

    /**
     * {start_type: study|review|textbook, first_review_id?, hide_new_word_list?, study_date?,
     * flow_renew?, book_id?, node_id_array?, question_type?, page_size?} → ExerciseToCBean
     */
    private JsonElement startStudy(ApiServer.Call call) {
        String type = call.str("start_type");
        int firstReviewId = call.num("first_review_id", 0);
        if ("textbook".equals(type)) {
            return textbook(call, firstReviewId);
        }
        if (!"study".equals(type) && !"review".equals(type)) {
            throw new ApiServer.Fail("参数错误");
        }
        JsonObject plan = words.currentPlan(call.user);
        JsonObject book = words.book(intOf(plan, "book_id"));
        if (firstReviewId > 0) {
            JsonObject session = session(call, firstReviewId);
            if (session.getAsJsonArray("questions").size() == 0 && intOf(session, "next") == 0) {
                // the new words were shown: the round's questions on the words not mastered
                buildQuestions(session, 0, ROUND_TYPES);
            }
            if (intOf(session, "next") < session.getAsJsonArray("questions").size()) {
                return batch(session, BATCH);
            }
            if ("review".equals(strOf(session, "type")) && !session.has("finished")) {
                plan.addProperty("review_times", intOf(plan, "review_times") + 1);
                plan.addProperty("reviewed_date", WordApi.today());
            }
            session.addProperty("finished", true);
            return bean(session, new JsonArray(), 1, 0);
        }
        if ("review".equals(type)) {
            if (words.status(intOf(plan, "user_id"), book) != 3) {
                throw new ApiServer.Fail("学完全部单词后才能复习");
            }
            JsonObject session = newSession(call.user, "review", intOf(book, "id"), words.bookWords(book), WordApi.today());
            buildQuestions(session, 0, ROUND_TYPES);
            return batch(session, BATCH);
        }
        // a new study group: today's words left, another group (flow_renew), or a missed day's
        String date = call.str("study_date");
        date = date == null || date.isEmpty() ? WordApi.today() : WordApi.parseDay(date).toString();
        int count = call.num("flow_renew", 0) == 1 || !date.equals(WordApi.today())
                ? intOf(plan, "plan_number") : words.todayLeft(plan, book);
        List<JsonObject> unlearned = words.unlearned(intOf(plan, "user_id"), book);
        List<JsonObject> group = unlearned.subList(0, Math.min(count, unlearned.size()));
        // a group left unfinished is taken up by this one: its unanswered words are still unlearned
        for (JsonObject left = words.unfinishedGroup(plan); left != null; left = words.unfinishedGroup(plan)) {
            left.addProperty("finished", true);
        }
        JsonObject session = newSession(call.user, "study", intOf(book, "id"), new ArrayList<>(group), date);
        if (call.num("hide_new_word_list", 0) == 1) {
            buildQuestions(session, 0, ROUND_TYPES);
            return batch(session, BATCH);
        }
        return bean(session, new JsonArray(), 0, group.isEmpty() ? 0 : 1);
    }

    /** Targeted practice on chosen textbook words {book_id, node_id_array, question_type, page_size}, or its next page. */
    private JsonElement textbook(ApiServer.Call call, int firstReviewId) {
        if (firstReviewId > 0) {
            JsonObject session = session(call, firstReviewId);
            return batch(session, intOf(session, "page_size"));
        }
        List<JsonObject> nodes = new ArrayList<>();
        if (call.body.has("node_id_array")) {
            for (JsonElement e : call.body.getAsJsonArray("node_id_array")) {
                JsonObject w = words.node(e.getAsInt());
                if (w != null) {
                    nodes.add(w);
                }
            }
        }
        if (nodes.isEmpty()) {
            throw new ApiServer.Fail("请选择要练习的单词");
        }
        JsonObject session = newSession(call.user, "textbook", call.num("book_id", 0), nodes, WordApi.today());
        session.addProperty("page_size", call.num("page_size", BATCH));
        buildQuestions(session, call.num("question_type", 1), ROUND_TYPES);
        return batch(session, intOf(session, "page_size"));
    }

    /** {book_id, question_type, word_list_type: learned|unlearned|collected|wrong, page_size, first_review_id} → ExerciseToCBean */
    private JsonElement getStartSpecial(ApiServer.Call call) {
        int firstReviewId = call.num("first_review_id", 0);
        if (firstReviewId > 0) {
            JsonObject session = session(call, firstReviewId);
            return batch(session, intOf(session, "page_size"));
        }
        int userId = Store.userId(call.user);
        JsonObject book = words.book(call.num("book_id", 0));
        if (book == null) {
            book = words.book(intOf(words.currentPlan(call.user), "book_id"));
        }
        String listType = call.str("word_list_type");
        List<JsonObject> nodes = new ArrayList<>();
        for (JsonObject w : words.bookWords(book)) {
            JsonObject r = words.record(userId, intOf(w, "id"));
            boolean listed;
            if ("learned".equals(listType)) {
                listed = r != null && "learned".equals(strOf(r, "state"));
            } else if ("unlearned".equals(listType)) {
                listed = r == null;
            } else if ("collected".equals(listType)) {
                listed = words.collected(userId, intOf(w, "id"));
            } else if ("wrong".equals(listType)) {
                listed = r != null && intOf(r, "wrong_num") > 0;
            } else {
                throw new ApiServer.Fail("未知的单词表");
            }
            if (listed) {
                nodes.add(w);
            }
        }
        JsonObject session = newSession(call.user, "special", intOf(book, "id"), nodes, WordApi.today());
        session.addProperty("page_size", call.num("page_size", BATCH));
        buildQuestions(session, call.num("question_type", 1), ROUND_TYPES);
        return batch(session, intOf(session, "page_size"));
    }

    /** Empty body. → ExerciseToCBean of the placement test (resumed while one is open) on the current book */
    private JsonElement getStartPreSchool(ApiServer.Call call) {
        JsonObject plan = words.currentPlan(call.user);
        int open = intOf(plan, "preschool_review_id");
        if (open > 0) {
            JsonObject session = session(call, open);
            return bean(session, remaining(session), 0, 0);
        }
        List<JsonObject> all = words.bookWords(words.book(intOf(plan, "book_id")));
        JsonObject session = newSession(call.user, "preschool", intOf(plan, "book_id"),
                all.subList(0, Math.min(PRESCHOOL_WORDS, all.size())), WordApi.today());
        buildQuestions(session, 0, PRESCHOOL_TYPES);
        plan.addProperty("preschool_review_id", intOf(session, "id"));
        return batch(session, BATCH);
    }

    /** The session's questions not answered yet. */
    private JsonArray remaining(JsonObject session) {
        JsonArray list = new JsonArray();
        for (JsonElement q : session.getAsJsonArray("questions")) {
            if (answer(session, q.getAsJsonObject().get("node_id").getAsInt()) == null) {
                list.add(q.deepCopy());
            }
        }
        return list;
    }

    private JsonObject answer(JsonObject session, int nodeId) {
        for (JsonElement e : session.getAsJsonArray("answers")) {
            if (intOf(e.getAsJsonObject(), "node_id") == nodeId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** {first_review_id, study_date?} → NewWordMasterBean {new_list, mastered_list} of a study group */
    private JsonElement getNewWordList(ApiServer.Call call) {
        JsonObject session = session(call, call.num("first_review_id", 0));
        JsonArray list = new JsonArray();
        for (JsonObject w : sessionNodes(session)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", intOf(w, "id"));
            item.addProperty("entry_text", strOf(w, "entry_text"));
            item.addProperty("entry_type", 1);
            item.addProperty("definition", strOf(w, "definition"));
            list.add(item);
        }
        JsonObject bean = new JsonObject();
        bean.add("new_list", list);
        bean.add("mastered_list", new JsonArray());
        return bean;
    }

    /** MasterWordSetModel {first_review_id, node_id_list, study_date}: those words are mastered and leave the group. */
    private JsonElement setNewWordMasterList(ApiServer.Call call) {
        JsonObject session = session(call, call.num("first_review_id", 0));
        if (call.body.has("node_id_list") && call.body.get("node_id_list").isJsonArray()) {
            for (JsonElement e : call.body.getAsJsonArray("node_id_list")) {
                JsonElement listed = null;
                for (JsonElement n : session.getAsJsonArray("nodes")) {
                    if (n.getAsInt() == e.getAsInt()) {
                        listed = n;
                    }
                }
                if (listed == null) {
                    throw new ApiServer.Fail("单词不在本组");
                }
                session.getAsJsonArray("nodes").remove(listed);
                words.learn(Store.userId(call.user), e.getAsInt(), "mastered", strOf(session, "date"));
            }
        }
        return new JsonObject();
    }

    /**
     * ExerciseToCPostBean {info_id, result{node_id, answer_id, answer, is_correct, wrong_num}} →
     * ExerciseCommitQuestionBean {continuously_correct, points_info}
     */
    private JsonElement getEndExercise(ApiServer.Call call) {
        JsonObject session = session(call, call.num("info_id", 0));
        JsonObject result = call.body.getAsJsonObject("result");
        int nodeId = WordApi.intOf(result, "node_id");
        JsonObject question = null;
        for (JsonElement q : session.getAsJsonArray("questions")) {
            if (q.getAsJsonObject().get("node_id").getAsInt() == nodeId) {
                question = q.getAsJsonObject();
            }
        }
        if (question == null) {
            throw new ApiServer.Fail("题目不存在");
        }
        int userId = Store.userId(call.user);
        int wrongNum = Math.max(0, WordApi.intOf(result, "wrong_num"));
        int correct = WordApi.intOf(result, "is_correct") == 1 ? 1 : 0;
        JsonObject answer = answer(session, nodeId);
        if (answer == null) {
            answer = new JsonObject();
            answer.addProperty("node_id", nodeId);
            answer.addProperty("question_type", intOf(question, "question_type"));
            session.getAsJsonArray("answers").add(answer);
        }
        answer.addProperty("answer", strOf(result, "answer"));
        answer.addProperty("is_correct", correct);
        answer.addProperty("wrong_num", wrongNum);
        if ("study".equals(strOf(session, "type"))) {
            words.learn(userId, nodeId, "learned", strOf(session, "date"));
            // once every word of a learning plan is learned, its review rounds begin
            JsonObject plan = words.currentPlan(call.user);
            if (intOf(plan, "plan_type") == 1 && intOf(plan, "review_times") == 0
                    && words.status(userId, words.book(intOf(plan, "book_id"))) == 3) {
                plan.addProperty("review_times", 1);
            }
        }
        JsonObject record = words.record(userId, nodeId);
        if (record != null) {
            record.addProperty("wrong_num", intOf(record, "wrong_num") + wrongNum);
        }
        if ("preschool".equals(strOf(session, "type")) && remaining(session).size() == 0) {
            words.currentPlan(call.user).addProperty("preschool_review_id", -1);
        }
        int streak = 0;
        JsonArray answers = session.getAsJsonArray("answers");
        for (int i = answers.size() - 1; i >= 0 && intOf(answers.get(i).getAsJsonObject(), "is_correct") == 1; i--) {
            streak++;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("continuously_correct", streak);
        bean.add("points_info", points(0));
        return bean;
    }

    private static JsonObject points(int points) {
        JsonObject info = new JsonObject();
        info.addProperty("points", String.valueOf(points));
        info.addProperty("points_title", "");
        info.addProperty("show_icon", 0);
        info.addProperty("points_name", "积分");
        info.addProperty("auto_exchange", 0);
        info.addProperty("exchange_token", "");
        return info;
    }

    /** A dimension's score: the share (0–100) of right answers among the given question types, 0 if none. */
    private static int rate(JsonArray answers, int... types) {
        int asked = 0;
        int right = 0;
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            for (int t : types) {
                if (intOf(a, "question_type") == t) {
                    asked++;
                    right += intOf(a, "is_correct");
                }
            }
        }
        return asked == 0 ? 0 : right * 100 / asked;
    }

    /** {info_id} → ExerciseToCReportBean {result{info_id, dimension, right_rate, description_list, ...}, points_info} */
    private JsonElement getExerciseReport(ApiServer.Call call) {
        JsonObject session = session(call, call.num("info_id", 0));
        JsonArray answers = session.getAsJsonArray("answers");
        int asked = session.getAsJsonArray("questions").size();
        int right = 0;
        for (JsonElement e : answers) {
            right += intOf(e.getAsJsonObject(), "is_correct");
        }
        JsonObject dimension = new JsonObject();
        dimension.addProperty("spell", rate(answers, 3, 4));
        dimension.addProperty("voice", rate(answers, 5, 6, 8, 9));
        dimension.addProperty("definition", rate(answers, 1, 2));
        JsonArray description = new JsonArray();
        description.add("共" + asked + "题，答对" + right + "题");
        description.add(right * 2 >= Math.max(1, asked) ? "基础不错，继续保持" : "从基础单词开始，每天坚持学习");
        JsonObject result = new JsonObject();
        result.addProperty("info_id", intOf(session, "id"));
        result.add("dimension", dimension);
        result.addProperty("right_rate", String.valueOf(asked == 0 ? 0 : right * 100 / asked));
        result.addProperty("all_receive_points", "0");
        result.add("description_list", description);
        JsonObject bean = new JsonObject();
        bean.add("result", result);
        JsonObject points = points(0);
        points.addProperty("points", 0);
        bean.add("points_info", points);
        return bean;
    }

    /**
     * {info_id, source: review}: the app's heartbeat while a question is open; the session's time
     * spent ("duration", seconds) grows by the time since the last heartbeat (at most a poll's 5 s).
     */
    private JsonElement pollingQuestion(ApiServer.Call call) {
        JsonObject session = store.find("word_sessions", "id", String.valueOf(call.num("info_id", 0)));
        if (session != null && "review".equals(call.str("source")) && intOf(session, "user_id") == Store.userId(call.user)) {
            long now = System.currentTimeMillis() / 1000;
            long last = session.has("polled_at") ? session.get("polled_at").getAsLong() : now;
            session.addProperty("duration", intOf(session, "duration") + (int) Math.min(5, now - last));
            session.addProperty("polled_at", now);
        }
        return new JsonObject();
    }
}
