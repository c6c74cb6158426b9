package com.mirira.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirira.R;
import com.mirira.ui.activity.DateEventAnswerActivity;
import com.mirira.ui.activity.DateEventDetailActivity;
import com.mirira.ui.activity.DateEventRememberActivity;
import com.mirira.ui.activity.DateEventSelectActivity;
import com.mirira.ui.activity.ListenNumberAnswerDetailActivity;
import com.mirira.ui.activity.ListenNumberMemoryListenActivity;
import com.mirira.ui.activity.ListenNumberMemoryPrepareActivity;
import com.mirira.ui.activity.ListenNumberRememberAnswerActivity;
import com.mirira.ui.activity.ListenNumberSelectActivity;
import com.mirira.ui.activity.MemoryBrainAddLocationActivity;
import com.mirira.ui.activity.MemoryBrainBookcaseActivity;
import com.mirira.ui.activity.MemoryBrainLibraryActivity;
import com.mirira.ui.activity.MemoryBrainLocationActivity;
import com.mirira.ui.activity.MemoryToolIndexActivity;
import com.mirira.ui.activity.NumberMemoryIndexActivity;
import com.mirira.ui.activity.NumberMemorySelectIndexActivity;
import com.mirira.ui.activity.NumberRememberActivity;
import com.mirira.ui.activity.NumberRememberAnswerActivity;
import com.mirira.ui.activity.NumberRememberAnswerDetailActivity;
import com.mirira.ui.activity.PhotoAnswerActivity;
import com.mirira.ui.activity.PhotoAnswerDetailActivity;
import com.mirira.ui.activity.PhotoMemorySelectIndexActivity;
import com.mirira.ui.activity.WordAnswerDetailActivity;
import com.mirira.ui.activity.WordMemorySelectIndexActivity;
import com.mirira.ui.activity.WordNewAnswerActivity;
import com.mirira.ui.activity.WordNewRememberActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MemoryToolJobsTest extends JobTest {

    private static final int T = 10000;

    private Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The signed-in user's newest paper of the store. */
    private JsonObject lastPaper() {
        JsonArray papers = server.getStore().list("memory_papers");
        return papers.get(papers.size() - 1).getAsJsonObject();
    }

    private void signIn() {
        launchSignedIn("13800000001");
    }

    /** F1: home menu "记忆训练" lists the memory tools from the server and opens one. */
    @Test
    public void memoryToolsListOpensFromHomeMenu() {
        launchSignedIn("13800000001");
        assertTrue(host.waitFor(() -> host.find("记忆训练") != null, T));
        host.tap("记忆训练");
        host.waitForScreen(MemoryToolIndexActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("记忆宫殿") != null, T));
        host.tap("数字记忆");
        host.waitForScreen(NumberMemoryIndexActivity.class, T);
    }

    /** F2: a number training is scored by the server and its result shown. */
    @Test
    public void numberTrainingIsScored() {
        signIn();
        host.start(intent(NumberMemorySelectIndexActivity.class));
        host.tap("cb_40");
        host.tap("cb_minute_1");
        host.tap("cb_guild_no");
        host.tap("tv_start");
        host.waitForScreen(NumberRememberActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("tv_1") != null, T));
        JsonArray questions = lastPaper().getAsJsonArray("list");
        assertEquals(40, questions.size());
        host.tap("tv_finish_remember");
        host.waitForScreen(NumberRememberAnswerActivity.class, T);
        for (int i = 0; i < 3; i++) {
            host.tap("num" + questions.get(i).getAsJsonObject().get("body").getAsString());
        }
        host.tap("num_finish");
        host.tap("确定");
        host.waitForScreen(NumberRememberAnswerDetailActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("成绩：3/40") != null, T));
        assertEquals(3, lastPaper().get("right_num").getAsInt());
    }

    /** F3: the number-code table tab shows the server's codes. */
    @Test
    public void numberCodeTableShows() {
        signIn();
        host.start(intent(NumberMemoryIndexActivity.class).putExtra("testType", "1").putExtra("videoId", "v_num_001")
                .putExtra("authed", 1));
        host.tap("code_tab");
        assertTrue(host.waitFor(() -> host.find("00 望远镜") != null, T));
    }

    /** F4: a past training is listed, opened, and a note saved on it. */
    @Test
    public void pastTrainingGetsNote() {
        signIn();
        host.start(intent(NumberMemoryIndexActivity.class).putExtra("testType", "1").putExtra("videoId", "v_num_001")
                .putExtra("authed", 1));
        // the oldest record is the last: scroll down to it
        NestedScrollView page = host.current().findViewById(R.id.scroll_view);
        assertTrue(host.waitFor(() -> {
            page.fullScroll(View.FOCUS_DOWN);
            return host.find("提交时间：2025-03-05 19:30:00") != null;
        }, T));
        host.tap("提交时间：2025-03-05 19:30:00");
        host.waitForScreen(NumberRememberAnswerDetailActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("成绩：18/24") != null && host.find("正确率：75%") != null, T));
        RecyclerView list = host.current().findViewById(R.id.recycler_view);
        assertTrue(host.waitFor(() -> {
            list.scrollBy(0, 10000);
            return host.find("et_note") != null && host.find("tv_go") != null;
        }, T));
        host.type("et_note", "前六组要再练");
        host.tap("tv_go");
        host.waitForScreen(NumberMemoryIndexActivity.class, T);
        assertEquals("前六组要再练", server.getStore().list("memory_papers").get(0).getAsJsonObject().get("note").getAsString());
    }

    /** F5: a word training: the typed word is scored right, the others wrong. */
    @Test
    public void wordTrainingIsScored() {
        signIn();
        host.start(intent(WordMemorySelectIndexActivity.class));
        host.tap("cb_40");
        host.tap("cb_minute_2");
        host.tap("tv_start");
        host.waitForScreen(WordNewRememberActivity.class, T);
        String first = lastPaper().getAsJsonArray("list").get(0).getAsJsonObject().get("body").getAsString();
        assertTrue(host.waitFor(() -> host.find(first) != null, T));
        host.tap("tv_finish_remember");
        host.waitForScreen(WordNewAnswerActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("et_word") != null, T));
        host.type("et_word", first);
        host.tap("tv_commit");
        host.tap("确定");
        host.waitForScreen(WordAnswerDetailActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("成绩：1/40") != null, T));
        assertEquals(1, lastPaper().get("right_num").getAsInt());
    }

    /** F6: name–face memory: a face with both names right scores, one with a wrong name does not. */
    @Test
    public void nameFaceTrainingIsScored() {
        signIn();
        host.start(intent(PhotoMemorySelectIndexActivity.class));
        host.tap("10人");
        host.tap("2分钟");
        host.tap("tv_start");
        assertTrue(host.waitFor(() -> host.find("tv_finish_remember") != null, T));
        host.tap("tv_finish_remember");
        host.waitForScreen(PhotoAnswerActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("first_name") != null, T));
        JsonObject face = lastPaper().getAsJsonArray("list").get(0).getAsJsonObject();
        host.type("first_name", face.get("first_name").getAsString());
        host.type("last_name", face.get("last_name").getAsString());
        host.tap("commit");
        host.tap("确定");
        host.waitForScreen(PhotoAnswerDetailActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("成绩：1/10") != null, T));
        assertEquals("2", lastPaper().getAsJsonArray("list").get(0).getAsJsonObject().get("is_correct").getAsString());
    }

    /** F7: listen-and-remember digits: the paper is read out, the typed digits are scored. */
    @Test
    public void listenNumberTrainingIsScored() {
        signIn();
        host.start(intent(ListenNumberSelectActivity.class));
        host.tap("cb_20");
        host.tap("cb_minute_0_5");
        host.tap("cb_chinese");
        host.tap("tv_start");
        host.waitForScreen(ListenNumberMemoryPrepareActivity.class, T);
        // the countdown runs with its voice prompt before it is skipped
        assertTrue(host.waitFor(() -> !"01:00".equals(host.text("tv_count_time")), T));
        host.tap("跳过");
        host.waitForScreen(ListenNumberMemoryListenActivity.class, T);
        // the digits' clips play to their end one by one, and each end counts down the digits left
        assertTrue(host.waitFor(() -> host.text("tv_listen_count").equals("待播报个数：18"), T));
        host.waitForScreen(ListenNumberRememberAnswerActivity.class, 40000);
        JsonArray digits = lastPaper().getAsJsonArray("list");
        for (int i = 0; i < 2; i++) {
            host.tap("num" + digits.get(i).getAsJsonObject().get("body").getAsString());
        }
        host.tap("num_finish");
        host.tap("确定");
        host.waitForScreen(ListenNumberAnswerDetailActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("正确数量：2/20") != null, T));
    }

    /** F8: date–event memory: the year typed for an event is checked against the paper. */
    @Test
    public void dateEventTrainingIsScored() {
        signIn();
        host.start(intent(DateEventSelectActivity.class));
        host.tap("cb_20");
        host.tap("cb_minute_5");
        host.tap("tv_start");
        host.waitForScreen(DateEventRememberActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("tv_event") != null, T));
        host.tap("tv_finish_remember");
        host.waitForScreen(DateEventAnswerActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("et_date") != null, T));
        String event = host.text("tv_event");
        String year = null;
        for (JsonElement e : lastPaper().getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("body").getAsString().equals(event)) {
                year = e.getAsJsonObject().get("date").getAsString();
            }
        }
        host.type("et_date", year);
        host.tap("tv_commit");
        host.tap("确定");
        host.waitForScreen(DateEventDetailActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("成绩：1/20") != null, T));
    }

    /** F9: a new library room is created and opened. */
    @Test
    public void libraryRoomIsCreated() {
        signIn();
        host.start(intent(MemoryBrainLibraryActivity.class).putExtra("videoId", "v_palace_001").putExtra("authed", 1));
        assertTrue(host.waitFor(() -> host.find("我的书房") != null, T));
        host.tap("add_tv");
        host.type("value", "阁楼");
        host.tap("创建并进入");
        host.waitForScreen(MemoryBrainBookcaseActivity.class, T);
        assertNotNull(server.getStore().find("memory_rooms", "name", "阁楼"));
    }

    /** F10: a bookcase is added to a room. */
    @Test
    public void bookcaseIsAdded() {
        signIn();
        host.start(intent(MemoryBrainBookcaseActivity.class).putExtra("id", "1"));
        assertTrue(host.waitFor(() -> host.find("红木书架") != null, T));
        host.tap("add");
        host.type("value", "窗边书架");
        host.tap("创建并进入");
        host.waitForScreen(MemoryBrainLocationActivity.class, T);
        assertNotNull(server.getStore().find("memory_bookcases", "name", "窗边书架"));
    }

    /** F11: a photo location is renamed (its photo kept). */
    @Test
    public void locationIsRenamed() {
        signIn();
        host.start(intent(MemoryBrainLocationActivity.class).putExtra("id", "1").putExtra("name", "红木书架").putExtra("note", ""));
        assertTrue(host.waitFor(() -> host.find("窗台") != null, T));
        host.tap("编辑");
        host.tap("edit");
        host.waitForScreen(MemoryBrainAddLocationActivity.class, T);
        host.type("name", "阳台");
        host.tap("submit");
        host.waitForScreen(MemoryBrainLocationActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("阳台") != null, T));
        assertEquals("阳台", server.getStore().find("memory_locations", "id", "1").get("name").getAsString());
    }
}
