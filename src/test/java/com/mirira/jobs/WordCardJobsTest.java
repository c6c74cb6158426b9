/*
 * Tests word study screens (word lists, collecting, pronunciation, search, word cards, Collins
 * entries, notes and likes) by driving the app and then reading the server's store. Before each
 * test, restoreWordData resets four word lists to a snapshot taken once, so changes made by one
 * test do not reach the next. openWordHome writes the flags and settings the word home needs,
 * signs in and opens it; openWordList and openOrangeCard build on it step by step. The helpers
 * collected and note look up the store records that taps are expected to create.
 */
package com.mirira.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirira.R;
import com.mirira.host.Store;
import com.mirira.ui.activity.CollinsWordDetailActivity;
import com.mirira.ui.activity.EditTextActivity;
import com.mirira.ui.activity.EngIndexActivity;
import com.mirira.ui.activity.MyNoteActivity;
import com.mirira.ui.activity.SearchActivity;
import com.mirira.ui.activity.WordListActivity;
import com.mirira.ui.activity.WordNewDetailActivity;
import com.mirira.ui.activity.WordNewDetailMoreActivity;
import com.mirira.ui.activity.WordTabsListActivity;
import com.tencent.mmkv.MMKV;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Word study: word lists, collecting, search, word cards, notes and likes. */
public class WordCardJobsTest extends JobTest {

    /**
     * Static, so it outlives the per-test instances JUnit creates; it is filled once, by the first
     * test that runs, from the store as it stands then.
     */
    private static Map<String, JsonArray> seeded;

    @Before
    public void restoreWordData() {
        String[] names = {"word_plans", "word_records", "word_collected", "word_notes"};
        if (seeded == null) {
            seeded = new HashMap<>();
            for (String name : names) {
                // deepCopy keeps the snapshot apart from the store's lists, so later test changes
                // cannot leak into it.
                seeded.put(name, store().list(name).deepCopy());
            }
        }
        for (String name : names) {
            JsonArray list = store().list(name);
            // Empties the very JsonArray the store holds instead of replacing it, so the server
            // sees the reset; removing index 0 until the size is 0 clears it in place.
            while (list.size() > 0) {
                list.remove(0);
            }
            // A fresh deep copy each time, so a test that changes the restored list leaves the
            // snapshot as it was.
            list.addAll(seeded.get(name).deepCopy());
        }
    }

    private Store store() {
        return server.getStore();
    }

    private void openWordHome() {
        // The setting is written on the stored user before sign-in, so it is in place when the app
        // loads the user.
        store().user("mobile", "13800000001").getAsJsonObject("setting").addProperty("skip_word_precourse", 1);
        MMKV.defaultMMKV().encode("CUSTOMER_SERVICE", "1");
        // Both keys are the current version code followed by a name, so they match this build;
        // each is set to true before the screens open.
        MMKV.defaultMMKV().encode(DeviceUtil.getVersionCode(RuntimeEnvironment.getApplication()) + "index", true);
        MMKV.defaultMMKV().encode(DeviceUtil.getVersionCode(RuntimeEnvironment.getApplication()) + "wordDetail", true);
        launchSignedIn("13800000001");
        // The word home is started from whatever screen sign-in left current, and the wait for
        // tv_word_list confirms its content has loaded.
        host.start(new Intent(host.current(), EngIndexActivity.class));
        host.waitForScreen(EngIndexActivity.class, 10000);
        assertTrue(host.waitFor(() -> host.find("tv_word_list") != null, 10000));
    }

    private void openWordList() {
        openWordHome();
        host.tap("tv_word_list");
        host.waitForScreen(WordListActivity.class, 10000);
        assertTrue(host.waitFor(() -> host.find("banana") != null, 10000));
    }

    /** Taps a view of the list row that shows the word. */
    private void tapInRow(String word, int id) {
        // Finds the view that shows the word and assumes its direct parent is the row, then clicks
        // a child of that row by id.
        View row = (View) host.find(word).getParent();
        row.findViewById(id).performClick();
        host.idle(0);
    }

