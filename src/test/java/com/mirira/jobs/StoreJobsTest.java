/*
 * Drives the points store, gift exchanges, physical learning cards and the membership study card
 * through the app's screens, against a server whose store the tests both read and seed. Each test
 * opens the Me tab, taps views by id or shown text, waits for each expected screen, then checks
 * what is shown and what the server recorded: balances, gift requests, card records and member
 * status. Balances are read before and after an action so the checks prove the amount the server
 * took. Records added through Paid are undone in finally blocks, while the address from
 * savedAddress stays once it is added.
 */
package com.mirira.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirira.ui.activity.CheckStudyCardActivity;
import com.mirira.ui.activity.EngIndexActivity;
import com.mirira.ui.activity.EntityCardExchangeSuccessActivity;
import com.mirira.ui.activity.ExchangeActivity;
import com.mirira.ui.activity.ExchangeRecordActivity;
import com.mirira.ui.activity.ExchangeRecordDetailActivity;
import com.mirira.ui.activity.MemoryToolIndexActivity;
import com.mirira.ui.activity.MyStudyCardActivity;
import com.mirira.ui.activity.MyStudyCardNewActivity;
import com.mirira.ui.activity.SelectBookCardActivity;
import com.mirira.ui.activity.SelectBookPoemActivity;
import com.mirira.ui.activity.StoreDetailActivity;
import com.mirira.ui.activity.StoreListActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The points store, exchanges, physical learning cards and the membership study card. */
public class StoreJobsTest extends MeTabJobTest {

    /**
     * Reads user 1001's balance from the store afresh on each call, so a value taken before an
     * action and one taken after show the server's deduction; if find gives null, get throws a
     * NullPointerException.
     */
    private float points() {
        return server.getStore().find("store_points", "user_id", "1001").get("points").getAsFloat();
    }

    @Test
    public void browsePointsStore() {
        openMe();
        tap("my_store_con");
        host.waitForScreen(StoreListActivity.class, 10000);
        // The coin count is shown as a whole number, so the float balance is cast to int before
        // comparing; a balance of 1250.0 is expected to read "1250".
        waitText("tv_coin_num", String.valueOf((int) points()));
        waitText("10元课程代金券");
        waitText("定制保温水杯");
    }

    @Test
    public void exchangeVoucher() {
        openMe();
        tap("my_store_con");
        host.waitForScreen(StoreListActivity.class, 10000);
        waitText("10元课程代金券");
        // Both snapshots are taken after the list has loaded and before the tap, so they hold only
        // what existed before this exchange.
        float before = points();
        int requestsBefore = server.getStore().list("gift_requests").size();
        tap("10元课程代金券");
        host.waitForScreen(StoreDetailActivity.class, 10000);
        tap("tv_apply");
        tap("确定");
        host.waitForScreen(ExchangeRecordDetailActivity.class, 10000);
        waitText("tv_status", "申请审核中");
        // A delta of 0 asks for an exact match: the voucher must take exactly 200 points, no more
        // and no less.
        assertEquals(before - 200, points(), 0);
        assertEquals(requestsBefore + 1, server.getStore().list("gift_requests").size());
        // Going back from the new record's detail must land on the exchange record list, where the
        // new request appears.
        host.back();
        host.waitForScreen(ExchangeRecordActivity.class, 10000);
        waitText("10元课程代金券");
    }

    /** The delivery address the user saved earlier, as the server holds it. */
    private void savedAddress() {
        // Adds the address only when user 1001 has none yet, so calls from several tests leave a
        // single record; the record is never removed.
        if (server.getStore().find("user_addresses", "user_id", "1001") == null) {
            JsonObject address = new JsonObject();
            address.addProperty("user_id", 1001);
            address.addProperty("name", "李明");
            address.addProperty("mobile", "13800000001");
            address.addProperty("areacode", "110101");
            address.addProperty("province", "北京市");
            address.addProperty("city", "北京市");
            address.addProperty("region", "东城区");
            address.addProperty("street", "景山前街4号");
            server.getStore().list("user_addresses").add(address);
        }
    }

