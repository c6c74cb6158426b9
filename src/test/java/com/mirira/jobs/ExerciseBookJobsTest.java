package com.mirira.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirira.R;
import com.mirira.host.Store;
import com.mirira.ui.activity.EngIndexActivity;
import com.mirira.ui.activity.ExerciseActivity;
import com.mirira.ui.activity.ExerciseResultActivity;
import com.mirira.ui.activity.ExerciseTestResultActivity;
import com.mirira.ui.activity.SelectBookActivity;
import com.mirira.ui.activity.TestActivity;
import com.mirira.ui.activity.TestPrepareActivity;
import com.mirira.ui.activity.TestRankListActivity;
import com.mirira.ui.activity.WordBookActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The exercise book (单词 → 习题册) of the user's class: its tests and practices, a timed test
 * to its result and the class's rank list, a practice and the round that eliminates its wrong words.
 */
public class ExerciseBookJobsTest extends JobTest {

    private static final String PHONE = "13800000001";
    private static final int T = 10000;

    /** The exercise book's collections and the user's progress as seeded, put back before each test. */
    private static Map<String, JsonElement> seeded;

    private Store store() {
        return server.getStore();
    }

    private JsonObject user() {
        return store().user("mobile", PHONE);
    }

    @Before
    public void restoreExamData() {
        String[] names = {"exam_sheets", "exam_consolidates", "exam_reviews"};
        if (seeded == null) {
            seeded = new HashMap<>();
            for (String name : names) {
                seeded.put(name, store().list(name).deepCopy());
            }
            seeded.put("progress", user().get("current_user_progress").deepCopy());
        }
        for (String name : names) {
            JsonArray list = store().list(name);
            while (list.size() > 0) {
                list.remove(0);
            }
            list.addAll(seeded.get(name).getAsJsonArray().deepCopy());
        }
        user().add("current_user_progress", seeded.get("progress").deepCopy());
    }

    /** Signs in and opens 单词 → 习题册 from the home menu. */
    private void openWordBook() {
        MMKV.defaultMMKV().encode("CUSTOMER_SERVICE", "1");
        MMKV.defaultMMKV().encode(DeviceUtil.getVersionCode(RuntimeEnvironment.getApplication()) + "index", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        launchSignedIn(PHONE);
        host.tap("menu_word");
        host.waitForScreen(EngIndexActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("constraint_word_book") != null, T));
        host.tap("constraint_word_book");
        host.waitForScreen(WordBookActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("book_name") != null, T));
    }

    /**
     * Taps (a finger's touch: the options take touches only) the answer option that reads this text, once it
     * shows; until then no option shows its second line (the translation or the English word).
     */
    private void touchOption(String text) {
        assertTrue("no option " + text + " on " + host.describe(), host.waitFor(
                () -> host.find(text) != null && host.find(text).getId() == R.id.exam_text_word, T));
        assertNull(host.find("exam_text_symbol"));
        host.tap(text);
    }

    private JsonObject mySheet(int testId) {
        JsonObject mine = null;
        for (JsonElement e : store().list("exam_sheets")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("test_id").getAsInt() == testId && s.get("user_id").getAsInt() == 1001) {
                mine = s;
            }
        }
        return mine;
    }

    /** The list holds the current class's papers of the current book only, and follows a switch of book. */
    @Test
    public void listsTheClassPapersOfTheBook() {
        openWordBook();
        assertTrue(host.waitFor(() -> host.find("Unit 1 Fruit 单元测验") != null, T));
        assertTrue(host.find("Unit 2 Animals 练习") != null);
        assertEquals("练习", host.text("book_type"));
        assertNull(host.find("Unit 2 Numbers 单元测验"));
        assertNull(host.find("Unit 1 Colours 单元测验"));

        host.tap("切换教材");
        host.waitForScreen(SelectBookActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("人教版三年级下册") != null, T));
        host.tap("人教版三年级下册");
        host.waitForScreen(WordBookActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("Unit 1 Colours 单元测验") != null, T));
        assertNull(host.find("Unit 1 Fruit 单元测验"));
        assertEquals(302, user().getAsJsonObject("current_user_progress").get("book_id").getAsInt());
    }

    /**
     * A timed test of four questions (confirming none asks for an answer), one answered wrong, is
     * handed in; the result shows 75% and the wrong word, and the rank list places the user among the class.
     */
    @Test
    public void timedTestToResultAndRankList() {
        openWordBook();
        host.tap("Unit 1 Fruit 单元测验");
        host.waitForScreen(TestPrepareActivity.class, T);
        assertTrue(host.waitFor(() -> "共4题".equals(host.text("tv_question_count")), T));
        host.tap("tv_btn");
        host.waitForScreen(TestActivity.class, T);

        assertTrue(host.waitFor(() -> host.find("1/4题") != null, T));
        host.tap("exam_act_certain");
        assertEquals("请作答~", host.lastToast());
        String[][] answers = {{"1/4题", "苹果"}, {"2/4题", "apple"}, {"3/4题", "橙子"}, {"4/4题", "pear"}};
        for (String[] answer : answers) {
            assertTrue(host.waitFor(() -> host.find(answer[0]) != null, T));
            touchOption(answer[1]);
            host.tap("exam_act_certain");
        }
        host.waitForScreen(ExerciseTestResultActivity.class, T);
        assertTrue(host.waitFor(() -> "75%".equals(host.find("tv_right_rate") == null ? null : host.text("tv_right_rate")), T));
        assertTrue(host.find("banana") != null);
        assertEquals("消灭错词", host.text("tv_btn"));
        assertEquals("当前排名：2名", host.text("tv_rank_right"));
        assertEquals(75, mySheet(3201).get("right_rate").getAsInt());

        host.tap("tv_rank_right");
        host.waitForScreen(TestRankListActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("张小雨") != null && host.find("陈浩") != null, T));
        View mine = host.current().findViewById(R.id.cl_bottom);
        assertEquals("李明", ((TextView) mine.findViewById(R.id.rank_group_my)).getText().toString());
        assertEquals("75%", ((TextView) mine.findViewById(R.id.rank_right_my)).getText().toString());
    }

    /**
     * A practice of three words with one mistake ends on its result with that word; eliminating
     * it (answered right) clears it, and the practice's result then has no wrong word left.
     */
    @Test
    public void practiceThenEliminateWrongWords() {
        openWordBook();
        host.tap("Unit 2 Animals 练习");
        host.waitForScreen(ExerciseActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("1/3题") != null, T));
        touchOption("猫");
        assertTrue(host.find("exam_text_symbol") != null); // answered: the other options' English words
        assertTrue(host.waitFor(() -> host.find("2/3题") != null, T));
        touchOption("cat");
        assertTrue(host.waitFor(() -> "查看答案".equals(host.text("frag_chi_to_eng_dont_know")), T));
        host.idle(1200);
        touchOption("dog");
        assertTrue(host.waitFor(() -> host.find("3/3题") != null, T));
        touchOption("鸟");
        host.waitForScreen(ExerciseResultActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("dog") != null, T));
        assertTrue(host.find("错误单词 1个") != null);
        assertEquals("消灭错词", host.text("exercise_result_left"));

        host.tap("exercise_result_left");
        host.waitForScreen(ExerciseActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("1/1题") != null, T));
        touchOption("狗");
        host.waitForScreen(ExerciseResultActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("优秀喔，继续保持~") != null, T));
        assertEquals(1, mySheet(3202).getAsJsonArray("cleared").size());
    }
}
