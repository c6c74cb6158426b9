/*
 * Home of PK mode. initData sets the statistics key and asks the presenter for the user's PK info.
 * showUserPkInfo fills four text views and copies the current streak into the static field for
 * other screens. An "event_commit_pk_data_success" event from EventBus fetches the info again, so
 * the numbers follow each committed match.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.UserPkInfoBean;
import com.mirira.module.selfstudy.pk.PkContract;
import com.mirira.module.selfstudy.pk.PkModel;
import com.mirira.module.selfstudy.pk.PkPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * PK赛 home: the user's rank, stars and win streaks; "开始PK" opens the rank map. The info is
 * reloaded after each committed match.
 */
public class PkIndexActivity extends BaseActivity<PkPresenter, PkModel> implements PkContract.PkIndexView {

    /**
     * The user's current win streak, handed to the result screen by PKDoExerciseActivity.
     */
    public static int cuttentVictoryNum;

    private TextView tvLevelName;
    private TextView tvStars;
    private TextView tvCurrentWinning;
    private TextView tvMaxWinning;

    public static void start(Context context) {
        Intent intent = new Intent(context, PkIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_pk_index;
    }

    @Override
    protected void initViewAndEvents() {
        tvLevelName = findViewById(R.id.tv_level_name);
        tvStars = findViewById(R.id.tv_stars);
        tvCurrentWinning = findViewById(R.id.tv_current_winning);
        tvMaxWinning = findViewById(R.id.tv_max_winning);
        findViewById(R.id.tv_start).setOnClickListener(v -> PkLevelListActivity.start(this));
    }

    @Override
    protected void initData() {
        // The same key is set as the current one and passed to QjyApp.put before the request.
        QjyApp.currentStatisticsKey = "self_study_pk";
        QjyApp.put("self_study_pk");
        mPresenter.getUserPkInfo();
    }

    @Override
    public void showUserPkInfo(UserPkInfoBean info) {
        // A static field, so it holds whatever the last load returned, including the reload after
        // a match.
        cuttentVictoryNum = info.user.current_winning;
        tvLevelName.setText(info.user.level_name);
        // Rank stars and total stars share one line.
        tvStars.setText("段位星数：" + info.user.level_stars + "    总星数：" + info.user.stars);
        tvCurrentWinning.setText("当前连胜：" + info.user.current_winning);
        tvMaxWinning.setText("最高连胜：" + info.user.max_winning);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean event) {
        // Only this msgType triggers a reload; others are ignored.
        switch (event.msgType) {
            case "event_commit_pk_data_success":
                mPresenter.getUserPkInfo();
                break;
        }
    }
}
