package com.mirira.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirafen.lib_base.utils.DeviceUtil;
import com.mirafen.lib_common_ui.view.ExamToCSelectTextView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.host.Store;
import com.mirira.host.WeChat;
import com.mirira.ui.activity.CalendarActivity;
import com.mirira.ui.activity.EngIndexActivity;
import com.mirira.ui.activity.ExerciseToCActivity;
import com.mirira.ui.activity.ExerciseToCReportActivity;
import com.mirira.ui.activity.LeanFantasticActivity;
import com.mirira.ui.activity.RemoveMasterWordActivity;
import com.mirira.ui.activity.ShareActivity;
import com.mirira.ui.activity.SpecialExerciseActivity;
import com.mirira.ui.activity.WordNewDetailActivity;
import com.mirira.ui.activity.MyPlanActivity;
import com.mirira.ui.activity.SwitchBookNewActivity;
import com.tencent.mmkv.MMKV;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Word study: the dashboard, guide courses, books and plans. */
public class WordStudyJobsTest extends JobTest {

    private static final String PHONE = "13800000001";

    /** The word-study collections as seeded, put back before each test (tests share one stand-in). */
    private static Map<String, JsonArray> seeded;

    @Before
    public void restoreWordData() {
        String[] names = {"word_plans", "word_records", "word_collected", "word_notes", "word_sessions"};
        if (seeded == null) {
            seeded = new HashMap<>();
            for (String name : names) {
                seeded.put(name, store().list(name).deepCopy());
            }
        }
        for (String name : names) {
            JsonArray list = store().list(name);
            while (list.size() > 0) {
                list.remove(0);
            }
            list.addAll(seeded.get(name).deepCopy());
        }
    }

    private Store store() {
        return server.getStore();
    }

    private JsonObject user() {
        return store().user("mobile", PHONE);
    }

    private JsonObject currentPlan() {
        for (JsonElement e : store().list("word_plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (plan.get("user_id").getAsInt() == 1001 && plan.get("is_current").getAsInt() == 1) {
                return plan;
            }
        }
        return null;
    }

