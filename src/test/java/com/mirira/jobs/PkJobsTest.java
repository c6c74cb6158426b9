package com.mirira.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirira.ui.activity.MakeLevelActivity;
import com.mirira.ui.activity.MakeLevelDoExerciseActivity;
import com.mirira.ui.activity.PKDoExerciseActivity;
import com.mirira.ui.activity.PkIndexActivity;
import com.mirira.ui.activity.PkLevelListActivity;
import com.mirira.ui.activity.PkResultActivityNew;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PkJobsTest extends JobTest {

    private static final int T = 10000;

    /** A level's questions show one under another; the blanks typed in are stored per question. */
    @Test
    public void levelChallengeAnswerIsChecked() {
        launchSignedIn("13800000001");
        host.start(new Intent(RuntimeEnvironment.getApplication(), MakeLevelActivity.class));
        assertTrue(host.waitFor(() -> host.find("第1关 水果") != null, T));
        // the title bar stands above the list
        assertTrue(host.find("title_bar").getBottom() <= host.find("refresh_layout").getTop());
        host.tap("第1关 水果");
        host.waitForScreen(MakeLevelDoExerciseActivity.class, T);
        // the questions stand one under another, all on screen
        assertTrue(host.waitFor(() -> host.find("第1题") != null && host.find("苹果") != null && host.find("第3题") != null, T));
        // the fields: the level's own example (#1, its letter shown), then each question's blanks
        assertEquals("f", host.text("#1"));
        host.type("#2", "p");
        host.type("#3", "p");
        host.type("#4", "x");
        host.type("#5", "y");
        assertTrue(host.waitFor(() -> server.getStore().list("barrier_answers").toString().contains("\"5001\":\"p,p\",\"5002\":\"x,y\""), T));
    }

    /**
     * From the PK home a rank starts a match against its robot, played by tapping the options
     * (the first one wrong, the rest right; this robot answers wrong): the result screen shows, the
     * won match counts on the server (the rank's third star moves the user up a rank) and 退出
     * returns to the PK home, which shows the new rank.
     */
    @Test
    public void pkMatchIsPlayedByTouch() {
        launchSignedIn("13800000001");
        server.getStore().find("pk_levels", "level", "1").addProperty("robot_right_rate", 0);
        host.start(new Intent(RuntimeEnvironment.getApplication(), PkIndexActivity.class));
        assertTrue(host.waitFor(() -> host.find("英勇青铜") != null && host.find("当前连胜：1") != null, T));
        host.tap("tv_start");
        host.waitForScreen(PkLevelListActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("英勇青铜") != null, T));
        host.tap("英勇青铜");
        host.waitForScreen(PKDoExerciseActivity.class, T);
        JsonArray words = server.getStore().list("pk_matches").get(0).getAsJsonObject().getAsJsonArray("word_ids");
        for (int i = 0; i < words.size(); i++) {
            String number = (i + 1) + "/" + words.size() + " ";
            assertTrue(host.waitFor(() -> host.find("tv_title_info") != null && host.text("tv_title_info").startsWith(number), 30000));
            JsonObject word = server.getStore().find("word_nodes", "id", words.get(i).getAsString());
            boolean englishToChinese = host.text("tv_title_info").endsWith("英译中");
            String right = word.get(englishToChinese ? "definition" : "entry_text").getAsString();
            assertTrue(right + " not shown on " + host.describe(), host.waitFor(() -> host.find(right) != null, T));
            if (i == 0) {
                // a wrong option: the first shown option but the right one
                String wrong = host.text("exam_text_word#1").equals(right) ? host.text("exam_text_word#2") : host.text("exam_text_word#1");
                host.tap(wrong);
            } else {
                host.tap(right);
            }
        }
        host.waitForScreen(PkResultActivityNew.class, 30000);
        assertTrue(host.find("再来一局") != null && host.find("退出") != null);
        JsonObject match = server.getStore().list("pk_matches").get(0).getAsJsonObject();
        assertTrue(host.waitFor(() -> match.has("final_result"), T));
        assertEquals("WIN", match.get("final_result").getAsString());
        JsonArray result = match.getAsJsonArray("result");
        assertEquals(words.size(), result.size());
        assertEquals(0, result.get(0).getAsJsonObject().get("is_correct").getAsInt());
        assertEquals(1, result.get(1).getAsJsonObject().get("is_correct").getAsInt());
        // 最后两道题积分双倍加: only the last two right answers score double (120–200, else at most 100)
        for (int i = 1; i < result.size(); i++) {
            assertEquals("question " + (i + 1), i >= result.size() - 2, result.get(i).getAsJsonObject().get("score").getAsInt() > 100);
        }
        JsonObject pk = server.getStore().find("pk_users", "user_id", "1001");
        assertEquals(2, pk.get("level").getAsInt());
        assertEquals(2, pk.get("current_winning").getAsInt());
        host.tap("退出");
        host.waitForScreen(PkIndexActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("不屈白银") != null && host.find("当前连胜：2") != null, T));
    }
}
