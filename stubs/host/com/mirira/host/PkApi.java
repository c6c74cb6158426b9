/*
 * Keeps all of its state in the shared store, merging seed-pk.json into it when constructed: each
 * user's level answers live in "barrier_answers", created empty on the first lookup (listing the
 * levels creates it too), and barrier-stop overwrites the answers for the level's question ids and
 * then returns the same view as barrier-start. The PK side creates a "pk_users" record at rank 1
 * on first use. Starting a match stores it in "pk_matches" under review_id, which is the
 * collection's size plus one. Stopping accepts one result per match of the same user and then
 * updates that user's record.
 */
package com.mirira.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The API stand-in's endpoints of the challenge screens: the fill-in-the-blank levels (闯关), whose
 * questions are built from the stored words and whose answers are checked here, and the PK against a
 * robot: the user's rank and stars, the rank map, a match built from the stored words with the
 * robot's answers, and the match result, which moves the user's stars, rank and win streak.
 */
class PkApi {

    /** Questions of one PK match. */
    private static final int PK_QUESTIONS = 10;

    private final Store store;
    private final Random random = new SecureRandom();

    PkApi(Store store) {
        this.store = store;
        store.merge("seed-pk.json");
    }

    void register(ApiServer server) {
        server.route("/student/api/v1/selfstudy/barrier-list", true, this::barrierList);
        server.route("student/api/v1/selfstudy/barrier-start", true, this::barrierStart);
        server.route("/student/api/v1/selfstudy/barrier-stop", true, this::barrierStop);
        server.route("/student/api/v1/pk/index", true, this::pkIndex);
        server.route("/student/api/v1/pk/user-map", true, this::userMap);
        server.route("/student/api/v1/pk/start-with-robot", true, this::startWithRobot);
        server.route("/student/api/v1/pk/stop-with-robot", true, this::stopWithRobot);
    }