    /** From the store list to the exchange screen of a physical gift. */
    private void openExchange(String gift) {
        savedAddress();
        openMe();
        tap("my_store_con");
        host.waitForScreen(StoreListActivity.class, 10000);
        waitText(gift);
        tap(gift);
        host.waitForScreen(StoreDetailActivity.class, 10000);
        tap("tv_apply");
        host.waitForScreen(ExchangeActivity.class, 10000);
        // The shown address joins province, city, region and street with no separator: 北京市 + 北京市 +
        // 东城区 + 景山前街4号.
        waitText("tv_address", "北京市北京市东城区景山前街4号");
    }

    @Test
    public void exchangePhysicalGiftToMyAddress() {
        openExchange("英语单词记忆卡片（一盒）");
        float before = points();
        tap("tv_apply");
        tap("确定");
        host.waitForScreen(ExchangeRecordDetailActivity.class, 10000);
        // The receiver line is name, mobile and the joined address, separated by two spaces each.
        waitText("tv_receive_info", "李明  13800000001  北京市北京市东城区景山前街4号");
        assertEquals(before - 300, points(), 0);
    }

    @Test
    public void giftBeyondMyPointsIsRefused() {
        // This gift is expected to cost more than the seeded balance, so the exchange must be
        // refused.
        openExchange("定制保温水杯");
        float before = points();
        tap("tv_apply");
        tap("确定");
        assertTrue(host.waitFor(() -> "积分不足".equals(host.lastToast()), 10000));
        // The short wait only confirms the app stayed on the exchange screen after the refusal
        // instead of moving on to a record.
        host.waitForScreen(ExchangeActivity.class, 1000);
        // An unchanged balance shows a refused exchange takes no points.
        assertEquals(before, points(), 0);
    }

    @Test
    public void exchangeRecords() {
        openMe();
        tap("my_store_con");
        host.waitForScreen(StoreListActivity.class, 10000);
        tap("tv_common_head_right");
        host.waitForScreen(ExchangeRecordActivity.class, 10000);
        waitText("5元课程代金券");
        tap("5元课程代金券");
        host.waitForScreen(ExchangeRecordDetailActivity.class, 10000);
        // These dates come from the seeded record, so the check holds only while the seed keeps
        // them.
        waitText("tv_pass_time", "通过时间：2025-03-02 09:00:00");
        waitText("tv_3", "代金券有效期2025-03-02-2025-04-01");
    }

    @Test
    public void unknownLearningCardIsRefused() {
        openMe();
        tap("my_card_con");
        host.waitForScreen(MyStudyCardActivity.class, 10000);
        waitText("您还没有使用学习卡兑换过词书");
        tap("exchange2");
        type("card_text", "WB2099999999");
        type("password", "123456");
        tap("right_btn");
        assertTrue(host.waitFor(() -> host.find("error") != null, 10000));
        // Zero cards for user 1001 shows the refused number created no card record.
        assertEquals(0, countCards());
    }

