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
}
