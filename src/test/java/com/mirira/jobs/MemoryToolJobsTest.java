/*
 * Drives the memory-training tools end to end under Robolectric against the fake server. Each test
 * signs in, reaches a tool either through the home menu's "记忆训练" list or by starting a screen with
 * an explicit Intent, plays a training or edits the memory palace, and then checks the screen and
 * the store together. Scores are checked by reading the newest paper from the store, typing some
 * of its right answers, and then matching the score text and the stored right_num. Membership is
 * granted per test by signInAsMember and removed after every test, so tests that need the
 * members-only tools do not leak it into others. The memory-palace tests create, rename, reorder
 * and delete rooms, bookcases and photo locations, and they check the sort and name values the
 * store keeps.
 */
package com.mirira.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.mirafen.lib_common_ui.constant.Constant;
import com.mirira.R;
import com.mirira.adapter.MemoryBrainLocationAdapter;
import com.mirira.bean.MemoryBrainLocationBean;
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

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Every test here uses the same seeded user, and many of them read the live store objects that the
 * screens change.
 */
public class MemoryToolJobsTest extends JobTest {

    /**
     * Every wait here uses this limit in milliseconds, except the listening step, which allows
     * 40000.
     */
    private static final int T = 10000;

    private Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The signed-in user's newest paper of the store. */
    private JsonObject lastPaper() {
        // Papers are taken to be in creation order, so the last element is the one the running
        // training just created; an empty list would throw here.
        JsonArray papers = server.getStore().list("memory_papers");
        return papers.get(papers.size() - 1).getAsJsonObject();
    }

    private void signIn() {
        launchSignedIn("13800000001");
    }

    /** Signs in as 13800000001 made a member by the test (the seed makes none). */
    private void signInAsMember() {
        // The seeded user is made a member in the store before launch, so the app reads member
        // status on sign-in.
        Paid.member(server.getStore().user("mobile", "13800000001"));
        signIn();
    }

    /**
     * Runs after every test, including failed ones and those that never granted membership, so no
     * test inherits a member.
     */
    @After
    public void undoMembership() {
        Paid.undoMember(server.getStore().user("mobile", "13800000001"));
    }

    /** From the home menu's "记忆训练" list (which the server marks authed per tool), opens this tool. */
    private void openTool(String title) {
        // The menu entry loads from the server, so it is waited for before the tap; the same holds
        // for the tool's title on the index screen.
        assertTrue(host.waitFor(() -> host.find("记忆训练") != null, T));
        host.tap("记忆训练");
        host.waitForScreen(MemoryToolIndexActivity.class, T);
        assertTrue(host.waitFor(() -> host.find(title) != null, T));
        host.tap(title);
    }

    /** Opens the tool and starts it (tv_go), past the app's members-only gate. */
    private void startTool(String title) {
        openTool(title);
        // tv_go appears only once the tool's index screen has loaded.
        assertTrue(host.waitFor(() -> host.find("tv_go") != null, T));
        host.tap("tv_go");
    }

    /** Home menu "记忆训练" lists the memory tools from the server and opens one; a seeded user is no member. */
    @Test
    public void memoryToolsListOpensFromHomeMenu() {
        launchSignedIn("13800000001");
        openTool("数字记忆");
        host.waitForScreen(NumberMemoryIndexActivity.class, T);
        // Without membership the start tap only shows the members-only toast, and the index screen
        // must still be the current one.
        host.tap("tv_go");
        assertEquals("该功能为会员专享，非会员无法使用哦", host.lastToast());
        host.waitForScreen(NumberMemoryIndexActivity.class, T);
    }