    /**
     * Counts only entries whose user_id is 1001; an entry without a user_id would make get return
     * null and throw.
     */
    private int countCards() {
        int n = 0;
        for (Object card : server.getStore().list("entity_cards")) {
            n += ((JsonObject) card).get("user_id").getAsInt() == 1001 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void pickWordBookForCard() {
        // Type 2 makes a word-book card; the finally block removes it even when a check fails, so
        // later tests see the seeded card list.
        JsonObject card = Paid.learningCard(server.getStore(), user(), 2, "WB2025000101");
        try {
            pickWordBook();
            // The card is the same object Paid put into entity_cards, so this reads the change the
            // server made in place; Paid created it with 0.
            assertEquals(501, card.get("card_item_id").getAsInt());
        } finally {
            Paid.undoLearningCard(server.getStore(), card);
        }
    }

    private void pickWordBook() {
        openMe();
        tap("my_card_con");
        host.waitForScreen(MyStudyCardActivity.class, 10000);
        waitText("卡号：WB2025000101");
        tap("check_book");
        host.waitForScreen(SelectBookCardActivity.class, 10000);
        waitText("小学");
        tap("小学");
        waitText("人教版");
        tap("人教版");
        tap("tv_confirm");
        waitText("人教版小学英语三年级上册");
        tap("tv_exchange");
        tap("tv_exchange");
        host.waitForScreen(EntityCardExchangeSuccessActivity.class, 10000);
        waitText("tv_name", "《人教版小学英语三年级上册》");
        // back on the card list, the card reads the book it picked
        host.back();
        host.waitForScreen(MyStudyCardActivity.class, 10000);
        // The row's text changes only once the server has tied the chosen book to the card, so
        // this check confirms the choice was saved.
        waitText("兑换词书：人教版小学英语三年级上册");
    }

    @Test
    public void pickPoemPackageForCard() {
        // Type 1 makes a poem-package card; like the word-book test, it is removed in finally.
        JsonObject card = Paid.learningCard(server.getStore(), user(), 1, "PM2025000207");
        try {
            pickPoemPackage();
            assertEquals(601, card.get("card_item_id").getAsInt());
        } finally {
            Paid.undoLearningCard(server.getStore(), card);
        }
    }

    private void pickPoemPackage() {
        openMe();
        tap("my_card_con");
        host.waitForScreen(MyStudyCardActivity.class, 10000);
        waitText("卡号：PM2025000207");
        tap("check_book");
        host.waitForScreen(SelectBookPoemActivity.class, 10000);
        // Unlike the word-book flow, the poem picker needs no grade or edition choice; the package
        // is offered directly.
        waitText("tv_name", "趣诗词·小学必背古诗");
        tap("tv_exchange");
        tap("tv_exchange");
        host.waitForScreen(EntityCardExchangeSuccessActivity.class, 10000);
        waitText("tv_name", "《趣诗词·小学必背古诗》");
    }

    @Test
    public void unknownStudyCardCodeIsRefused() {
        openMe();
        tap("tv_card");
        host.waitForScreen(MyStudyCardNewActivity.class, 10000);
        type("et_card_num", "VIP2025ABCDEF");
        tap("btn_conversion");
        assertTrue(host.waitFor(() -> "兑换码无效，请核对后重新输入".equals(host.lastToast()), 10000));
        host.waitForScreen(MyStudyCardNewActivity.class, 1000);
        // The member status keeps the seed's NORMAL, so a refused code changed nothing on the
        // server.
        assertEquals("NORMAL", user().getAsJsonObject("member").get("status").getAsString());
    }

    @Test
    public void viewMembership() {
        // The membership is set in the store before the screens open, so the app reads a valid
        // member; undoMember in finally puts the seed back.
        Paid.member(user());
        try {
            openMe();
            tap("tv_card");
            CheckStudyCardActivity screen = host.waitForScreen(CheckStudyCardActivity.class, 10000);
            WebView page = screen.findViewById(com.mirira.R.id.web_view);
            // The page URL must end with the start and end times that Paid.member set, joined by a
            // dash after '#'.
            assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("#2025-03-01 00:00:00-2026-02-28 23:59:59"));
            // The skip is called on the activity directly rather than by a tap; it must open the
            // memory tool home.
            screen.btnSkip("3");
            host.waitForScreen(MemoryToolIndexActivity.class, 10000);
        } finally {
            Paid.undoMember(user());
        }
    }

    /**
     * A membership that has ended (13800000006, who saw the word home's guide before): the word home tells of
     * it until confirmed, then no more; the study card tells its end date and leads to the code screen.
     */
    @Test
    public void expiredMembershipIsNoticed() {
        // The key is the app's version code followed by "index", written before sign-in so the
        // word home treats its guide as already seen.
        MMKV.defaultMMKV().encode(DeviceUtil.getVersionCode(RuntimeEnvironment.getApplication()) + "index", true);
        launchSignedIn("13800000006");
        tap("menu_word");
        host.waitForScreen(EngIndexActivity.class, 10000);
        waitText("tv_time", "您的会员已到期\n将为您切换至体验内容");
        tap("tv_i_know");
        // The notice counts as confirmed once no dialog is left showing.
        assertTrue(host.waitFor(() -> host.showingDialog() == null, 10000));
        host.back();
        tap("menu_word");
        host.waitForScreen(EngIndexActivity.class, 10000);
        waitText("tv_course_1");
        // On the second visit the word home loads its content and no dialog shows, which proves
        // the notice is shown only until it is confirmed.
        assertNull(host.showingDialog());
        host.back();
        tap("navigation_my");
        tap("tv_card");
        waitText("tv_time", "您的会员已于\n2026年08月31日到期");
        tap("tv_i_know");
        // On the study card, the same confirm button leads to the code entry screen.
        host.waitForScreen(MyStudyCardNewActivity.class, 10000);
    }
}
