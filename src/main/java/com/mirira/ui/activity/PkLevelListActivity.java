/*
 * Shows the PK ranks returned by the presenter. A tap on a rank with can_play stores its level in
 * the static clickLevel and requests match data with that level as pk_level. showPkData opens the
 * match screen with the response. A tap on a locked rank only shows a toast. The commit event
 * reloads the list, so unlocks and stars follow each match.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirira.R;
import com.mirira.adapter.PkLevelListAdapter;
import com.mirira.bean.PKDoExerciseBean;
import com.mirira.bean.PkLevelItemBean;
import com.mirira.module.selfstudy.pk.PkContract;
import com.mirira.module.selfstudy.pk.PkModel;
import com.mirira.module.selfstudy.pk.PkPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The PK rank map. Tapping a playable rank starts a match against a robot at that rank; locked
 * ranks only say so. The stars are reloaded after each committed match.
 */
public class PkLevelListActivity extends BaseActivity<PkPresenter, PkModel> implements PkContract.PkLevelListView, PkContract.PkView {

    /**
     * The rank of the match being played, committed by PKDoExerciseActivity as pk_level.
     */
    public static String clickLevel;

    private PkLevelListAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, PkLevelListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_pk_level_list;
    }

    @Override
    protected void initViewAndEvents() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PkLevelListAdapter(this, null);
        // The item is read from the adapter by position, so it matches the list most recently set.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            PkLevelItemBean item = adapter.getItem(position);
            if (item.can_play) {
                // Set before the request, so the value is ready when the match screen commits. A
                // later tap on another rank overwrites it.
                clickLevel = item.level;
                Map<String, Object> map = new HashMap<>();
                // The request carries the same level that is stored in clickLevel.
                map.put("pk_level", item.level);
                mPresenter.getPkStartData(map);
            } else {
                ToastUtils.showCenterToast("该段位还未解锁哦~");
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mPresenter.getLevelList();
    }

    @Override
    public void showLevelListData(List<PkLevelItemBean> list) {
        // Replaces the whole list.
        adapter.setNewData(list);
    }

    @Override
    public void showPkData(PKDoExerciseBean pkDoExerciseBean) {
        // Each start response opens a new match screen.
        PKDoExerciseActivity.start(this, pkDoExerciseBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean event) {
        switch (event.msgType) {
            case "event_commit_pk_data_success":
                // A fresh fetch updates can_play and the stars after the match.
                mPresenter.getLevelList();
                break;
        }
    }
}
