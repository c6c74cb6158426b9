package com.mirira.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * The API stand-in's endpoints of the memory tools (记忆工具): the tool list, training papers built
 * from the stored pools (digits, words, faces, events), their submission scored here against the
 * stored paper, past trainings with notes, the number-code table, the listening clips, and the memory
 * palace's rooms, bookcases and photo locations of the signed-in user.
 */
class MemoryApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Where an uploaded object's name is served from (a location's address holds its URL). */
    private static final String OSS_URL = Media.PLACEHOLDER + "upload/";

    private final Store store;
    private final Random random = new SecureRandom();

    MemoryApi(Store store) {
        this.store = store;
        store.merge("seed-memory.json");
    }

    void register(ApiServer server) {
        server.route("/memory/api/v1/auth-lists", true, this::getMemoryTools);
        server.route("/memory/api/v1/number-code", true, call -> HomeApi.listDto(copy(store.list("number_codes")), 1));
        server.route("/memory/api/v1/test-resource", true, call -> store.object("listen_resource").deepCopy());
        server.route("/memory/api/v1/start-test", true, this::startTest);
        server.route("/memory/api/v1/submit-test", true, this::submitTest);
        server.route("/memory/api/v1/answer-detail", true, this::answerDetail);
        server.route("/memory/api/v1/answer-list", true, this::answerList);
        server.route("/memory/api/v1/note", true, this::note);

        server.route("/memory/api/v1/library/room-list", true, this::roomList);
        server.route("/memory/api/v1/library/add-room", true, this::addRoom);
        server.route("/memory/api/v1/library/edit-room/{id}", true, this::editRoom);
        server.route("/memory/api/v1/library/delete-room/{id}", true, this::deleteRoom);
        server.route("/memory/api/v1/library/room-sort", true, this::sortRooms);
        server.route("/memory/api/v1/library/bookcase-list/{id}", true, this::bookcaseList);
        server.route("/memory/api/v1/library/add-bookcase", true, this::addBookcase);
        server.route("/memory/api/v1/library/edit-bookcase/{id}", true, this::editBookcase);
        server.route("/memory/api/v1/library/delete-bookcase/{id}", true, this::deleteBookcase);
        server.route("/memory/api/v1/library/location-list/{id}", true, this::locationList);
        server.route("/memory/api/v1/library/add-location", true, this::addLocation);
        server.route("/memory/api/v1/library/add-location-batch", true, this::addLocations);
        server.route("/memory/api/v1/library/edit-location/{id}", true, this::editLocation);
        server.route("/memory/api/v1/library/delete-location/{id}", true, this::deleteLocation);
        server.route("/memory/api/v1/library/sort-location/{id}", true, this::sortLocations);
    }

    private static JsonArray copy(JsonArray array) {
        return array.deepCopy();
    }

    private static int intOf(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    private static String strOf(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private int nextId(String name) {
        int max = 0;
        for (JsonElement e : store.list(name)) {
            max = Math.max(max, intOf(e.getAsJsonObject(), "id"));
        }
        return max + 1;
    }

    /** The items of a collection that belong to the signed-in user. */
    private List<JsonObject> mine(ApiServer.Call call, String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : store.list(name)) {
            if (intOf(e.getAsJsonObject(), "user_id") == Store.userId(call.user)) {
                items.add(e.getAsJsonObject());
            }
        }
        return items;
    }

    /** The user's item of a collection with this id, else a business error. */
    private JsonObject mineById(ApiServer.Call call, String name, String id, String missing) {
        for (JsonObject item : mine(call, name)) {
            if (strOf(item, "id").equals(id)) {
                return item;
            }
        }
        throw new ApiServer.Fail(missing);
    }

    private static JsonObject without(JsonObject item, String... fields) {
        JsonObject copy = item.deepCopy();
        for (String field : fields) {
            copy.remove(field);
        }
        return copy;
    }

    /**
     * A tool is open to a member (member.status VALID) and to a user whose record lists it as bought
     * (memory_tools_array); the seed makes no member and sells no tool.
     */
    private boolean authed(JsonObject user, int testType) {
        if (user.has("member") && "VALID".equals(strOf(user.getAsJsonObject("member"), "status"))) {
            return true;
        }
        if (user.has("memory_tools_array")) {
            for (JsonElement e : user.getAsJsonArray("memory_tools_array")) {
                if (e.getAsInt() == testType) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- trainings ---------------------------------------------------------------------------

    /** Empty body. → ListDTO<MemoryToolListItemBean>, authed 1 for the tools the user's membership opens */
    private JsonElement getMemoryTools(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("memory_tools")) {
            JsonObject tool = e.getAsJsonObject().deepCopy();
            tool.addProperty("authed", authed(call.user, intOf(tool, "test_type")) ? 1 : 0);
            list.add(tool);
        }
        return HomeApi.listDto(list, 1);
    }

    /** count items of a pool in random order, going round the pool again when it is shorter. */
    private List<JsonObject> draw(String pool, int count) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : store.list(pool)) {
            all.add(e.getAsJsonObject());
        }
        List<JsonObject> drawn = new ArrayList<>();
        while (drawn.size() < count) {
            Collections.shuffle(all, random);
            drawn.addAll(all.subList(0, Math.min(all.size(), count - drawn.size())));
        }
        return drawn;
    }

    /**
     * {test_type, memory_num, memory_time, aux_line[, interval, lan]} → RememberPaperBean: a new paper
     * of memory_num questions (1 and 5: digits; 2: words; 3: faces with names; 6: events with years),
     * kept by the store with its answers until submitted.
     */
    private JsonElement startTest(ApiServer.Call call) {
        int testType = call.num("test_type", 0);
        int num = call.num("memory_num", 0);
        if (testType < 1 || testType > 6 || testType == 4) {
            throw new ApiServer.Fail("未知的训练类型");
        }
        if (!authed(call.user, testType)) {
            throw new ApiServer.Fail("该功能为会员专享");
        }
        if (num <= 0 || (testType != 5 && call.num("memory_time", 0) <= 0)) {
            // listening (5) has no memory time: the digits are read out at the chosen interval
            throw new ApiServer.Fail("请选择记忆数量和记忆用时");
        }
        JsonArray questions = new JsonArray();
        List<JsonObject> drawn = testType == 2 ? draw("memory_words", num)
                : testType == 3 ? draw("memory_faces", num)
                : testType == 6 ? draw("memory_events", num) : null;
        for (int i = 0; i < num; i++) {
            JsonObject q = new JsonObject();
            q.addProperty("index", i + 1);
            q.addProperty("answer_id", i + 1);
            if (drawn == null) {
                q.addProperty("body", String.valueOf(random.nextInt(10)));
            } else {
                for (String key : drawn.get(i).keySet()) {
                    q.add(key, drawn.get(i).get(key).deepCopy());
                }
                if (testType == 6) {
                    q.addProperty("date", String.valueOf(1000 + random.nextInt(1100)));
                }
            }
            questions.add(q);
        }
        JsonObject info = new JsonObject();
        info.addProperty("paper_id", nextPaperId());
        info.addProperty("test_type", testType);
        info.addProperty("question_num", num);
        info.addProperty("created_question_num", num);
        info.addProperty("memory_time", call.num("memory_time", 0));
        info.addProperty("aux_line", call.num("aux_line", 0));
        JsonObject paper = new JsonObject();
        paper.addProperty("user_id", Store.userId(call.user));
        paper.add("info", info);
        paper.addProperty("interval", call.num("interval", 0));
        paper.addProperty("lan", call.str("lan") == null ? "" : call.str("lan"));
        paper.add("list", questions);
        store.list("memory_papers").add(paper);

        JsonObject bean = new JsonObject();
        bean.add("info", info.deepCopy());
        bean.addProperty("memory_time_used", 0);
        bean.add("list", questions.deepCopy());
        return bean;
    }

    private int nextPaperId() {
        int max = 0;
        for (JsonElement e : store.list("memory_papers")) {
            max = Math.max(max, intOf(e.getAsJsonObject().getAsJsonObject("info"), "paper_id"));
        }
        return max + 1;
    }

    private JsonObject paper(ApiServer.Call call) {
        for (JsonObject paper : mine(call, "memory_papers")) {
            if (intOf(paper.getAsJsonObject("info"), "paper_id") == call.num("paper_id", -1)) {
                return paper;
            }
        }
        throw new ApiServer.Fail("试卷不存在");
    }

    /**
     * MemoryAnswerModel {paper_id, memory_time_used, answer_time_used, result[]} → {}: each stored
     * question is scored against the answer given for it (by answer_id): typed digit / word / year
     * equal to the question's, or for faces 2 = both names right, 1 = one, 0 = none. right_num counts
     * the fully right ones; score is right_num (faces: the name points).
     */
    private JsonElement submitTest(ApiServer.Call call) {
        JsonObject paper = paper(call);
        if (paper.has("test_finish_ts")) {
            throw new ApiServer.Fail("该试卷已提交");
        }
        JsonObject info = paper.getAsJsonObject("info");
        int testType = intOf(info, "test_type");
        JsonArray result = call.body.has("result") && call.body.get("result").isJsonArray()
                ? call.body.getAsJsonArray("result") : new JsonArray();
        int right = 0;
        int points = 0;
        for (JsonElement e : paper.getAsJsonArray("list")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject given = null;
            for (JsonElement r : result) {
                if (intOf(r.getAsJsonObject(), "answer_id") == intOf(q, "answer_id")) {
                    given = r.getAsJsonObject();
                }
            }
            int correct;
            if (testType == 3) {
                String first = given == null ? "" : strOf(given, "first_name").trim();
                String last = given == null ? "" : strOf(given, "last_name").trim();
                q.addProperty("answer_first_name", first);
                q.addProperty("answer_last_name", last);
                boolean firstRight = first.equals(strOf(q, "first_name"));
                boolean lastRight = last.equals(strOf(q, "last_name"));
                q.addProperty("is_correct_first", firstRight);
                q.addProperty("is_correct_last", lastRight);
                correct = (firstRight ? 1 : 0) + (lastRight ? 1 : 0);
                right += correct == 2 ? 1 : 0;
                points += correct;
            } else {
                String answer = given == null ? "" : strOf(given, "answer").trim();
                q.addProperty("answer", answer);
                correct = answer.equals(strOf(q, testType == 6 ? "date" : "body")) ? 1 : 0;
                right += correct;
                points += correct;
            }
            q.addProperty("is_correct", correct);
        }
        paper.addProperty("memory_time_used", call.num("memory_time_used", 0));
        paper.addProperty("answer_time_used", call.num("answer_time_used", 0));
        paper.addProperty("right_num", right);
        paper.addProperty("score", String.valueOf(points));
        paper.addProperty("note", "");
        paper.addProperty("test_finish_ts", now());
        return new JsonObject();
    }

    /** A submitted paper's summary (TrainSectionItemBean / RememberResultBean.InfoBean). */
    private static JsonObject summary(JsonObject paper) {
        JsonObject info = paper.getAsJsonObject("info");
        JsonObject item = new JsonObject();
        item.add("paper_id", info.get("paper_id"));
        item.add("test_type", info.get("test_type"));
        item.add("question_num", info.get("question_num"));
        for (String key : new String[]{"interval", "lan", "memory_time_used", "answer_time_used", "right_num", "score",
                "note", "test_finish_ts"}) {
            item.add(key, paper.get(key));
        }
        return item;
    }

    /** {paper_id} → RememberResultBean {paper, memory_time_used, list} of a submitted paper */
    private JsonElement answerDetail(ApiServer.Call call) {
        JsonObject paper = paper(call);
        if (!paper.has("test_finish_ts")) {
            throw new ApiServer.Fail("该试卷尚未提交");
        }
        JsonObject bean = new JsonObject();
        bean.add("paper", summary(paper));
        bean.add("memory_time_used", paper.get("memory_time_used"));
        bean.add("list", paper.getAsJsonArray("list").deepCopy());
        return bean;
    }

    /** {test_type, page_num, page_size} → ListDTO<TrainSectionItemBean>: the user's submitted papers, newest first */
    private JsonElement answerList(ApiServer.Call call) {
        int testType = call.num("test_type", 0);
        List<JsonObject> papers = new ArrayList<>();
        for (JsonObject paper : mine(call, "memory_papers")) {
            if (paper.has("test_finish_ts") && intOf(paper.getAsJsonObject("info"), "test_type") == testType) {
                papers.add(summary(paper));
            }
        }
        papers.sort(Comparator.comparingInt(p -> -intOf(p, "paper_id")));
        int size = Math.max(1, call.num("page_size", 10));
        int from = (Math.max(1, call.num("page_num", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(papers.size(), from + size); i++) {
            list.add(papers.get(i));
        }
        return HomeApi.listDto(list, (papers.size() + size - 1) / size);
    }

    /** {paper_id, note} → {}: the note (at most 500 characters) of a submitted paper */
    private JsonElement note(ApiServer.Call call) {
        JsonObject paper = paper(call);
        String note = call.str("note") == null ? "" : call.str("note");
        if (note.length() > 500) {
            throw new ApiServer.Fail("笔记不能超过500字");
        }
        if (!paper.has("test_finish_ts")) {
            throw new ApiServer.Fail("该试卷尚未提交");
        }
        paper.addProperty("note", note);
        return new JsonObject();
    }

    // ---- memory palace -----------------------------------------------------------------------

    private static JsonElement sortedList(List<JsonObject> items, String... hidden) {
        items.sort(Comparator.comparingInt((JsonObject o) -> intOf(o, "sort")).thenComparingInt(o -> intOf(o, "id")));
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            list.add(without(item, hidden));
        }
        return HomeApi.listDto(list, 1);
    }

    private List<JsonObject> bookcasesOf(String roomId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : store.list("memory_bookcases")) {
            if (strOf(e.getAsJsonObject(), "library_room_id").equals(roomId)) {
                items.add(e.getAsJsonObject());
            }
        }
        return items;
    }

    private List<JsonObject> locationsOf(String bookcaseId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : store.list("memory_locations")) {
            if (strOf(e.getAsJsonObject(), "bookcase_id").equals(bookcaseId)) {
                items.add(e.getAsJsonObject());
            }
        }
        return items;
    }

    private JsonObject room(JsonObject room) {
        JsonObject bean = without(room, "user_id", "sort");
        bean.addProperty("bookcase_num", bookcasesOf(strOf(room, "id")).size());
        return bean;
    }

    private JsonObject bookcase(JsonObject bookcase) {
        JsonObject bean = without(bookcase, "user_id");
        bean.addProperty("location_num", locationsOf(strOf(bookcase, "id")).size());
        return bean;
    }

    /** Empty body. → ListDTO<MemoryBrainLibraryRoomBean>, by sort */
    private JsonElement roomList(ApiServer.Call call) {
        List<JsonObject> rooms = mine(call, "memory_rooms");
        rooms.sort(Comparator.comparingInt((JsonObject o) -> intOf(o, "sort")).thenComparingInt(o -> intOf(o, "id")));
        JsonArray list = new JsonArray();
        for (JsonObject r : rooms) {
            list.add(room(r));
        }
        return HomeApi.listDto(list, 1);
    }

    private static String checkName(ApiServer.Call call, int max) {
        String name = call.str("name") == null ? "" : call.str("name").trim();
        if (name.isEmpty()) {
            throw new ApiServer.Fail("请输入名称");
        }
        if (name.length() > max) {
            throw new ApiServer.Fail("名称不能超过" + max + "个字");
        }
        return name;
    }

    /** {name} → MemoryBrainLibraryRoomBean of the new room (last in the order) */
    private JsonElement addRoom(ApiServer.Call call) {
        if (!authed(call.user, 4)) {
            throw new ApiServer.Fail("该功能为会员专享");
        }
        String name = checkName(call, 10);
        JsonObject room = new JsonObject();
        room.addProperty("id", nextId("memory_rooms"));
        room.addProperty("user_id", Store.userId(call.user));
        room.addProperty("library_id", Store.userId(call.user));
        room.addProperty("name", name);
        room.addProperty("sort", mine(call, "memory_rooms").size() + 1);
        room.addProperty("created_at", now());
        room.addProperty("updated_at", now());
        store.list("memory_rooms").add(room);
        return room(room);
    }

    /** path id, {name} → MemoryBrainLibraryRoomBean */
    private JsonElement editRoom(ApiServer.Call call) {
        JsonObject room = mineById(call, "memory_rooms", call.path.get("id"), "房间不存在");
        room.addProperty("name", checkName(call, 10));
        room.addProperty("updated_at", now());
        return room(room);
    }

    /** path id → {}: the room goes with its bookcases and their locations */
    private JsonElement deleteRoom(ApiServer.Call call) {
        JsonObject room = mineById(call, "memory_rooms", call.path.get("id"), "房间不存在");
        for (JsonObject bookcase : bookcasesOf(strOf(room, "id"))) {
            removeBookcase(bookcase);
        }
        store.list("memory_rooms").remove(room);
        return new JsonObject();
    }

    /** LibraryRoomSortBean {room_sort_array: [{room_id, sort}]} → {} */
    private JsonElement sortRooms(ApiServer.Call call) {
        for (JsonElement e : call.body.getAsJsonArray("room_sort_array")) {
            JsonObject sort = e.getAsJsonObject();
            mineById(call, "memory_rooms", strOf(sort, "room_id"), "房间不存在").addProperty("sort", intOf(sort, "sort"));
        }
        return new JsonObject();
    }

    /** path room id → ListDTO<MemoryBrainBookcaseBean> */
    private JsonElement bookcaseList(ApiServer.Call call) {
        JsonObject room = mineById(call, "memory_rooms", call.path.get("id"), "房间不存在");
        JsonArray list = new JsonArray();
        List<JsonObject> bookcases = bookcasesOf(strOf(room, "id"));
        bookcases.sort(Comparator.comparingInt(o -> intOf(o, "id")));
        for (JsonObject b : bookcases) {
            list.add(bookcase(b));
        }
        return HomeApi.listDto(list, 1);
    }

    /** {name, library_room_id} → MemoryBrainBookcaseBean; at most 12 in a room */
    private JsonElement addBookcase(ApiServer.Call call) {
        JsonObject room = mineById(call, "memory_rooms", call.str("library_room_id"), "房间不存在");
        String name = checkName(call, 12);
        if (bookcasesOf(strOf(room, "id")).size() >= 12) {
            throw new ApiServer.Fail("最多添加12个书架");
        }
        JsonObject bookcase = new JsonObject();
        bookcase.addProperty("id", nextId("memory_bookcases"));
        bookcase.addProperty("user_id", Store.userId(call.user));
        bookcase.addProperty("library_room_id", intOf(room, "id"));
        bookcase.addProperty("name", name);
        bookcase.addProperty("note", "");
        bookcase.addProperty("created_at", now());
        bookcase.addProperty("updated_at", now());
        store.list("memory_bookcases").add(bookcase);
        return bookcase(bookcase);
    }

    /** path id, {name, note} → MemoryBrainBookcaseBean */
    private JsonElement editBookcase(ApiServer.Call call) {
        JsonObject bookcase = mineById(call, "memory_bookcases", call.path.get("id"), "书架不存在");
        bookcase.addProperty("name", checkName(call, 12));
        if (call.str("note") != null) {
            bookcase.addProperty("note", call.str("note"));
        }
        bookcase.addProperty("updated_at", now());
        return bookcase(bookcase);
    }

    private void removeBookcase(JsonObject bookcase) {
        for (JsonObject location : locationsOf(strOf(bookcase, "id"))) {
            store.list("memory_locations").remove(location);
        }
        store.list("memory_bookcases").remove(bookcase);
    }

    /** path id → {} */
    private JsonElement deleteBookcase(ApiServer.Call call) {
        removeBookcase(mineById(call, "memory_bookcases", call.path.get("id"), "书架不存在"));
        return new JsonObject();
    }

    /** path bookcase id → ListDTO<MemoryBrainLocationBean>, by sort */
    private JsonElement locationList(ApiServer.Call call) {
        JsonObject bookcase = mineById(call, "memory_bookcases", call.path.get("id"), "书架不存在");
        return sortedList(locationsOf(strOf(bookcase, "id")), "user_id");
    }

    private JsonObject newLocation(ApiServer.Call call, JsonObject bookcase, String address, String name) {
        if (address == null || address.isEmpty()) {
            throw new ApiServer.Fail("请上传书架地点图片");
        }
        if (name == null || name.trim().isEmpty() || name.trim().length() > 6) {
            throw new ApiServer.Fail("地点名称为1-6个字");
        }
        if (locationsOf(strOf(bookcase, "id")).size() >= 16) {
            throw new ApiServer.Fail("最多添加16个地点");
        }
        JsonObject location = new JsonObject();
        location.addProperty("id", nextId("memory_locations"));
        location.addProperty("user_id", Store.userId(call.user));
        location.addProperty("bookcase_id", strOf(bookcase, "id"));
        location.addProperty("name", name.trim());
        location.addProperty("address", OSS_URL + address);
        location.addProperty("type", 1);
        location.addProperty("sort", locationsOf(strOf(bookcase, "id")).size() + 1);
        location.addProperty("created_at", now());
        location.addProperty("updated_at", now());
        store.list("memory_locations").add(location);
        return location;
    }

    /** {address, name, bookcase_id} → MemoryBrainLocationBean */
    private JsonElement addLocation(ApiServer.Call call) {
        JsonObject bookcase = mineById(call, "memory_bookcases", call.str("bookcase_id"), "书架不存在");
        return without(newLocation(call, bookcase, call.str("address"), call.str("name")), "user_id");
    }

    /** MemoryBrainListLocationParamsBean {bookcase_id, location_array: [{address, name}]} → {} */
    private JsonElement addLocations(ApiServer.Call call) {
        JsonObject bookcase = mineById(call, "memory_bookcases", call.str("bookcase_id"), "书架不存在");
        for (JsonElement e : call.body.getAsJsonArray("location_array")) {
            JsonObject item = e.getAsJsonObject();
            newLocation(call, bookcase, strOf(item, "address"), strOf(item, "name"));
        }
        return new JsonObject();
    }

    /** path id, {address, name} → MemoryBrainLocationBean */
    private JsonElement editLocation(ApiServer.Call call) {
        JsonObject location = mineById(call, "memory_locations", call.path.get("id"), "地点不存在");
        String name = call.str("name") == null ? "" : call.str("name").trim();
        if (name.isEmpty() || name.length() > 6) {
            throw new ApiServer.Fail("地点名称为1-6个字");
        }
        location.addProperty("name", name);
        if (call.str("address") != null && !call.str("address").isEmpty()) {
            // an unchanged photo comes back as the URL the app was given
            location.addProperty("address", call.str("address").contains("http") ? call.str("address") : OSS_URL + call.str("address"));
        }
        location.addProperty("updated_at", now());
        return without(location, "user_id");
    }

    /** path id → {} */
    private JsonElement deleteLocation(ApiServer.Call call) {
        store.list("memory_locations").remove(mineById(call, "memory_locations", call.path.get("id"), "地点不存在"));
        return new JsonObject();
    }

    /** path bookcase id, MemoryBrainLocationSortBean {sort_array: [{id, sort}]} → {} */
    private JsonElement sortLocations(ApiServer.Call call) {
        JsonObject bookcase = mineById(call, "memory_bookcases", call.path.get("id"), "书架不存在");
        for (JsonElement e : call.body.getAsJsonArray("sort_array")) {
            JsonObject sort = e.getAsJsonObject();
            JsonObject location = mineById(call, "memory_locations", strOf(sort, "id"), "地点不存在");
            if (!strOf(location, "bookcase_id").equals(strOf(bookcase, "id"))) {
                throw new ApiServer.Fail("地点不存在");
            }
            location.addProperty("sort", intOf(sort, "sort"));
        }
        return new JsonObject();
    }
}