    /**
     * A linear scan of word_collected for a record with both user_id 1001 and the given node id.
     */
    private boolean collected(int nodeId) {
        for (JsonElement e : store().list("word_collected")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_id").getAsInt() == 1001 && c.get("node_id").getAsInt() == nodeId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first note with exactly this content, or null; a note with no content field
     * would make get return null and throw.
     */
    private JsonObject note(String content) {
        for (JsonElement e : store().list("word_notes")) {
            if (content.equals(e.getAsJsonObject().get("content").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void browseWordLists() {
        openWordList();
        assertTrue(host.find("apple") != null);
        assertTrue(host.find("pear") == null); // mastered, not in the learned list
        host.tap("rbtn_collected");
        assertTrue(host.waitFor(() -> host.find("banana") == null && host.find("orange") != null, 10000));
        host.tap("rbtn_knowed");
        assertTrue(host.waitFor(() -> host.find("pear") != null, 10000));
    }

    /** Adds the words of the rows shown in the playing colour. */
    private void playingWords(View view, Set<String> words) {
        // Walks the whole view tree recursively and collects the text of each tv_word view drawn
        // in color_ff8c00; it casts any view with that id to TextView.
        if (view.getId() == R.id.tv_word && ((TextView) view).getCurrentTextColor()
                == ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.color_ff8c00)) {
            words.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                playingWords(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }

    @Test
    public void playWordListInTurn() {
        openWordList();
        playsTwoWordsInTurn();
    }

    /** Taps the list's play control: each word's pronunciation plays to its end and the next row's word plays. */
    private void playsTwoWordsInTurn() {
        host.tap("constraint_play");
        Set<String> played = new HashSet<>();
        // The set is kept across polls, so two different words highlighted at different moments
        // both count, while one word seen many times counts once.
        assertTrue(host.waitFor(() -> {
            playingWords(host.current().getWindow().getDecorView(), played);
            return played.size() >= 2;
        }, 10000));
    }

    @Test
    public void collectWordFromList() {
        openWordList();
        tapInRow("apple", R.id.tv_collect);
        // Waits until user 1001 has a collected record for node 5001, which the tap in apple's row
        // is expected to create.
        assertTrue(host.waitFor(() -> collected(5001), 10000));
        host.tap("rbtn_collected");
        assertTrue(host.waitFor(() -> host.find("apple") != null, 10000));
    }

    @Test
    public void practisePronunciationFromList() {
        openWordList();
        host.tap("tv_voice");
        waitText("tv_word", "apple");
        host.tap("iv_record");
        waitText("tv_record_notice", "点击按钮，结束发音");
        host.tap("iv_record");
        // the recording is evaluated (5 of 5 is 100) and the band shown
        waitText("tv_score", "Perfect!");
        waitText("tv_record_notice", "点击按钮，重新发音");
        // iv_right moves the practice on to the next word of the list, banana.
        host.tap("iv_right");
        waitText("tv_word", "banana");
    }

    @Test
    public void searchWordAndOpenCard() {
        openWordHome();
        host.tap("tv_common_head_right");
        host.waitForScreen(SearchActivity.class, 10000);
        host.type("et_content", "ban");
        assertTrue(host.waitFor(() -> host.find("banana") != null, 10000));
        host.tap("banana");
        host.waitForScreen(WordNewDetailActivity.class, 10000);
        assertTrue(host.waitFor(() -> host.find("香蕉") != null, 10000));
    }

    @Test
    public void outOfBookCardLinksRelatedWords() {
        openWordHome();
        host.tap("tv_common_head_right");
        host.waitForScreen(SearchActivity.class, 10000);
        host.type("et_content", "blac");
        assertTrue(host.waitFor(() -> host.find("black") != null, 10000));
        host.tap("black"); // a word of a book not in the plan: the card's sections open out
        host.waitForScreen(WordNewDetailActivity.class, 10000);
        assertTrue(host.waitFor(() -> host.find("黑色") != null, 10000));
        assertTrue(host.reach("The opposite of black is ___.") != null); // check point
        assertTrue(host.reach("black tea") != null); // usage
        host.tap("white"); // the antonym row
        host.waitForScreen(CollinsWordDetailActivity.class, 10000);
        assertTrue(host.waitFor(() -> host.find("1.白色") != null, 10000));
    }

    /** Word list → learned tab (it opens on it; its rows include a date header) → orange's card. */
    private void openOrangeCard() {
        openWordList();
        // The tv_method view of orange's row opens that word's card.
        tapInRow("orange", R.id.tv_method);
        host.waitForScreen(WordNewDetailActivity.class, 10000);
        assertTrue(host.waitFor(() -> host.find("橙子") != null, 10000));
    }

    @Test
    public void readWordCard() {
        openOrangeCard();
        assertEquals("orange", host.text("word_name"));
        assertTrue(host.waitFor(() -> host.find("or + ange：橙子是橙色的") != null, 10000)); // its memory clue
        assertTrue(host.reach("例句：This orange is sweet.") != null);
        host.tap("extends_more"); // 更多: usage and word forms
        host.waitForScreen(WordNewDetailMoreActivity.class, 10000);
        assertTrue(host.waitFor(() -> host.find("orange juice") != null && host.find("oranges") != null, 10000));
    }

    @Test
    public void collinsLookup() {
        openWordList();
        tapInRow("apple", R.id.tv_method);
        host.waitForScreen(WordNewDetailActivity.class, 10000);
        // The card's 更多 control may not be on screen yet, so the test waits until it can be
        // reached before tapping.
        assertTrue(host.waitFor(() -> host.reach("extends_more") != null, 10000));
        host.tap("extends_more");
        host.waitForScreen(WordNewDetailMoreActivity.class, 10000);
        assertTrue(host.waitFor(() -> host.find("apples") != null, 10000));
        host.tap("apples"); // the plural, which Collins has
        host.waitForScreen(CollinsWordDetailActivity.class, 10000);
        assertTrue(host.waitFor(() -> host.find("1.苹果") != null, 10000));
        assertEquals("apples", host.text("word_name"));
        // A non-null drawable shows the Collins image was set on the entry.
        assertNotNull(((ImageView) host.find("collins_img")).getDrawable());
        host.tap("collins_img"); // the entry links to the word's card
        host.waitForScreen(WordNewDetailActivity.class, 10000);
        assertTrue(host.waitFor(() -> host.find("苹果") != null, 10000));
    }

    @Test
    public void collinsPageLeftBeforeItsEntryCame() {
        openWordHome();
        // Opens the Collins screen directly with two words, one page each, in list order, with
        // apples first.
        CollinsWordDetailActivity.start(host.current(), new ArrayList<>(Arrays.asList("apples", "white")));
        host.waitForScreen(CollinsWordDetailActivity.class, 10000);
        assertTrue(host.waitFor(() -> host.find("1.苹果") != null, 10000));
        ViewPager pager = ((UltraViewPager) host.find("word_banner_view")).getViewPager();
        pager.setCurrentItem(1); // white's entry is asked for
        pager.setCurrentItem(0); // and the first page is back before it comes
        // Waits long enough for white's late answer to arrive, so the next checks see where it
        // landed.
        host.idle(2000);
        assertNotNull(host.find("1.苹果"));
        // White's entry must not show on apples' page, even though its answer came while that page
        // was current.
        assertNull(host.find("1.白色"));
        pager.setCurrentItem(1); // white's page holds its own entry
        assertTrue(host.waitFor(() -> host.find("1.白色") != null, 10000));
    }

    @Test
    public void postMemoryTip() {
        openOrangeCard();
        host.tap("create_note");
        host.waitForScreen(EditTextActivity.class, 10000);
        host.type("edit", "orange 的 o 像一个橙子");
        host.tap("tv_common_head_right");
        assertTrue(host.waitFor(() -> note("orange 的 o 像一个橙子") != null, 10000));
        // The saved note must point at orange's card (node 5003) and carry user 1001 as its
        // author.
        assertEquals(5003, note("orange 的 o 像一个橙子").get("node_id").getAsInt());
        assertEquals(1001, note("orange 的 o 像一个橙子").get("author_id").getAsInt());
    }

    @Test
    public void likeClassmateTip() {
        openWordHome();
        host.tap("tv_common_head_right");
        host.waitForScreen(SearchActivity.class, 10000);
        host.type("et_content", "banan");
        assertTrue(host.waitFor(() -> host.find("banana") != null, 10000));
        host.tap("banana");
        host.waitForScreen(WordNewDetailActivity.class, 10000);
        assertTrue(host.waitFor(() -> host.find("香蕉") != null, 10000));
        // The classmates' menu is opened only when the like control cannot be reached, so a menu
        // that is already open is left as it is.
        if (host.reach("note_like") == null) {
            host.tap("classmate_memory_menu");
        }
        host.tap("note_like");
        // The note's thumbs list is expected to grow to two, with user 1001 appended after the one
        // already there.
        assertTrue(host.waitFor(() -> note("banana 里有三个 a，像三根香蕉").getAsJsonArray("thumbs").size() == 2, 10000));
        assertEquals(1001, note("banana 里有三个 a，像三根香蕉").getAsJsonArray("thumbs").get(1).getAsInt());
    }

    @Test
    public void reviewMyNotes() {
        openWordHome();
        host.start(new Intent(host.current(), MyNoteActivity.class));
        host.waitForScreen(MyNoteActivity.class, 10000);
        assertTrue(host.waitFor(() -> host.find("orange：橙色的橙子") != null, 10000));
        host.tap("orange：橙色的橙子");
        host.waitForScreen(WordNewDetailActivity.class, 10000);
        assertTrue(host.waitFor(() -> host.find("橙子") != null, 10000));
    }

    /** On a textbook's 计划 tab its unlearned words play in turn; then the textbook's units are listed. */
    @Test
    public void playPlanTabAndBrowseTextbookUnits() {
        // Clears is_current on every existing plan, so the plan added below is the only current
        // one.
        for (JsonElement e : store().list("word_plans")) {
            e.getAsJsonObject().addProperty("is_current", 0);
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("user_id", 1001);
        plan.addProperty("plan_id", 9002);
        plan.addProperty("book_id", 302);
        plan.addProperty("plan_number", 4);
        plan.addProperty("plan_type", 1);
        // The plan begins today, written as an ISO date such as 2025-03-01.
        plan.addProperty("begin_at", java.time.LocalDate.now().toString());
        plan.addProperty("is_current", 1);
        plan.addProperty("review_times", 1);
        plan.addProperty("preschool_review_id", -1);
        store().list("word_plans").add(plan);
        openWordHome();
        host.tap("tv_word_list");
        // With this plan current, the word list button opens the tabbed list screen instead of
        // WordListActivity.
        host.waitForScreen(WordTabsListActivity.class, 10000);
        host.tap("rbtn_unlearned");
        playsTwoWordsInTurn();
        host.tap("tab_teach");
        // Both unit titles must show on the textbook tab, not just the first.
        assertTrue(host.waitFor(() -> host.find("Unit 1 Colours") != null && host.find("Unit 2 Numbers") != null, 10000));
    }
}