    private static int intOf(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    private static String strOf(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private JsonObject word(int id) {
        JsonObject word = store.find("word_nodes", "id", String.valueOf(id));
        if (word == null) {
            throw new ApiServer.Fail("单词不存在");
        }
        return word;
    }

    // ---- levels (闯关) -------------------------------------------------------------------------

    /** The stored answers of the user in a barrier: question (word) id → answer text. */
    private JsonObject barrierAnswers(ApiServer.Call call, JsonObject barrier) {
        for (JsonElement e : store.list("barrier_answers")) {
            JsonObject a = e.getAsJsonObject();
            if (intOf(a, "user_id") == Store.userId(call.user) && intOf(a, "barrier_id") == intOf(barrier, "id")) {
                return a.getAsJsonObject("answers");
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("user_id", Store.userId(call.user));
        a.addProperty("barrier_id", intOf(barrier, "id"));
        a.add("answers", new JsonObject());
        store.list("barrier_answers").add(a);
        return a.getAsJsonObject("answers");
    }

    /** The letters of a word the question leaves blank: the second and third (one for short words). */
    private static int[] blanks(String text) {
        return text.length() >= 4 ? new int[]{1, 2} : new int[]{Math.min(1, text.length() - 1)};
    }

    private static String body(String text) {
        StringBuilder body = new StringBuilder(text);
        for (int i : blanks(text)) {
            body.setCharAt(i, '_');
        }
        return body.toString();
    }

    private static String rightAnswer(String text) {
        List<String> letters = new ArrayList<>();
        for (int i : blanks(text)) {
            letters.add(String.valueOf(text.charAt(i)));
        }
        return String.join(",", letters);
    }

    private static boolean isSkip(String answer) {
        return answer.replace(",", "").trim().isEmpty();
    }

    /** Empty body. → MakeLevelDTO {list: [{title, barrier_id, review_id, question_count, commit_count}]} */
    private JsonElement barrierList(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("barriers")) {
            JsonObject barrier = e.getAsJsonObject();
            JsonObject answers = barrierAnswers(call, barrier);
            JsonObject item = new JsonObject();
            item.add("title", barrier.get("title"));
            item.add("barrier_id", barrier.get("id"));
            item.add("review_id", barrier.get("id"));
            item.addProperty("question_count", barrier.getAsJsonArray("word_ids").size());
            int right = 0;
            for (JsonElement id : barrier.getAsJsonArray("word_ids")) {
                String answer = answers.has(id.getAsString()) ? answers.get(id.getAsString()).getAsString() : null;
                if (answer != null && answer.equals(rightAnswer(strOf(word(id.getAsInt()), "entry_text")))) {
                    right++;
                }
            }
            item.addProperty("commit_count", right);
            list.add(item);
        }
        JsonObject dto = new JsonObject();
        dto.add("list", list);
        return dto;
    }

    private JsonObject barrier(String id) {
        JsonObject barrier = id == null ? null : store.find("barriers", "id", id);
        if (barrier == null) {
            throw new ApiServer.Fail("关卡不存在");
        }
        return barrier;
    }

    /**
     * The level with its questions (one per word: the word with blanks, its meaning, the letters that
     * fill them) and the user's answers so far: answer_status 1 right, 2 wrong, 3 skipped; pass when
     * every question is right.
     */
    private JsonObject levelDto(ApiServer.Call call, JsonObject barrier) {
        JsonObject answers = barrierAnswers(call, barrier);
        JsonArray questions = new JsonArray();
        boolean pass = true;
        for (JsonElement id : barrier.getAsJsonArray("word_ids")) {
            JsonObject word = word(id.getAsInt());
            String text = strOf(word, "entry_text");
            JsonObject info = new JsonObject();
            info.addProperty("body", body(text));
            info.addProperty("right_answer", rightAnswer(text));
            info.add("definition", word.get("definition"));
            JsonObject q = new JsonObject();
            q.add("id", word.get("id"));
            q.addProperty("question_type", 1);
            q.add("question_info", info);
            JsonObject answerInfo = new JsonObject();
            String answer = answers.has(id.getAsString()) ? answers.get(id.getAsString()).getAsString() : null;
            int status = 3;
            if (answer != null && !isSkip(answer)) {
                answerInfo.addProperty("body", answer);
                status = answer.equals(rightAnswer(text)) ? 1 : 2;
            }
            pass &= status == 1;
            q.addProperty("answer_status", status);
            q.add("answer_info", answerInfo);
            questions.add(q);
        }
        JsonObject head = new JsonObject();
        head.add("id", barrier.get("id"));
        head.add("title", barrier.get("title"));
        head.add("directions", barrier.get("directions"));
        JsonObject dto = new JsonObject();
        dto.add("barrier", head);
        dto.addProperty("pass", pass);
        dto.add("question_list", questions);
        return dto;
    }

    /** {barrier_id} → MakeLevelExerciseDTO */
    private JsonElement barrierStart(ApiServer.Call call) {
        return levelDto(call, barrier(call.str("barrier_id")));
    }

    /** MakeLevelCommitBean {barrier_id, review_answer: [{question_id, answer_text}]} → MakeLevelExerciseDTO */
    private JsonElement barrierStop(ApiServer.Call call) {
        JsonObject barrier = barrier(call.str("barrier_id"));
        JsonObject answers = barrierAnswers(call, barrier);
        for (JsonElement e : call.body.getAsJsonArray("review_answer")) {
            JsonObject answer = e.getAsJsonObject();
            String questionId = strOf(answer, "question_id");
            boolean inLevel = false;
            for (JsonElement id : barrier.getAsJsonArray("word_ids")) {
                inLevel |= id.getAsString().equals(questionId);
            }
            if (!inLevel) {
                throw new ApiServer.Fail("题目不存在");
            }
            answers.addProperty(questionId, strOf(answer, "answer_text"));
        }
        return levelDto(call, barrier);
    }

    // ---- PK against a robot ------------------------------------------------------------------

    /** The user's PK record, made at the first rank on first use. */
    private JsonObject pkUser(ApiServer.Call call) {
        JsonObject record = store.find("pk_users", "user_id", String.valueOf(Store.userId(call.user)));
        if (record == null) {
            record = new JsonObject();
            record.addProperty("user_id", String.valueOf(Store.userId(call.user)));
            record.addProperty("level", 1);
            record.addProperty("max_winning", 0);
            record.addProperty("current_winning", 0);
            record.addProperty("level_stars", 0);
            record.addProperty("stars", 0);
            store.list("pk_users").add(record);
        }
        return record;
    }

    private JsonObject level(int level) {
        return store.find("pk_levels", "level", String.valueOf(level));
    }

    /** Empty body. → UserPkInfoBean {user: {user_id, level, level_name, max_winning, current_winning, level_stars, stars}} */
    private JsonElement pkIndex(ApiServer.Call call) {
        JsonObject user = pkUser(call).deepCopy();
        user.add("level_name", level(intOf(user, "level")).get("level_name"));
        JsonObject bean = new JsonObject();
        bean.add("user", user);
        return bean;
    }

    /** Empty body. → ListDTO<PkLevelItemBean>: every rank; those up to the user's can be played */
    private JsonElement userMap(ApiServer.Call call) {
        JsonObject user = pkUser(call);
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("pk_levels")) {
            JsonObject level = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("level", strOf(level, "level"));
            item.add("level_name", level.get("level_name"));
            item.add("level_stars", level.get("level_stars"));
            item.addProperty("user_stars", intOf(level, "level") == intOf(user, "level") ? intOf(user, "level_stars")
                    : intOf(level, "level") < intOf(user, "level") ? intOf(level, "level_stars") : 0);
            item.addProperty("can_play", intOf(level, "level") <= intOf(user, "level"));
            list.add(item);
        }
        return HomeApi.listDto(list, 1);
    }

    private static JsonObject entry(JsonObject word) {
        JsonObject entry = new JsonObject();
        entry.add("id", word.get("id"));
        entry.addProperty("entry_id", word.get("id").getAsString());
        entry.addProperty("node_id", word.get("id").getAsString());
        entry.add("entry_text", word.get("entry_text"));
        entry.addProperty("entry_type", 1);
        for (String key : new String[]{"ame_pron", "bre_pron", "ame_audio_url", "bre_audio_url"}) {
            // the stored words have no recordings: their audio addresses are empty
            entry.addProperty(key, strOf(word, key));
        }
        return entry;
    }

    /** An option / robot answer: the word with its meaning. */
    private static JsonObject option(JsonObject word) {
        JsonObject option = new JsonObject();
        option.add("id", word.get("id"));
        option.add("entry_id", word.get("id"));
        option.add("section_id", word.get("section_id"));
        option.add("main_pos", word.get("main_pos"));
        option.add("definition", word.get("definition"));
        option.add("entry", entry(word));
        return option;
    }

    /**
     * {pk_level} → PKDoExerciseBean: a robot of the rank and PK_QUESTIONS questions, alternately
     * English→Chinese (1) and Chinese→English (2), on stored words with three other words as wrong
     * options; the robot answers right at its rank's rate, after 2–8 s. The match is kept until its result comes.
     */
    private JsonElement startWithRobot(ApiServer.Call call) {
        JsonObject user = pkUser(call);
        int levelNo = call.num("pk_level", 0);
        JsonObject level = level(levelNo);
        if (level == null) {
            throw new ApiServer.Fail("段位不存在");
        }
        if (levelNo > intOf(user, "level")) {
            throw new ApiServer.Fail("该段位还未解锁哦~");
        }
        List<JsonObject> words = new ArrayList<>();
        for (JsonElement e : store.list("word_nodes")) {
            words.add(e.getAsJsonObject());
        }
        if (words.size() < 4) {
            throw new ApiServer.Fail("题库单词不足");
        }
        JsonObject robot = null;
        for (JsonElement e : store.list("pk_robots")) {
            if (intOf(e.getAsJsonObject(), "level") == levelNo) {
                robot = e.getAsJsonObject();
            }
        }
        int rightRate = intOf(level, "robot_right_rate");
        JsonArray questions = new JsonArray();
        JsonArray wordIds = new JsonArray();
        Collections.shuffle(words, random);
        for (int i = 0; i < PK_QUESTIONS; i++) {
            JsonObject word = words.get(i % words.size());
            List<JsonObject> others = new ArrayList<>(words);
            others.remove(word);
            Collections.shuffle(others, random);
            JsonArray options = new JsonArray();
            List<JsonObject> picked = new ArrayList<>(others.subList(0, 3));
            picked.add(random.nextInt(4), word);
            for (JsonObject o : picked) {
                options.add(option(o));
            }
            boolean robotRight = random.nextInt(100) < rightRate;
            JsonObject q = new JsonObject();
            q.add("id", word.get("id"));
            q.addProperty("review_content_id", i + 1);
            q.add("entry_id", word.get("id"));
            q.add("section_id", word.get("section_id"));
            q.add("main_pos", word.get("main_pos"));
            q.add("main_pos_title", word.get("main_pos_title"));
            q.add("definition", word.get("definition"));
            q.add("entry", entry(word));
            q.addProperty("question_type", i % 2 == 0 ? 1 : 2);
            q.add("options", options);
            q.addProperty("robot_spend_time", 2 + random.nextInt(7));
            q.add("robot_answer", option(robotRight ? word : others.get(0)));
            q.addProperty("hidden_card", 0);
            questions.add(q);
            wordIds.add(word.get("id"));
        }
        int reviewId = store.list("pk_matches").size() + 1;
        JsonObject match = new JsonObject();
        match.addProperty("review_id", reviewId);
        match.addProperty("user_id", Store.userId(call.user));
        match.addProperty("pk_level", levelNo);
        match.add("word_ids", wordIds);
        store.list("pk_matches").add(match);

        JsonObject bean = new JsonObject();
        bean.addProperty("review_id", reviewId);
        bean.addProperty("search_time", 3);
        bean.add("robot", robot == null ? new JsonObject() : robot.deepCopy());
        bean.add("question_list", questions);
        return bean;
    }

    /**
     * PkCommitEntity {source, review_id, pk_level, final_result (WIN/FAIL/else a draw), result[]} → {}:
     * a win adds a star (a full rank's stars move the user up a rank) and a win to the streak; a loss
     * takes a star of the rank (if any) and ends the streak. Each match counts once.
     */
    private JsonElement stopWithRobot(ApiServer.Call call) {
        JsonObject match = store.find("pk_matches", "review_id", String.valueOf(call.num("review_id", -1)));
        if (match == null || intOf(match, "user_id") != Store.userId(call.user)) {
            throw new ApiServer.Fail("对战不存在");
        }
        if (match.has("final_result")) {
            throw new ApiServer.Fail("对战结果已提交");
        }
        String result = call.str("final_result") == null ? "DRAW" : call.str("final_result");
        match.addProperty("final_result", result);
        match.add("result", call.body.has("result") ? call.body.get("result") : new JsonArray());
        JsonObject user = pkUser(call);
        if ("WIN".equals(result)) {
            user.addProperty("stars", intOf(user, "stars") + 1);
            user.addProperty("level_stars", intOf(user, "level_stars") + 1);
            user.addProperty("current_winning", intOf(user, "current_winning") + 1);
            user.addProperty("max_winning", Math.max(intOf(user, "max_winning"), intOf(user, "current_winning")));
            JsonObject level = level(intOf(user, "level"));
            if (intOf(user, "level_stars") >= intOf(level, "level_stars") && level(intOf(user, "level") + 1) != null) {
                user.addProperty("level", intOf(user, "level") + 1);
                user.addProperty("level_stars", 0);
            }
        } else if ("FAIL".equals(result)) {
            user.addProperty("current_winning", 0);
            if (intOf(user, "level_stars") > 0) {
                user.addProperty("level_stars", intOf(user, "level_stars") - 1);
                user.addProperty("stars", intOf(user, "stars") - 1);
            }
        }
        return new JsonObject();
    }
}
