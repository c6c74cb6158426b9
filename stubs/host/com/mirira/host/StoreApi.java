package com.mirira.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The API stand-in's points store and study-card endpoints: gifts and the user's points, exchange
 * requests (points are taken when a request is made; it then waits for review), the physical
 * learning cards a user redeemed and the word book or poem package each unlocks, and the membership
 * study-card exchange (which knows no valid code: the seed holds none).
 */
class StoreApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    StoreApi(Store store) {
        this.store = store;
        store.merge("seed-store.json");
    }

    void register(ApiServer server) {
        server.route("/common/api/v1/gift/list", true, this::getStoreData);
        server.route("/common/api/v1/gift/request", true, this::applyExchange);
        server.route("/common/api/v1/gift/request-form-list", true, this::getExchangeRecordList);
        server.route("/common/api/v1/gift/request-form-show", true, this::getExchangeRecordDetail);
        server.route("/student/api/v1/card/my-exchange", true, this::getEntityCardList);
        server.route("/student/api/v1/card/exchange", true, this::exchangeCard);
        server.route("/student/api/v1/card/item-stage", true, this::getWordStageEditionList);
        server.route("/student/api/v1/card/list-book", true, this::getWordBookList);
        server.route("/student/api/v1/card/item-list", true, this::getExchangeGoodsList);
        server.route("/student/api/v1/card/item-select", true, this::exchangeGoods);
        server.route("/student/api/v2/member/exchange", true, this::studyCardExchange);
    }

    private static int intOf(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    /** One page ("page" from 1, "page_size", 10 by default) of the items as a ListDTO. */
    static JsonObject page(ApiServer.Call call, String pageField, List<JsonObject> items) {
        int size = Math.max(1, call.num("page_size", 10));
        int from = (Math.max(1, call.num(pageField, 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            list.add(items.get(i).deepCopy());
        }
        return HomeApi.listDto(list, (items.size() + size - 1) / size);
    }

    private List<JsonObject> mine(String collection, JsonObject user) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : store.list(collection)) {
            if (intOf(e.getAsJsonObject(), "user_id") == Store.userId(user)) {
                items.add(e.getAsJsonObject());
            }
        }
        return items;
    }

    // ---- points store ------------------------------------------------------------------------

    private JsonObject points(JsonObject user) {
        List<JsonObject> entries = mine("store_points", user);
        if (entries.isEmpty()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("user_id", Store.userId(user));
            entry.addProperty("points", 0);
            store.list("store_points").add(entry);
            return entry;
        }
        return entries.get(0);
    }

    /** {page, page_size} → StoreBean {list: [StoreListItemBean], user: {points, points_name, points_unit_name}} */
    private JsonElement getStoreData(ApiServer.Call call) {
        List<JsonObject> gifts = new ArrayList<>();
        for (JsonElement e : store.list("gifts")) {
            gifts.add(e.getAsJsonObject());
        }
        gifts.sort(Comparator.comparingInt(o -> intOf(o, "sort")));
        JsonObject bean = page(call, "page", gifts);
        for (JsonElement e : bean.getAsJsonArray("list")) {
            e.getAsJsonObject().remove("sort");
        }
        bean.remove("total_page");
        JsonObject user = store.object("store_points_label").deepCopy();
        user.addProperty("points", points(call.user).get("points").getAsFloat());
        bean.add("user", user);
        return bean;
    }

    /**
     * ApplyExchangeModel {gift_list: [{gift_id}]} → {request_token}. The points are taken at once;
     * a physical gift (gift_type 1) needs the user's delivery address, which the request keeps.
     */
    private JsonElement applyExchange(ApiServer.Call call) {
        JsonArray giftList = call.body.has("gift_list") ? call.body.getAsJsonArray("gift_list") : new JsonArray();
        if (giftList.size() == 0) {
            throw new ApiServer.Fail("请选择兑换的商品");
        }
        LocalDateTime now = LocalDateTime.now();
        String token = "GR" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (store.list("gift_requests").size() + 1);
        JsonArray items = new JsonArray();
        float total = 0;
        boolean physical = false;
        for (JsonElement e : giftList) {
            JsonObject gift = store.find("gifts", "gift_id", e.getAsJsonObject().get("gift_id").getAsString());
            if (gift == null) {
                throw new ApiServer.Fail("商品不存在");
            }
            total += gift.get("points").getAsFloat();
            physical |= intOf(gift, "gift_type") == 1;
            JsonObject info = new JsonObject();
            for (String key : new String[]{"title", "title_short", "image_small_url", "gift_type"}) {
                info.add(key, gift.get(key));
            }
            JsonObject item = new JsonObject();
            item.addProperty("gift_id", intOf(gift, "gift_id"));
            item.addProperty("gift_unique_token", "GU" + token.substring(2) + items.size());
            item.addProperty("gift_quantity", 1);
            item.addProperty("points_amount", amount(gift.get("points").getAsFloat()));
            item.addProperty("created_at", now.format(TIME));
            item.add("gift_info", info);
            items.add(item);
        }
        JsonObject points = points(call.user);
        if (points.get("points").getAsFloat() < total) {
            throw new ApiServer.Fail("积分不足");
        }
        JsonObject request = new JsonObject();
        if (physical) {
            JsonObject address = MeApi.address(store, call.user);
            if (address == null) {
                throw new ApiServer.Fail("请添加收货地址");
            }
            request.addProperty("receiver_name", address.get("name").getAsString());
            request.addProperty("receiver_mobile", address.get("mobile").getAsString());
            request.addProperty("receiver_areacode", address.get("areacode").getAsString());
            request.addProperty("receiver_area", address.get("province").getAsString()
                    + address.get("city").getAsString() + address.get("region").getAsString());
            request.addProperty("receiver_street", address.get("street").getAsString());
        }
        points.addProperty("points", points.get("points").getAsFloat() - total);
        request.addProperty("request_token", token);
        request.addProperty("user_id", Store.userId(call.user));
        request.addProperty("points_amount", amount(total));
        request.addProperty("status", 1);
        request.addProperty("created_at", now.format(TIME));
        request.addProperty("created_ts", now.atZone(ZoneId.systemDefault()).toEpochSecond());
        request.addProperty("updated_at", now.format(TIME));
        request.add("form_items", items);
        store.list("gift_requests").add(request);
        JsonObject answer = new JsonObject();
        answer.addProperty("request_token", token);
        return answer;
    }

    private static String amount(float points) {
        return points == (int) points ? String.valueOf((int) points) : String.valueOf(points);
    }

    /** {page, page_size} → ListDTO<ExchangeRecordItemBean>, the newest first */
    private JsonElement getExchangeRecordList(ApiServer.Call call) {
        List<JsonObject> requests = mine("gift_requests", call.user);
        requests.sort(Comparator.comparing((JsonObject o) -> o.get("created_at").getAsString()).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject request : requests) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"request_token", "points_amount", "status", "reviewed_at", "created_at", "form_items"}) {
                if (request.has(key)) {
                    item.add(key, request.get(key));
                }
            }
            items.add(item);
        }
        return page(call, "page", items);
    }

    /** {request_token} → ExchangeRecordIDetailBean of one of the user's requests */
    private JsonElement getExchangeRecordDetail(ApiServer.Call call) {
        JsonObject request = store.find("gift_requests", "request_token", call.str("request_token"));
        if (request == null || intOf(request, "user_id") != Store.userId(call.user)) {
            throw new ApiServer.Fail("兑换记录不存在");
        }
        return request.deepCopy();
    }

    // ---- physical learning cards -------------------------------------------------------------

    /** Empty body. → ListDTO<EntityCardBean> of the cards the user redeemed */
    private JsonElement getEntityCardList(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject card : mine("entity_cards", call.user)) {
            list.add(card.deepCopy());
        }
        return HomeApi.listDto(list, 1);
    }

    /** {card_text, password} → EntityCardBean: an unused card with this number and password becomes the user's. */
    private JsonElement exchangeCard(ApiServer.Call call) {
        JsonObject card = store.find("entity_cards", "card_text", call.str("card_text"));
        if (card == null || !card.get("password").getAsString().equals(call.str("password"))) {
            throw new ApiServer.Fail("卡号或密码错误");
        }
        if (card.has("user_id") && !card.get("user_id").isJsonNull()) {
            throw new ApiServer.Fail("该学习卡已被使用");
        }
        card.addProperty("user_id", Store.userId(call.user));
        card.addProperty("status", 1);
        card.addProperty("cash_time", LocalDateTime.now().format(TIME));
        return card.deepCopy();
    }

    /** The user's card with this number, or a refusal. */
    private JsonObject myCard(ApiServer.Call call) {
        JsonObject card = store.find("entity_cards", "card_text", call.str("card_text"));
        if (card == null || intOf(card, "user_id") != Store.userId(call.user)) {
            throw new ApiServer.Fail("学习卡不存在");
        }
        return card;
    }

    /** Item ids the user has unlocked with any card. */
    private List<Integer> unlockedItems(JsonObject user) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject card : mine("entity_cards", user)) {
            if (intOf(card, "card_item_id") != 0) {
                ids.add(intOf(card, "card_item_id"));
            }
        }
        return ids;
    }

    /** Empty body. → ListDTO<CardStageEditionBean> */
    private JsonElement getWordStageEditionList(ApiServer.Call call) {
        return HomeApi.listDto(store.list("card_stages").deepCopy(), 1);
    }

    /** {stage_id, edition_id} → ListDTO<CardWordBookBean> with has_exchange for books the user unlocked */
    private JsonElement getWordBookList(ApiServer.Call call) {
        List<Integer> unlocked = unlockedItems(call.user);
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("card_books")) {
            JsonObject book = e.getAsJsonObject();
            if (intOf(book, "stage_id") == call.num("stage_id", -1) && intOf(book, "edition_id") == call.num("edition_id", -1)) {
                JsonObject item = new JsonObject();
                item.add("id", book.get("id"));
                item.add("title", book.get("title"));
                item.add("cover_url", book.get("cover_url"));
                item.addProperty("has_exchange", unlocked.contains(intOf(book, "id")));
                list.add(item);
            }
        }
        return HomeApi.listDto(list, 1);
    }

    /** {card_text} → ListDTO<ExchangeGoodsBean>: the packages of the card's type */
    private JsonElement getExchangeGoodsList(ApiServer.Call call) {
        JsonObject card = myCard(call);
        List<Integer> unlocked = unlockedItems(call.user);
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("card_packages")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (intOf(item, "type") == intOf(card, "type")) {
                item.addProperty("has_exchange", unlocked.contains(intOf(item, "id")));
                list.add(item);
            }
        }
        return HomeApi.listDto(list, 1);
    }

    /** {card_text, item_id} → ExchangeGoodsBean: a card unlocks one word book (type 2) or package (type 1), once. */
    private JsonElement exchangeGoods(ApiServer.Call call) {
        JsonObject card = myCard(call);
        if (intOf(card, "card_item_id") != 0) {
            throw new ApiServer.Fail("该学习卡已兑换过");
        }
        String itemId = call.str("item_id");
        JsonObject item = intOf(card, "type") == 2 ? store.find("card_books", "id", itemId) : store.find("card_packages", "id", itemId);
        if (item == null || (intOf(card, "type") != 2 && intOf(item, "type") != intOf(card, "type"))) {
            throw new ApiServer.Fail("该学习卡不能兑换此内容");
        }
        if (unlockedItems(call.user).contains(intOf(item, "id"))) {
            throw new ApiServer.Fail("您已兑换过此内容");
        }
        card.addProperty("card_item_id", intOf(item, "id"));
        card.addProperty("status", 2);
        card.add("title", item.get("title"));
        JsonObject bean = new JsonObject();
        bean.add("id", item.get("id"));
        bean.add("title", item.get("title"));
        bean.add("img", item.has("img") ? item.get("img") : item.get("cover_url"));
        bean.addProperty("type", intOf(card, "type"));
        bean.addProperty("has_exchange", true);
        return bean;
    }

    // ---- membership study card ---------------------------------------------------------------

    /**
     * {card_text} → StudyCardExchangeBean {start_time, end_time}: an unused code of "member_cards"
     * makes the user a member for its days. The seed holds no code, so every code is refused.
     */
    private JsonElement studyCardExchange(ApiServer.Call call) {
        JsonObject card = store.find("member_cards", "card_text", call.str("card_text"));
        if (card == null || (card.has("user_id") && !card.get("user_id").isJsonNull())) {
            throw new ApiServer.Fail("兑换码无效，请核对后重新输入");
        }
        card.addProperty("user_id", Store.userId(call.user));
        LocalDate start = LocalDate.now();
        LocalDate end = start.plusDays(intOf(card, "days"));
        JsonObject member = call.user.getAsJsonObject("member");
        member.addProperty("status", "VALID");
        member.addProperty("start_time", start + " 00:00:00");
        member.addProperty("end_time", end + " 23:59:59");
        member.addProperty("end_time_title", end.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")));
        JsonObject bean = new JsonObject();
        bean.add("start_time", member.get("start_time"));
        bean.add("end_time", member.get("end_time"));
        return bean;
    }
}
