package com.mirira.jobs;

import com.google.gson.JsonObject;
import com.mirira.host.Store;

/**
 * Paid state, which the seeds never hold and the stand-ins never give (billing answers unpaid): set in the
 * API stand-in's store by the tests alone, before the app goes through its own gates. Each undo puts the
 * record back as the seed has it (the store lives as long as a test class).
 */
final class Paid {

    private Paid() {
    }

    /** The user is a member for a year, as a bought membership makes them (member tools open). */
    static void member(JsonObject user) {
        JsonObject member = user.getAsJsonObject("member");
        member.addProperty("status", "VALID");
        member.addProperty("start_time", "2025-03-01 00:00:00");
        member.addProperty("end_time", "2026-02-28 23:59:59");
    }

    static void undoMember(JsonObject user) {
        JsonObject member = user.getAsJsonObject("member");
        member.addProperty("status", "NORMAL");
        member.remove("start_time");
        member.remove("end_time");
    }

    /** A bought learning card (type 1: poem package, 2: word book) the user has redeemed and not yet spent. */
    static JsonObject learningCard(Store store, JsonObject user, int type, String cardText) {
        JsonObject card = new JsonObject();
        card.addProperty("id", 790 + store.list("entity_cards").size());
        card.addProperty("user_id", Store.userId(user));
        card.addProperty("card_info_id", type == 2 ? 2 : 1);
        card.addProperty("card_text", cardText);
        card.addProperty("password", "123456");
        card.addProperty("card_item_id", 0);
        card.addProperty("agent_id", 1);
        card.addProperty("type", type);
        card.addProperty("status", 1);
        card.addProperty("cash_time", "2025-02-20 15:00:00");
        card.addProperty("title", type == 2 ? "单词学习卡" : "趣诗词学习卡");
        card.addProperty("img", "{media}/card/" + (type == 2 ? "word" : "poem") + ".png");
        store.list("entity_cards").add(card);
        return card;
    }

    static void undoLearningCard(Store store, JsonObject card) {
        store.list("entity_cards").remove(card);
    }

    /** A course bought and paid by WeChat Pay: the goods' paid order ("SUCCESS"), and the course is the user's. */
    static JsonObject order(Store store, JsonObject user, String goodsId) {
        JsonObject goods = store.find("goods", "id", goodsId);
        JsonObject order = new JsonObject();
        order.addProperty("user_id", Store.userId(user));
        order.addProperty("order_sn", "LS20250301100000" + goodsId);
        order.addProperty("status", "SUCCESS");
        order.addProperty("origin_total_amount", goods.get("original_price").getAsString());
        order.addProperty("total_amount", goods.get("current_price").getAsString());
        order.addProperty("cash_pay_amount", goods.get("current_price").getAsString());
        order.addProperty("goods_id", goodsId);
        order.addProperty("sub_time", "2025-03-01 10:00:00");
        order.addProperty("pay_time", "2025-03-01 10:02:00");
        order.addProperty("pay_type", "WEIXIN");
        store.list("orders").add(order);
        store.list("user_courses").add(ownedCourse(store, order));
        return order;
    }

    static void undoOrder(Store store, JsonObject order) {
        store.list("orders").remove(order);
        store.list("user_courses").remove(ownedCourse(store, order));
    }

    private static JsonObject ownedCourse(Store store, JsonObject order) {
        JsonObject owned = new JsonObject();
        owned.add("user_id", order.get("user_id"));
        owned.addProperty("course_id", store.find("goods", "id", order.get("goods_id").getAsString()).get("course_id").getAsInt());
        return owned;
    }
}