    /** Signs in, tap "word" on the home menu; with the guide courses skipped earlier when asked. */
    private EngIndexActivity openWordHome(boolean guideSkipped) {
        user().getAsJsonObject("setting").addProperty("skip_word_precourse", guideSkipped ? 1 : 0);
        MMKV.defaultMMKV().encode("CUSTOMER_SERVICE", "1");
        MMKV.defaultMMKV().encode(DeviceUtil.getVersionCode(RuntimeEnvironment.getApplication()) + "index", true);
        MMKV.defaultMMKV().encode(DeviceUtil.getVersionCode(RuntimeEnvironment.getApplication()) + "wordDetail", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        launchSignedIn(PHONE);
        host.start(new Intent(host.current(), EngIndexActivity.class));
        EngIndexActivity home = host.waitForScreen(EngIndexActivity.class, 10000);
        host.waitFor(() -> host.find("tv_book_name") != null || host.find("tv_skip_go") != null, 10000);
        return home;
    }

    @Test
    public void dashboardShowsPlanAndProgress() {
        openWordHome(true);
        shown(() -> "人教版三年级上册".equals(host.text("tv_book_name")));
        assertEquals("4", host.text("tv_today_num"));
        assertEquals("4", host.text("tv_word_learned"));
        assertEquals("/12", host.text("tv_word_total"));
        assertEquals("开始学习 GO", host.text("tv_start_study"));
    }

    @Test
    public void skipGuideCourses() {
        openWordHome(false);
        shown(() -> host.find("单词记忆法入门") != null);
        host.tap("tv_skip_go");
        shown(() -> host.find("tv_start_study") != null);
        assertEquals(1, user().getAsJsonObject("setting").get("skip_word_precourse").getAsInt());
    }

    @Test
    public void switchBookAndApplyPlan() {
        openWordHome(true);
        host.tap("tv_switch_book");
        host.waitForScreen(SwitchBookNewActivity.class, 10000);
        shown(() -> host.find("人教版三年级下册") != null);
        host.tap("人教版三年级下册");
        host.tap("change");
        host.waitForScreen(MyPlanActivity.class, 10000);
        shown(() -> "人教版三年级下册".equals(host.text("tv_book_name")));
        host.tap("tv_review_plan");
        host.waitForScreen(EngIndexActivity.class, 10000);
        shown(() -> "人教版三年级下册".equals(host.text("tv_book_name")));
        assertEquals(302, currentPlan().get("book_id").getAsInt());
    }

    @Test
    public void switchBookFromPracticeOfClassPlan() {
        openWordHomeOfClassPlan();
        host.tap("constraint_special_exercise");
        host.waitForScreen(SpecialExerciseActivity.class, 10000);
        shown(() -> host.find("人教版七年级上册") != null);
        assertEquals(List.of(), thrownDuring(() -> {
            host.tap("切换");
            host.waitForScreen(SwitchBookNewActivity.class, 10000);
            host.idle(1000);
        }));
    }

    @Test
    public void setWordsPerDay() {
        openWordHome(true);
        host.tap("tv_play_set");
        MyPlanActivity plan = host.waitForScreen(MyPlanActivity.class, 10000);
        WheelView words = plan.findViewById(R.id.wheel_view_num);
        WheelView days = plan.findViewById(R.id.wheel_view_day);
        // steps 2,3,4,6,8,10,12 words a day; the plan began yesterday and 8 of its 12 words are left:
        // 5,4,3,3,2,2,2 days from its start
        shown(() -> words.getCurrentItem() == 2 && days.getCurrentItem() == 2);
        String start = host.text("tv_date_start");
        turn(words, 6); // the user turns the word wheel to 12 a day
        assertEquals(3, days.getCurrentItem());
        assertEquals(start, host.text("tv_date_start"));
        // the words left take today: 完成 is today, the plan's second day
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
        assertEquals(LocalDate.parse(start).plusDays(1).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")), today);
        assertEquals(today, host.text("tv_date_complete"));
        host.tap("tv_review_plan");
        host.waitForScreen(EngIndexActivity.class, 10000);
        shown(() -> "12".equals(host.text("tv_today_num")));
        assertEquals(12, currentPlan().get("plan_number").getAsInt());
        // reopened, the plan shows the same 完成
        host.tap("tv_play_set");
        host.waitForScreen(MyPlanActivity.class, 10000);
        shown(() -> host.find("tv_date_complete") != null && LocalDate.now().toString().equals(host.text("tv_date_complete")));
    }

    /** Turns the wheel to the item and lets it come to rest there, as a drag does (the listener is told). */
    private static void turn(WheelView wheel, int item) {
        wheel.setCurrentItem(item);
        try {
            Field listener = WheelView.class.getDeclaredField("onItemSelectedListener");
            listener.setAccessible(true);
            ((OnItemSelectedListener) listener.get(wheel)).onItemSelected(item);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void resetPlan() {
        openWordHome(true);
        host.tap("tv_play_set");
        host.waitForScreen(MyPlanActivity.class, 10000);
        // the plan has loaded when its book's title shows
        shown(() -> host.find("tv_book_name") != null && !host.text("tv_book_name").isEmpty());
        host.tap("tv_reset_plan");
        host.tap("确定");
        shown(() -> "0".equals(host.text("tv_review_num")));
        assertEquals(0, records(1001).size());
    }

    @Test
    public void turnReminderOn() {
        openWordHome(true);
        host.tap("tv_play_set");
        host.waitForScreen(MyPlanActivity.class, 10000);
        host.waitFor(() -> host.find("iv_switch") != null, 10000);
        host.tap("iv_switch");
        // the app stores the setting once the server has taken it
        shown(() -> QjyApp.getSetting().enable_word_prompt == 1);
        assertEquals(1, user().getAsJsonObject("setting").get("enable_word_prompt").getAsInt());
    }

    private List<JsonObject> records(int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store().list("word_records")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == userId) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject record(int nodeId) {
        for (JsonObject r : records(1001)) {
            if (r.get("node_id").getAsInt() == nodeId) {
                return r;
            }
        }
        return null;
    }

    /** Home → "开始学习" → the new words (grape, peach, cat, dog) → their cards → the exercise. */
    private void startTodaysGroup() {
        openWordHome(true);
        host.tap("tv_start_study");
        host.waitForScreen(RemoveMasterWordActivity.class, 10000);
        shown(() -> host.find("grape") != null && host.find("dog") != null);
        host.tap("tv_go_on");
        host.waitForScreen(WordNewDetailActivity.class, 10000);
        for (String word : new String[]{"葡萄", "桃子", "猫", "狗"}) {
            shown(() -> host.find(word) != null);
            host.idle(1100); // taps closer than a second apart count as one
            host.tap(word.equals("狗") ? "finish_word" : "next_word");
        }
        host.waitForScreen(ExerciseToCActivity.class, 10000);
    }

    /** Touches an answer option (the options take touches, not clicks) by its text. */
    private void touchOption(String text) {
        View view = host.find(text);
        while (!(view.getParent() instanceof ExamToCSelectTextView)) {
            view = (View) view.getParent();
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        host.idle(0);
    }

    private JsonObject wordNode(String field, String value) {
        return store().find("word_nodes", field, value);
    }

    /** The letter boxes of the full-spelling grid showing the letter and not yet ticked. */
    private CheckBox freeLetter(View view, String letter) {
        if (view instanceof CheckBox && letter.contentEquals(((CheckBox) view).getText()) && !((CheckBox) view).isChecked()) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = freeLetter(((ViewGroup) view).getChildAt(i), letter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The session the app made last (study round, review, placement test or practice); null before the first. */
    private JsonObject lastSession() {
        JsonArray sessions = store().list("word_sessions");
        return sessions.size() == 0 ? null : sessions.get(sessions.size() - 1).getAsJsonObject();
    }

    /** The question on screen: the last session's next unanswered one, once the app has asked the stand-in for it. */
    private JsonObject questionOnScreen() {
        assertTrue(host.waitFor(() -> lastSession() != null
                && lastSession().getAsJsonArray("questions").size() > answers().size(), 10000));
        return lastSession().getAsJsonArray("questions").get(answers().size()).getAsJsonObject();
    }

    /** Answers the question on screen rightly (the session's next unanswered one); returns its type. */
    private int answerRightly() {
        JsonObject question = questionOnScreen();
        JsonObject node = wordNode("id", question.get("node_id").getAsString());
        String word = node.get("entry_text").getAsString();
        int type = question.get("question_type").getAsInt();
        if (type == 1 || type == 2) {
            // the options show their own text only; the others' second lines once answered (with tips on)
            String option = type == 1 ? node.get("definition").getAsString() : word;
            shown(() -> host.find(word) != null && host.find(node.get("definition").getAsString()) != null);
            assertNull(host.find("exam_text_symbol"));
            touchOption(option);
            assertTrue(!((ExerciseToCActivity) host.current()).isShowTip() || host.find("exam_text_symbol") != null);
        } else if (type == 3) {
            shown(() -> host.find("不填") != null && host.find(node.get("definition").getAsString()) != null);
            touchOption(word.substring(word.length() / 2, word.length() / 2 + 1));
        } else if (type == 4) {
            shown(() -> host.find("item_full_spell_letter") != null && host.find(node.get("definition").getAsString()) != null);
            for (char c : word.toCharArray()) {
                freeLetter(host.current().getWindow().getDecorView(), String.valueOf(c)).performClick();
                host.idle(0);
            }
        } else {
            shown(() -> host.find(word) != null);
            touchOption(word);
        }
        return type;
    }

    /** Answers every question until the round's finish page (or the placement report). */
    private void answerRound(Class<?> end) {
        while (!end.isInstance(host.current())) {
            int answered = answers().size();
            answerRightly();
            host.waitFor(() -> answers().size() > answered, 10000);
            host.waitFor(() -> end.isInstance(host.current()) || host.find("tv_collection") != null, 10000);
            host.idle(900); // the next question shows 800 ms after the answer
        }
    }

    private JsonArray answers() {
        return lastSession() == null ? new JsonArray() : lastSession().getAsJsonArray("answers");
    }

    @Test
    public void learnTodaysGroup() {
        startTodaysGroup();
        // grape: English → Chinese; peach: Chinese → English; cat: spelling choice; dog: full spelling
        answerRound(LeanFantasticActivity.class);
        shown(() -> host.find("tv_share") != null);
        for (int node = 5005; node <= 5008; node++) {
            assertEquals(LocalDate.now().toString(), record(node).get("date").getAsString());
            assertEquals(0, record(node).get("wrong_num").getAsInt());
        }
        for (int i = 0; i < 4; i++) {
            JsonObject answer = answers().get(i).getAsJsonObject();
            assertEquals(i + 1, answer.get("question_type").getAsInt());
            assertEquals(1, answer.get("is_correct").getAsInt());
        }
        host.back();
        host.waitForScreen(EngIndexActivity.class, 10000);
        shown(() -> "8".equals(host.text("tv_word_learned")));
    }

    @Test
    public void markKnownWordsMastered() {
        openWordHome(true);
        host.tap("tv_start_study");
        host.waitForScreen(RemoveMasterWordActivity.class, 10000);
        shown(() -> host.find("peach") != null);
        host.tap("peach");
        host.tap("tv_go_on");
        host.waitForScreen(WordNewDetailActivity.class, 10000);
        assertEquals("mastered", record(5006).get("state").getAsString());
        shown(() -> host.find("葡萄") != null);
        host.idle(1100);
        host.tap("next_word");
        shown(() -> host.find("猫") != null); // peach is left out
    }

    @Test
    public void wrongChoiceShowsCardAndCountsWrong() {
        startTodaysGroup();
        shown(() -> host.find("苹果") != null);
        touchOption("苹果");
        host.waitForScreen(WordNewDetailActivity.class, 10000);
        shown(() -> host.find("葡萄") != null);
        host.tap("close");
        host.waitForScreen(ExerciseToCActivity.class, 10000);
        touchOption("葡萄");
        shown(() -> answers().size() == 1);
        assertEquals(0, answers().get(0).getAsJsonObject().get("is_correct").getAsInt());
        assertEquals(1, record(5005).get("wrong_num").getAsInt());
    }

    @Test
    public void reviewRound() {
        for (int node = 5005; node <= 5012; node++) {
            JsonObject r = new JsonObject();
            r.addProperty("user_id", 1001);
            r.addProperty("node_id", node);
            r.addProperty("state", "learned");
            r.addProperty("date", LocalDate.now().minusDays(1).toString());
            r.addProperty("wrong_num", 0);
            store().list("word_records").add(r);
        }
        openWordHome(true);
        shown(() -> "开启第1轮复习".equals(host.text("tv_start_study")));
        host.tap("tv_start_study");
        host.waitForScreen(ExerciseToCActivity.class, 10000);
        answerRound(LeanFantasticActivity.class);
        assertEquals(2, currentPlan().get("review_times").getAsInt());
        assertEquals(12, answers().size());
        // no poll timer of the round's two batches outlives its screen (one would throw within its 5 s)
        assertEquals(List.of(), thrownDuring(() -> host.idle(5500)));
    }

    @Test
    public void skipPlacementTest() {
        currentPlan().addProperty("preschool_review_id", 0);
        openWordHome(true);
        host.tap("tv_start_study");
        shown(() -> host.find("iv_close") != null);
        assertEquals("暂时跳过", host.text("iv_close"));
        host.tap("iv_close");
        host.waitForScreen(RemoveMasterWordActivity.class, 10000);
        assertEquals(-1, currentPlan().get("preschool_review_id").getAsInt());
    }

    @Test
    public void placementTestAndReport() {
        currentPlan().addProperty("preschool_review_id", 0);
        openWordHome(true);
        host.tap("tv_start_study");
        shown(() -> host.find("开始测评") != null);
        assertNotNull(((View) host.find("tv_content").getParent()).getBackground()); // not read over the home page
        host.tap("开始测评");
        host.waitForScreen(ExerciseToCActivity.class, 10000);
        answerRound(ExerciseToCReportActivity.class);
        assertEquals(5, answers().size());
        assertEquals(-1, currentPlan().get("preschool_review_id").getAsInt());
        shown(() -> host.find("正确率：100%") != null);
    }

    @Test
    public void targetedPracticeOnLearnedWords() {
        openWordHome(true);
        host.tap("constraint_special_exercise");
        host.waitForScreen(SpecialExerciseActivity.class, 10000);
        shown(() -> host.find("人教版三年级上册") != null); // the plan has loaded
        host.tap("英译中");
        host.tap("已学单词");
        host.waitForScreen(ExerciseToCActivity.class, 10000);
        answerRightly();
        shown(() -> answers().size() == 1);
        JsonArray sessions = store().list("word_sessions");
        assertEquals("[5001,5002,5003]", sessions.get(sessions.size() - 1).getAsJsonObject().get("nodes").toString());
        assertEquals(1, answers().get(0).getAsJsonObject().get("is_correct").getAsInt());
    }

    @Test
    public void listenThroughLearnedWords() {
        openWordHome(true);
        host.tap("constraint_special_exercise");
        host.waitForScreen(SpecialExerciseActivity.class, 10000);
        assertTrue(host.waitFor(() -> host.find("人教版三年级上册") != null, 10000)); // the plan has loaded
        host.tap("单词听写");
        host.tap("已学单词");
        host.waitForScreen(ExerciseToCActivity.class, 10000);
        // the button shows from the start; tapped, it shows play and the word stays, nothing submitted, until tapped again
        host.tap("iv_button_play");
        assertEquals(R.mipmap.icon_word_listening_play, shadowOf(((ImageView) host.find("iv_button_play")).getDrawable()).getCreatedFromResId());
        int answered = answers().size();
        String word = host.text("tv_word");
        host.idle(8000);
        assertEquals(answered, answers().size());
        assertEquals(word, host.text("tv_word"));
        host.tap("iv_button_play");
        // each word's split and whole-word audio play to their end, then the word is submitted as heard
        assertTrue(host.waitFor(() -> answers().size() == 3, 30000)); // the three learned words
        for (int i = 0; i < 2; i++) {
            assertEquals(9, answers().get(i).getAsJsonObject().get("question_type").getAsInt());
            assertEquals(1, answers().get(i).getAsJsonObject().get("is_correct").getAsInt());
        }
    }

    @Test
    public void studyCalendar() {
        openWordHome(true);
        host.tap("tv_calendar");
        host.waitForScreen(CalendarActivity.class, 10000);
        shown(() -> host.find("tv_plan_status") != null && "学习计划未完成".equals(host.text("tv_plan_status")));
        // the month's totals come in their own answer
        shown(() -> host.find("tv_total_checked") != null && "1".equals(host.text("tv_total_checked")));
    }

    @Test
    public void shareStudyProgress() {
        openWordHome(true);
        host.tap("tv_share");
        host.waitForScreen(ShareActivity.class, 10000);
        shown(() -> host.find("李明") != null);
        assertEquals("2", host.text("tv_total_day")); // the plan began yesterday
        host.tap("tv_share");
        shown(() -> host.find("朋友圈") != null);
        host.tap("朋友圈");
        // the page is drawn to a picture, then shared: no WeChat here, so the app's own toast ends it
        java.io.File[] pictures = new java.io.File(host.current().getExternalCacheDir(), "share_pic").listFiles();
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].length() > 0);
        shown(() -> "您还未安装微信客户端".equals(host.lastToast()));
        // the day's first share earns points
        shown(() -> host.find("5个金币") != null);
        // with WeChat on the device and nobody signed in, the user cancels the share: no 分享成功
        WeChat.on(store());
        host.back();
        host.tap("tv_share");
        shown(() -> host.find("朋友圈") != null);
        host.tap("朋友圈");
        host.idle(2000);
        assertEquals("您还未安装微信客户端", host.lastToast());
        // signed in, the share goes out and WeChat's answer is shown
        WeChat.on(store()).signIn("oP5k8LiMing0001");
        host.tap("tv_share");
        shown(() -> host.find("朋友圈") != null);
        host.tap("朋友圈");
        shown(() -> "分享成功".equals(host.lastToast()));
    }

    /** Home → 专项练习 → the question type → the word list: the exercise on that list's words. */
    private void startPractice(String book, String type, String list) {
        MMKV.defaultMMKV().encode(DeviceUtil.getVersionCode(RuntimeEnvironment.getApplication()) + "phonics", true);
        host.tap("constraint_special_exercise");
        host.waitForScreen(SpecialExerciseActivity.class, 10000);
        shown(() -> host.find(book) != null); // the plan has loaded
        host.tap(type);
        host.tap(list);
        host.waitForScreen(ExerciseToCActivity.class, 10000);
    }

    /** A wrong option opens the word's card; closed, the right one is taken (is_correct 0). */
    private void answerWrongThenRight(String wrong, String right) {
        touchOption(wrong);
        host.waitForScreen(WordNewDetailActivity.class, 10000);
        host.tap("close");
        host.waitForScreen(ExerciseToCActivity.class, 10000);
        int answered = answers().size();
        touchOption(right);
        shown(() -> answers().size() > answered);
    }

    private JsonObject answer(int i) {
        return answers().get(i).getAsJsonObject();
    }

    @Test
    public void listeningChoice() {
        openWordHome(true);
        startPractice("人教版三年级上册", "听音选词", "已学单词");
        // apple, banana, orange; the options are words
        assertEquals(5, questionOnScreen().get("question_type").getAsInt());
        shown(() -> host.find("apple") != null && host.find("pear") != null);
        answerWrongThenRight("pear", "apple");
        host.idle(900); // the next question shows 800 ms after the answer
        answerRightly();
        shown(() -> answers().size() == 2);
        assertEquals(0, answer(0).get("is_correct").getAsInt());
        assertEquals(1, answer(1).get("is_correct").getAsInt());
        assertEquals(5, answer(1).get("question_type").getAsInt());
        assertEquals(1, record(5001).get("wrong_num").getAsInt());
    }

    /** Records the word on screen (the microphone, then again to stop) and submits the score. */
    private void readAloudAndSubmit() {
        shown(() -> host.find("iv_record") != null);
        // a tap while the word's own sound plays is refused and changes nothing: the user taps again
        shown(() -> {
            host.tap("iv_record");
            long tapped = SystemClock.uptimeMillis();
            host.waitFor(() -> SystemClock.uptimeMillis() - tapped > 300, 10000); // an accepted tap records 300 ms later
            return host.find("点击按钮，结束录音") != null;
        });
        host.idle(250); // the app takes a second tap within 200 ms of the first as a slip, not a stop
        host.tap("iv_record");
        shown(() -> host.find("tv_voice_mine") != null && host.find("tv_voice_mine").isEnabled());
        int answered = answers().size();
        host.tap("tv_voice");
        shown(() -> answers().size() > answered);
    }

    /** The tip (the word's card) is looked at before reading: the answer counts as wrong. */
    private void readAloudAfterTip() {
        // the app takes the tip only once the word's own sound has played
        shown(() -> {
            if (host.find("tv_tip") != null) {
                host.tap("tv_tip");
            }
            return host.current() instanceof WordNewDetailActivity;
        });
        host.tap("close");
        host.waitForScreen(ExerciseToCActivity.class, 10000);
        readAloudAndSubmit();
    }

    @Test
    public void phonicsReadAloud() {
        openWordHome(true);
        startPractice("人教版三年级上册", "自然拼读", "已学单词");
        assertEquals(6, questionOnScreen().get("question_type").getAsInt());
        // apple's syllable buttons
        shown(() -> host.find("ap") != null && host.find("ple") != null);
        readAloudAfterTip();
        host.idle(900);
        shown(() -> host.find("banana") != null);
        readAloudAndSubmit();
        assertEquals(0, answer(0).get("is_correct").getAsInt());
        assertEquals(1, answer(1).get("is_correct").getAsInt());
        assertEquals("{\"body\":100.0}", answer(1).get("answer").getAsString());
    }

    /** Signs 王芳 in (a class plan, plan_type 2, on a stage_code 3 book) and opens word study. */
    private void openWordHomeOfClassPlan() {
        JsonObject user = store().user("login_name", "student03");
        user.getAsJsonObject("setting").addProperty("skip_word_precourse", 1);
        MMKV.defaultMMKV().encode(DeviceUtil.getVersionCode(RuntimeEnvironment.getApplication()) + "index", true);
        MMKV.defaultMMKV().encode(DeviceUtil.getVersionCode(RuntimeEnvironment.getApplication()) + "wordDetail", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MMKV.defaultMMKV().encode("TOKEN", store().issueToken(user));
        host.launch();
        host.waitForScreen(com.mirira.ui.activity.MainActivity.class, 10000);
        host.start(new Intent(host.current(), EngIndexActivity.class));
        host.waitForScreen(EngIndexActivity.class, 10000);
        shown(() -> host.find("人教版七年级上册") != null);
    }

    @Test
    public void readWholeWordAloud() {
        openWordHomeOfClassPlan();
        startPractice("人教版七年级上册", "自主发音", "未学单词");
        assertEquals(8, questionOnScreen().get("question_type").getAsInt());
        shown(() -> host.find("school") != null);
        readAloudAfterTip();
        host.idle(900);
        shown(() -> host.find("teacher") != null);
        readAloudAndSubmit();
        assertEquals(0, answer(0).get("is_correct").getAsInt());
        assertEquals(1, answer(1).get("is_correct").getAsInt());
        assertEquals(8, answer(1).get("question_type").getAsInt());
    }

    @Test
    public void makeUpMissedDay() {
        openWordHomeOfClassPlan();
        host.tap("tv_calendar");
        CalendarActivity calendar = host.waitForScreen(CalendarActivity.class, 10000);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        if (yesterday.getMonthValue() != LocalDate.now().getMonthValue()) {
            host.tap("rl_arrow_left");
        }
        dayCell(calendar.findViewById(R.id.calendarView), yesterday.getDayOfMonth()).performClick();
        shown(() -> host.find("tv_reissue_card") != null); // 补卡: the day was missed
        host.tap("tv_reissue_card");
        host.waitForScreen(RemoveMasterWordActivity.class, 10000);
        shown(() -> host.find("school") != null && host.find("teacher") != null);
        host.tap("tv_go_on");
        host.waitForScreen(WordNewDetailActivity.class, 10000);
        for (String word : new String[]{"学校", "老师"}) {
            shown(() -> host.find(word) != null);
            host.idle(1100); // taps closer than a second apart count as one
            host.tap(word.equals("老师") ? "finish_word" : "next_word");
        }
        host.waitForScreen(ExerciseToCActivity.class, 10000);
        answerRightly();
        shown(() -> answers().size() == 1);
        host.idle(900);
        answerRightly();
        shown(() -> answers().size() == 2);
        for (int node : new int[]{5202, 5203}) {
            JsonObject r = null;
            for (JsonElement e : store().list("word_records")) {
                if (e.getAsJsonObject().get("user_id").getAsInt() == 1003 && e.getAsJsonObject().get("node_id").getAsInt() == node) {
                    r = e.getAsJsonObject();
                }
            }
            assertEquals(yesterday.toString(), r.get("date").getAsString());
        }
        // the finish page counts the made-up day's words
        host.waitForScreen(LeanFantasticActivity.class, 10000);
        shown(() -> host.find("tv_count") != null && "2".equals(host.text("tv_count")));
    }

    /** The calendar's cell of this month's day (days of the months beside it show too, at the ends). */
    private static View dayCell(View calendar, int day) {
        ArrayList<View> cells = new ArrayList<>();
        calendar.findViewsWithText(cells, String.valueOf(day), View.FIND_VIEWS_WITH_TEXT);
        cells.removeIf(v -> !String.valueOf(day).contentEquals(((android.widget.TextView) v).getText()));
        return day > 15 ? cells.get(cells.size() - 1) : cells.get(0);
    }

    /** Lets the app run until the condition holds (at most 10 s); fails with the screen's texts if it doesn't. */
    private void shown(BooleanSupplier condition) {
        if (!host.waitFor(condition, 10000)) {
            throw new AssertionError(host.describe());
        }
    }

}
