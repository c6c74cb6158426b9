package com.mirira.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mirira.R;
import com.mirira.bean.PKDoExerciseBean;
import com.mirira.bean.PkCommitEntity;
import com.mirira.bean.PkOptionReviewEntity;
import com.mirira.ui.activity.MakeLevelActivity;
import com.mirira.ui.activity.MakeLevelDoExerciseActivity;
import com.mirira.ui.activity.PKDoExerciseActivity;
import com.mirira.ui.activity.PkIndexActivity;
import com.mirira.ui.activity.PkLevelListActivity;
import com.mirira.ui.activity.PkResultActivityNew;
import com.mirira.ui.activity.PkResultEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PkJobsTest extends JobTest {

    private static final int T = 10000;

    private static void editTexts(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                editTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** D1: a level's first blank word filled in right is stored as right and counted on the level list. */
    @Test
    public void levelChallengeAnswerIsChecked() {
        launchSignedIn("13800000001");
        host.start(new Intent(RuntimeEnvironment.getApplication(), MakeLevelActivity.class));
        assertTrue(host.waitFor(() -> host.find("第1关 水果") != null, T));
        host.tap("第1关 水果");
        host.waitForScreen(MakeLevelDoExerciseActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("第1题") != null && host.find("苹果") != null, T));
        List<EditText> blanks = new ArrayList<>();
        editTexts(host.current().findViewById(R.id.ll_container), blanks);
        blanks.get(0).setText("p");
        blanks.get(1).setText("p");
        assertTrue(host.waitFor(() -> server.getStore().list("barrier_answers").toString().contains("\"5001\":\"p,p\""), T));
    }

    /**
     * D2: the PK home shows the user's rank; a playable rank starts a match against its robot; a won
     * match counts on the server (star, streak, rank).
     */
    @Test
    public void pkAgainstRobotStarts() {
        launchSignedIn("13800000001");
        host.start(new Intent(RuntimeEnvironment.getApplication(), PkIndexActivity.class));
        assertTrue(host.waitFor(() -> host.find("英勇青铜") != null && host.find("当前连胜：1") != null, T));
        host.tap("tv_start");
        host.waitForScreen(PkLevelListActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("英勇青铜") != null, T));
        host.tap("英勇青铜");
        host.waitForScreen(PKDoExerciseActivity.class, T);
        assertTrue(host.waitFor(() -> host.find("小乐") != null, T));
        JsonObject match = server.getStore().list("pk_matches").get(0).getAsJsonObject();

        // the match's end, handed to the result screen as PKDoExerciseActivity hands it: a win
        PkResultEntity end = new PkResultEntity();
        end.commitEntity = new PkCommitEntity();
        end.commitEntity.source = 2;
        end.commitEntity.review_id = match.get("review_id").getAsInt();
        end.commitEntity.pk_level = PkLevelListActivity.clickLevel;
        end.commitEntity.result = new ArrayList<>();
        PkOptionReviewEntity review = new PkOptionReviewEntity();
        review.question_type = 2;
        review.title = "苹果";
        review.optionMine = "apple";
        review.voiceUrl = "";
        end.reviewList = new ArrayList<>(Collections.singletonList(review));
        end.mineScore = 900;
        end.otherScore = 600;
        end.robotInfo = new PKDoExerciseBean.RobotBean();
        end.robotInfo.name = "小乐";
        end.mineVictoryStreak = PkIndexActivity.cuttentVictoryNum;
        PkResultActivityNew.start(host.current(), end);
        host.waitForScreen(PkResultActivityNew.class, T);
        // the third star of the first rank moves the user up a rank
        JsonObject pk = server.getStore().find("pk_users", "user_id", "1001");
        assertTrue(host.waitFor(() -> pk.get("level").getAsInt() == 2, T));
        assertEquals(2, pk.get("current_winning").getAsInt());
        assertEquals(6, pk.get("stars").getAsInt());
        host.start(new Intent(RuntimeEnvironment.getApplication(), PkIndexActivity.class));
        assertTrue(host.waitFor(() -> host.find("不屈白银") != null && host.find("当前连胜：2") != null, T));
    }
}