    /** A number training is scored by the server and its result shown. */
    @Test
    public void numberTrainingIsScored() {
        signInAsMember();
        startTool("数字记忆");
        host.waitForScreen(NumberMemorySelectIndexActivity.class, T);
        // cb_40 asks for 40 numbers, which the check on the paper confirms; minute and guide
        // options are fixed so the remember screen is the same on every run.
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
        // Each key's id is "num" followed by the question's body, so this types the first three
        // right answers, and the result must read 3/40 with right_num 3.
        for (int i = 0; i < 3; i++) {
            host.tap("num" + questions.get(i).getAsJsonObject().get("body").getAsString());
        }
        host.tap("num_finish");
        host.tap("确定");
        host.waitForScreen(NumberRememberAnswerDetailActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("成绩：3/40") != null, T));
        assertEquals(3, lastPaper().get("right_num").getAsInt());
    }

    /** The number-code table tab shows the server's codes. */
    @Test
    public void numberCodeTableShows() {
        signIn();
        openTool("数字记忆");
        host.waitForScreen(NumberMemoryIndexActivity.class, T);
        host.tap("code_tab");
        assertTrue(host.waitFor(() -> host.find("00 望远镜") != null, T));
    }

    /** A past training is listed, opened, and a note saved on it. */
    @Test
    public void pastTrainingGetsNote() {
        signIn();
        openTool("数字记忆");
        host.waitForScreen(NumberMemoryIndexActivity.class, T);
        // the oldest record is the last: scroll down to it
        NestedScrollView page = host.current().findViewById(R.id.scroll_view);
        assertTrue(host.waitFor(() -> {
            page.scrollTo(0, page.getChildAt(0).getHeight());
            return host.find("提交时间：2025-03-05 19:30:00") != null;
        }, T));
        host.tap("提交时间：2025-03-05 19:30:00");
        host.waitForScreen(NumberRememberAnswerDetailActivity.class, T);
        // 18 right out of 24 gives 18 / 24 = 75%, which is why both texts are expected together.
        assertTrue(host.waitFor(() -> host.find("成绩：18/24") != null && host.find("正确率：75%") != null, T));
        RecyclerView list = host.current().findViewById(R.id.recycler_view);
        // Each poll scrolls the detail list further down until the note field and its button are
        // both bound.
        assertTrue(host.waitFor(() -> {
            list.scrollBy(0, 10000);
            return host.find("et_note") != null && host.find("tv_go") != null;
        }, T));
        host.type("et_note", "前六组要再练");
        host.tap("tv_go");
        host.waitForScreen(NumberMemoryIndexActivity.class, T);
        // The note must land on the first paper in the store, which is the record opened from the
        // bottom of the list.
        assertEquals("前六组要再练", server.getStore().list("memory_papers").get(0).getAsJsonObject().get("note").getAsString());
    }

    /** A word training: the typed word is scored right, the others wrong. */
    @Test
    public void wordTrainingIsScored() {
        signInAsMember();
        startTool("词语记忆");
        host.waitForScreen(WordMemorySelectIndexActivity.class, T);
        host.tap("cb_40");
        host.tap("cb_minute_2");
        host.tap("tv_start");
        host.waitForScreen(WordNewRememberActivity.class, T);
        // The first word of the new paper is read before the remember screen shows it, and then
        // used as the one right answer.
        String first = lastPaper().getAsJsonArray("list").get(0).getAsJsonObject().get("body").getAsString();
        assertTrue(host.waitFor(() -> host.find(first) != null, T));
        host.tap("使用");
        host.tap("tv_finish_remember");
        host.waitForScreen(WordNewAnswerActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("et_word") != null, T));
        host.type("et_word", first);
        host.tap("tv_commit");
        host.tap("确定");
        host.waitForScreen(WordAnswerDetailActivity.class, T);
        // One typed word out of 40 makes the score 1/40, and the store's right_num must agree.
        assertTrue(host.waitFor(() -> host.find("成绩：1/40") != null, T));
        assertEquals(1, lastPaper().get("right_num").getAsInt());
    }

    /** Name–face memory with 10 faces: the faces are remembered, then the answer screen shows. */
    private void openTenFaceAnswerScreen() {
        signInAsMember();
        startTool("人名相貌");
        host.waitForScreen(PhotoMemorySelectIndexActivity.class, T);
        host.tap("10人");
        host.tap("2分钟");
        host.tap("tv_start");
        assertTrue(host.waitFor(() -> host.find("tv_finish_remember") != null, T));
        host.tap("tv_finish_remember");
        host.waitForScreen(PhotoAnswerActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("first_name") != null, T));
    }

    /** Name–face memory: a face with both names right scores, one with a wrong name does not. */
    @Test
    public void nameFaceTrainingIsScored() {
        openTenFaceAnswerScreen();
        // The first face's names are typed exactly as the paper stores them.
        JsonObject face = lastPaper().getAsJsonArray("list").get(0).getAsJsonObject();
        host.type("first_name", face.get("first_name").getAsString());
        host.type("last_name", face.get("last_name").getAsString());
        host.tap("commit");
        host.tap("确定");
        host.waitForScreen(PhotoAnswerDetailActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("成绩：1/10") != null, T));
        // With both names right, the paper's first item must carry is_correct "2", and the score
        // must read 1/10.
        assertEquals("2", lastPaper().getAsJsonArray("list").get(0).getAsJsonObject().get("is_correct").getAsString());
    }

    /** Time runs out while the user is leaving without saving: the answers are not submitted. */
    @Test
    public void nameFaceTrainingLeftAsTimeRunsOut() {
        openTenFaceAnswerScreen();
        host.back(); // 退出后不保存结果，确认退出？
        // Ten faces at 10 s each make the 100 s the main looper is advanced, which lets the answer
        // timer run out while the leave dialog is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100)); // 10 s a face
        assertEquals("时间到，查看结果", host.lastToast());
        // thrownDuring collects what was thrown while confirming the leave and idling, and an
        // empty list means nothing was.
        assertEquals(List.of(), thrownDuring(() -> {
            host.tap("确定");
            host.idle(2000);
        }));
        // The paper never gets test_finish_ts, so the answers were not submitted.
        assertFalse(lastPaper().has("test_finish_ts"));
    }

    /** Listen-and-remember digits: the paper is read out, the typed digits are scored. */
    @Test
    public void listenNumberTrainingIsScored() {
        signInAsMember();
        startTool("听记数字");
        host.waitForScreen(ListenNumberSelectActivity.class, T);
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
        // Playing the remaining clips takes longer than T, so the answer screen gets 40 s.
        host.waitForScreen(ListenNumberRememberAnswerActivity.class, 40000);
        assertTrue(host.waitFor(() -> host.find("tv_1") != null, T));
        // The first two digits typed are the first two of the paper, so the result must read 2/20.
        JsonArray digits = lastPaper().getAsJsonArray("list");
        for (int i = 0; i < 2; i++) {
            host.tap("num" + digits.get(i).getAsJsonObject().get("body").getAsString());
        }
        host.tap("num_finish");
        host.tap("确定");
        host.waitForScreen(ListenNumberAnswerDetailActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("正确数量：2/20") != null, T));
    }

    /** Date–event memory: the year typed for an event is checked against the paper. */
    @Test
    public void dateEventTrainingIsScored() {
        signInAsMember();
        startTool("虚拟日期事件");
        host.waitForScreen(DateEventSelectActivity.class, T);
        host.tap("cb_20");
        host.tap("cb_minute_5");
        host.tap("tv_start");
        host.waitForScreen(DateEventRememberActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("tv_event") != null, T));
        host.tap("tv_finish_remember");
        host.waitForScreen(DateEventAnswerActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("et_date") != null, T));
        String event = host.text("tv_event");
        // The year is taken from the paper entry whose body equals the event on screen, and the
        // last match wins.
        String year = null;
        for (JsonElement e : lastPaper().getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("body").getAsString().equals(event)) {
                year = e.getAsJsonObject().get("date").getAsString();
            }
        }
        // Typing that year for the shown event is the one right answer, giving 1/20.
        host.type("et_date", year);
        host.tap("tv_commit");
        host.tap("确定");
        host.waitForScreen(DateEventDetailActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("成绩：1/20") != null, T));
    }

    /** A new library room is created and opened. */
    @Test
    public void libraryRoomIsCreated() {
        signInAsMember();
        openTool("记忆宫殿");
        host.waitForScreen(MemoryBrainLibraryActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("我的书房") != null, T));
        host.tap("使用");
        host.tap("add_tv");
        host.type("value", "阁楼");
        host.tap("创建并进入");
        host.waitForScreen(MemoryBrainBookcaseActivity.class, T);
        // The room named in the create dialog must exist in the store once the bookcase screen
        // opens.
        assertNotNull(server.getStore().find("memory_rooms", "name", "阁楼"));
    }

    /** A bookcase is added to a room. */
    @Test
    public void bookcaseIsAdded() {
        signIn();
        // The bookcase screen is opened straight on room id 1, whose seeded bookcase "红木书架" shows
        // once loaded.
        host.start(intent(MemoryBrainBookcaseActivity.class).putExtra("id", "1"));
        assertTrue(host.waitFor(() -> host.find("红木书架") != null, T));
        host.tap("add");
        host.type("value", "窗边书架");
        host.tap("创建并进入");
        host.waitForScreen(MemoryBrainLocationActivity.class, T);
        assertNotNull(server.getStore().find("memory_bookcases", "name", "窗边书架"));
    }

    /** A photo location is renamed (its photo kept). */
    @Test
    public void locationIsRenamed() {
        signIn();
        // Location screens need the bookcase's id, name and note as extras; an empty note is
        // passed here.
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

    /** The shown row of the list that holds this text. */
    private View row(RecyclerView list, String text) {
        // Only rows the RecyclerView has laid out are searched, so the wanted row must already be
        // on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View name = row.findViewById(R.id.name);
            // contentEquals compares against the CharSequence the TextView holds, without turning
            // it into a String first.
            if (name instanceof TextView && text.contentEquals(((TextView) name).getText())) {
                return row;
            }
        }
        // A missing row fails the test at once instead of letting a later index come out as 0.
        throw new AssertionError("no row " + text);
    }

    /**
     * Rooms are reordered by dragging one onto another (the order is saved), renamed and
     * deleted from a room's 管理 panel.
     */
    @Test
    public void libraryRoomsAreReorderedRenamedAndDeleted() {
        signIn();
        // A video id extra is passed along with the start; the rooms seeded for this user include
        // both names waited for.
        host.start(intent(MemoryBrainLibraryActivity.class).putExtra("videoId", "v_palace_001"));
        assertTrue(host.waitFor(() -> host.find("我的书房") != null && host.find("客厅") != null, T));
        host.tap("使用");
        // the second room held and dragged past the first one's edge
        host.drag("客厅", "left", 184);
        // find returns the store's own object, so the later waits on sort and name read what the
        // server writes into it.
        JsonObject livingRoom = server.getStore().find("memory_rooms", "name", "客厅");
        // After the drag the living room must sort first (0) and the study second (1), and the
        // first row must show the living room.
        assertTrue(host.waitFor(() -> livingRoom.get("sort").getAsInt() == 0, T));
        assertEquals(1, server.getStore().find("memory_rooms", "name", "我的书房").get("sort").getAsInt());
        assertEquals("客厅", host.text("name#1"));

        // The "#1" suffix addresses the first row's view with that id, matching the 1-based
        // indexes built from indexOfChild below.
        host.tap("point_action#1");
        host.tap("重命名");
        host.type("value", "茶室");
        host.tap("确认修改");
        assertTrue(host.waitFor(() -> host.find("茶室") != null, T));
        assertEquals("茶室", livingRoom.get("name").getAsString());

        host.tap("point_action#1");
        host.tap("删除");
        host.tap("立即删除");
        assertTrue(host.waitFor(() -> host.find("茶室") == null, T));
        assertEquals(null, server.getStore().find("memory_rooms", "name", "茶室"));
        assertNotNull(host.find("我的书房"));
    }

    /** A room's bookcase is renamed and another deleted from its 管理 popup. */
    @Test
    public void bookcasesAreRenamedAndDeletedFromTheirPopup() {
        signIn();
        host.start(intent(MemoryBrainBookcaseActivity.class).putExtra("id", "1"));
        // Each new bookcase opens its location screen; add_con is waited for so that back leaves a
        // fully loaded screen.
        for (String name : new String[]{"门边书架", "墙角书架"}) {
            assertTrue(host.waitFor(() -> host.find("add") != null, T));
            host.tap("add");
            host.type("value", name);
            host.tap("创建并进入");
            host.waitForScreen(MemoryBrainLocationActivity.class, T);
            assertTrue(host.waitFor(() -> host.find("add_con") != null, T));
            host.back();
            host.waitForScreen(MemoryBrainBookcaseActivity.class, T);
        }
        assertTrue(host.waitFor(() -> host.find("门边书架") != null && host.find("墙角书架") != null, T));
        RecyclerView list = host.current().findViewById(R.id.recycler_view);

        // The row index is looked up by name, since the list order of the new bookcases is not
        // fixed here; indexOfChild is 0-based, so 1 is added.
        host.tap("point_action#" + (list.indexOfChild(row(list, "门边书架")) + 1));
        assertTrue(host.popupShowing());
        host.tap("编辑");
        host.type("value", "门后书架");
        host.tap("确认修改");
        assertTrue(host.waitFor(() -> host.find("门后书架") != null, T));
        assertNotNull(server.getStore().find("memory_bookcases", "name", "门后书架"));

        host.tap("point_action#" + (list.indexOfChild(row(list, "墙角书架")) + 1));
        host.tap("删除");
        host.tap("立即删除");
        assertTrue(host.waitFor(() -> host.find("墙角书架") == null, T));
        assertEquals(null, server.getStore().find("memory_bookcases", "name", "墙角书架"));
        assertNotNull(host.find("门后书架"));
    }

    /**
     * The bookcase note is saved; two photos picked from the gallery are named one after the
     * other, uploaded and added as locations; one is deleted, after which the add cell shows no name
     * and no 修改/删除.
     */
    @Test
    public void photoLocationsAreAddedFromTheGalleryAndDeleted() throws Exception {
        // Storage permissions are granted up front for the gallery picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.WRITE_READ_EXTERNAL_PERMISSION);
        signIn();
        host.start(intent(MemoryBrainLocationActivity.class).putExtra("id", "1").putExtra("name", "红木书架").putExtra("note", ""));
        assertTrue(host.waitFor(() -> host.find("add_con") != null, T));
        // The note is saved first, and the bookcase object from the store is polled until it holds
        // the typed text.
        host.type("note", "从窗台到床头");
        host.tap("save");
        JsonObject bookcase = server.getStore().find("memory_bookcases", "id", "1");
        assertTrue(host.waitFor(() -> bookcase.has("note") && "从窗台到床头".equals(bookcase.get("note").getAsString()), T));

        host.tap("add_con");
        host.waitForScreen(MemoryBrainAddLocationActivity.class, T);
        host.tap("picture");
        Activity picker = host.waitForScreen(PictureSelectorActivity.class, T);
        // the picker hands back the cropped, compressed photos in its own result intent
        ArrayList<LocalMedia> photos = new ArrayList<>();
        // The third byte is the file name's length, 8 for "door.jpg" and 7 for "bed.jpg", so the
        // two files differ and each served photo can be matched to its own file.
        for (String file : new String[]{"door.jpg", "bed.jpg"}) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), file);
            Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) file.length(), (byte) 0xff, (byte) 0xd9});
            LocalMedia media = new LocalMedia();
            media.setCompressed(true);
            media.setCompressPath(photo.getPath());
            photos.add(media);
        }
        // Both photos go back in one result, so the add screen names them one after the other:
        // "门口" first, then next, then "床头".
        picker.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
        picker.finish();
        host.waitForScreen(MemoryBrainAddLocationActivity.class, T);
        // next appears only once the picked photos have reached the add screen.
        assertTrue(host.waitFor(() -> host.find("next") != null, T));
        host.type("name", "门口");
        host.tap("next");
        host.type("name", "床头");
        // at a person's pace: the app takes no second tap of save or submit within 1 s (isFastSpaceClick)
        host.idle(1000);
        // The second name is submitted; both new locations must then show on the location screen.
        host.tap("submit");
        host.waitForScreen(MemoryBrainLocationActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("门口") != null && host.find("床头") != null, T));
        // each new cell's picture is the URL its photo is served at
        RecyclerView list = host.current().findViewById(R.id.recycler_view);
        // order collects, in adapter order, the names of the cells whose statusType is 0; it is
        // the expected row order after the reorder below.
        List<String> order = new ArrayList<>();
        for (MemoryBrainLocationBean cell : ((MemoryBrainLocationAdapter) list.getAdapter()).getData()) {
            if (cell.statusType == 0) {
                order.add(cell.name);
            }
            if ("门口".equals(cell.name) || "床头".equals(cell.name)) {
                // Each new cell's address is fetched, and its bytes must equal those of the
                // compressed file it came from, picked by name: index 0 for "门口", 1 for "床头".
                try (InputStream in = new URL(cell.address).openStream()) {
                    assertArrayEquals(Files.readAllBytes(new File(photos.get("门口".equals(cell.name) ? 0 : 1).getCompressPath()).toPath()), in.readAllBytes());
                }
            }
        }

        // reordered by dragging: 台灯 onto the add cell stays, 书桌 onto 床头 goes behind it; 保存 sends the order
        host.tap("编辑");
        // a finger's drag one row down (a row and its spacing, and a little more)
        float row = (list.getChildAt(3).getTop() - list.getChildAt(0).getTop()) / list.getResources().getDisplayMetrics().density + 10;
        // row is the pixel gap between child 0 and child 3 turned into dp, plus 10, e.g. tops 0
        // and 360 px at density 3 give 120 + 10 = 130.
        host.drag("台灯", "down", row);
        host.drag("书桌", "down", row);
        // The header's right button saves the new order, and the store must then give "书桌" sort 4.
        host.tap("tv_common_head_right");
        assertTrue(host.waitFor(() -> server.getStore().find("memory_locations", "name", "书桌").get("sort").getAsInt() == 4, T));
        host.back();
        // The screen is started again so the rows come from the server's saved order, not from the
        // adapter's state in memory.
        host.start(intent(MemoryBrainLocationActivity.class).putExtra("id", "1").putExtra("name", "红木书架").putExtra("note", ""));
        assertTrue(host.waitFor(() -> host.find("书桌") != null, T));
        // "书桌" is expected last; every other name keeps its place, since "台灯" dropped on the add
        // cell did not move.
        order.remove("书桌");
        order.add("书桌");
        for (int i = 0; i < order.size(); i++) {
            assertEquals(order.get(i), host.text("name#" + (i + 1)));
        }

        host.tap("编辑");
        list = host.current().findViewById(R.id.recycler_view);
        // Delete buttons show only in edit mode, so the list is fetched again after 编辑 and the row
        // of "床头" is found by name.
        host.tap("delete#" + (list.indexOfChild(row(list, "床头")) + 1));
        host.tap("立即删除");
        assertTrue(host.waitFor(() -> host.find("床头") == null, T));
        assertEquals(null, server.getStore().find("memory_locations", "name", "床头"));
        // Every visible add cell must show an empty name and a hidden edit_con once a location has
        // been deleted.
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            View add = cell.findViewById(R.id.add_con);
            if (add != null && add.getVisibility() == View.VISIBLE) {
                assertEquals("", ((TextView) cell.findViewById(R.id.name)).getText().toString());
                assertEquals(View.GONE, cell.findViewById(R.id.edit_con).getVisibility());
            }
        }
    }
}
