/*
 * Lets the user pick how many numbers to memorise, a broadcast interval and a language, then opens
 * ListenNumberMemoryPrepareActivity with those choices and closes itself. Once the view is set up
 * it asks the presenter for listen-memory resources. getListenResourceView stores the bean it
 * receives in QjyApp and, until an MMKV flag records a finished run, preloads the count-down and
 * digit audio on a thread pool. Checkbox clicks go through onViewClicked, which keeps memoryNum,
 * interval and lan in step with the checked boxes. Start goes on only when all three are set.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirafen.lib_audio.AudioPlayerManager;
import com.mirafen.lib_base.thread.QjyThreadPool;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.application.QjyApp;
import com.mirira.bean.ListenMemoryResourceBean;
import com.mirira.module.memtool.MemoryContract;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.view.ScaleTextView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

/**
 * 听记数字
 */
public class ListenNumberSelectActivity extends BaseActivity<MemoryPresenter, MemoryModel> implements MemoryContract.ListenMemoryView {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.cb_20)
    CheckBox cb20;
    @BindView(R.id.cb_40)
    CheckBox cb40;
    @BindView(R.id.cb_60)
    CheckBox cb60;
    @BindView(R.id.cb_100)
    CheckBox cb100;
    @BindView(R.id.cb_200)
    CheckBox cb200;
    @BindView(R.id.cb_300)
    CheckBox cb300;
    @BindView(R.id.cb_400)
    CheckBox cb400;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.cb_minute_0_5)
    CheckBox cbMinute05;
    @BindView(R.id.cb_minute_0_8)
    CheckBox cbMinute08;
    @BindView(R.id.cb_minute_1)
    CheckBox cbMinute1;
    @BindView(R.id.cb_minute_1_2)
    CheckBox cbMinute12;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.cb_chinese)
    CheckBox cbChinese;
    @BindView(R.id.cb_english)
    CheckBox cbEnglish;
    @BindView(R.id.tv_start)
    ScaleTextView tvStart;
    @BindView(R.id.cl_1)
    ConstraintLayout cl1;
    @BindView(R.id.cl_2)
    ConstraintLayout cl2;
    @BindView(R.id.cl_3)
    ConstraintLayout cl3;

    /**
     * Chosen count, where 0 means nothing has been picked yet; the Start check depends on that, so
     * no option may pass 0.
     */
    private int memoryNum;
    /**
     * Interval string from the second group, e.g. "800" for cb_minute_0_8; it stays null until a
     * box in that group is clicked.
     */
    private String interval;
    /**
     * Language code, "1" for the Chinese box and "2" for the English box; it stays null until one
     * of the two is clicked.
     */
    private String lan;

    /**
     * Starts the screen with no extras, since every choice is made here.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ListenNumberSelectActivity.class));
    }

    @Override
    protected void initViewAndEvents() {
        // Only sends the request; storing the bean and preloading happen in getListenResourceView.
        mPresenter.getListenMemoryResource();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields stay null until this call. ButterKnife searches under the window's
        // decor view and throws if a required id is missing, so this must run once the layout from
        // getContentViewLayoutID is in place.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_listen_number_select;
    }

    @OnClick({R.id.cb_20, R.id.cb_40, R.id.cb_60, R.id.cb_100, R.id.cb_200, R.id.cb_300, R.id.cb_400, R.id.cb_minute_0_5, R.id.cb_minute_0_8,
            R.id.cb_minute_1, R.id.cb_minute_1_2, R.id.cb_chinese, R.id.cb_english, R.id.tv_start})
    public void onViewClicked(View view) {
        // Count and interval boxes go through setCl1Check and setCl2Check so that one box stays
        // checked per group; the two language boxes clear each other directly.
        switch (view.getId()) {
            case R.id.cb_20:
                setCl1Check(cb20, 20);
                break;
            case R.id.cb_40:
                setCl1Check(cb40, 40);
                break;
            case R.id.cb_60:
                setCl1Check(cb60, 60);
                break;
            case R.id.cb_100:
                setCl1Check(cb100, 100);
                break;
            case R.id.cb_200:
                setCl1Check(cb200, 200);
                break;
            case R.id.cb_300:
                setCl1Check(cb300, 300);
                break;
            case R.id.cb_400:
                setCl1Check(cb400, 400);
                break;
            case R.id.cb_minute_0_5:
                setCl2Check(cbMinute05, "500");
                break;
            case R.id.cb_minute_0_8:
                setCl2Check(cbMinute08, "800");
                break;
            case R.id.cb_minute_1:
                setCl2Check(cbMinute1, "1000");
                break;
            case R.id.cb_minute_1_2:
                setCl2Check(cbMinute12, "1200");
                break;
            case R.id.cb_chinese:
                // A CheckBox toggles itself before its click listener runs, so only the other
                // language box needs clearing here.
                cbEnglish.setChecked(false);
                lan = "1";
                break;
            case R.id.cb_english:
                cbChinese.setChecked(false);
                lan = "2";
                break;
            case R.id.tv_start:
                // The checks run in the order count, interval, language, and the first unset one
                // shows a toast and returns. For example, with only 100 chosen, the interval toast
                // appears.
                if (memoryNum == 0) {
                    ToastUtils.showCenterToast("请选择记忆数量~");
                    return;
                }
                if (TextUtils.isEmpty(interval)) {
                    ToastUtils.showCenterToast("请选择播报间隔~");
                    return;
                }
                if (TextUtils.isEmpty(lan)) {
                    ToastUtils.showCenterToast("请选择播报语言~");
                    return;
                }
                // finish() removes this screen, so pressing Back on the next screen does not
                // return here.
                ListenNumberMemoryPrepareActivity.start(this, memoryNum, interval, lan);
                finish();
                break;
        }
    }

    /**
     * Goes through every child of cl1, checks the one whose id matches and unchecks the rest. This
     * also re-checks the clicked box if the click had just toggled it off, so a group never
     * becomes empty once a choice is made. The cast requires cl1 to contain only CheckBoxes.
     * Example: tapping cb_100 leaves only cb_100 checked and sets memoryNum to 100.
     */
    private void setCl1Check(CheckBox checkBox, int memoryNum) {
        for (int i = 0; i < cl1.getChildCount(); i++) {
            CheckBox child = (CheckBox) cl1.getChildAt(i);
            if (child == null) {
                continue;
            }
            if (checkBox.getId() == child.getId()) {
                child.setChecked(true);
            } else {
                child.setChecked(false);
            }
        }
        this.memoryNum = memoryNum;
    }

    /**
     * Same single-choice logic for cl2; tapping cb_minute_1 leaves only that box checked and
     * stores "1000" as the interval.
     */
    private void setCl2Check(CheckBox checkBox, String interval) {
        for (int i = 0; i < cl2.getChildCount(); i++) {
            CheckBox child = (CheckBox) cl2.getChildAt(i);
            if (child == null) {
                continue;
            }
            if (checkBox.getId() == child.getId()) {
                child.setChecked(true);
            } else {
                child.setChecked(false);
            }
        }
        this.interval = interval;
    }

    @Override
    public void getListenResourceView(ListenMemoryResourceBean bean) {
        // Stored app-wide so that later screens can read it; preLoad also reads it back from
        // there.
        QjyApp.setListenMemoryResourceBean(bean);
        // decodeBool returns false when the key has never been written, so preloading runs on each
        // callback until one background run has completed.
        if (!MMKV.defaultMMKV().decodeBool("is_number_audio_preload")) {
            preLoad();
        }
    }

    /**
     * Collects 21 URLs on the calling thread: the count-down clip, then Chinese digits 0–9, then
     * English digits 0–9. It then hands the list to the thread pool so the preloading does not run
     * on this thread.
     */
    private void preLoad() {
        ArrayList<String> audioList = new ArrayList<>();
        audioList.add(QjyApp.getListenMemoryResourceBean().start.count_down);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_0);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_1);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_2);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_3);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_4);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_5);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_6);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_7);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_8);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.cn.number_9);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.en.number_0);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.en.number_1);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.en.number_2);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.en.number_3);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.en.number_4);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.en.number_5);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.en.number_6);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.en.number_7);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.en.number_8);
        audioList.add(QjyApp.getListenMemoryResourceBean().number.en.number_9);

        AudioPlayerManager playerManager = AudioPlayerManager.getInstance();
        QjyThreadPool.execute(() -> {
            for (String url : audioList) {
                playerManager.preload(url);
            }
            // Written only after every URL has been passed to preload, so a run that does not
            // finish is repeated on a later resource callback.
            MMKV.defaultMMKV().encode("is_number_audio_preload", true);
        });
    }


}
