/*
 * Lets the user pick how many items to memorize (40 to 160) and a time limit (2 to 15 minutes)
 * from two groups of check boxes, then opens the memorizing screen with both choices. One listener
 * makes each group act like a radio group and keeps currentNum and currentTime in step with the
 * checked boxes, with 0 meaning nothing is chosen in that group. The start button reads those two
 * fields and will not continue while either is 0. The binding class fills the view fields before
 * initViewAndEvents attaches the listener.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirira.R;
import com.mirira.module.memtool.MemoryModel;
import com.mirira.module.memtool.MemoryPresenter;
import com.mirira.view.ScaleTextView;

public class WordMemorySelectIndexActivity extends BaseActivity<MemoryPresenter, MemoryModel> {


    @BindView(R.id.cb_40)
    CheckBox cb40;
    @BindView(R.id.cb_60)
    CheckBox cb60;
    @BindView(R.id.cb_80)
    CheckBox cb80;
    @BindView(R.id.cb_100)
    CheckBox cb100;
    @BindView(R.id.cb_120)
    CheckBox cb120;
    @BindView(R.id.cb_160)
    CheckBox cb160;
    @BindView(R.id.cb_minute_2)
    CheckBox cbMinute2;
    @BindView(R.id.cb_minute_5)
    CheckBox cbMinute5;
    @BindView(R.id.cb_minute_10)
    CheckBox cbMinute10;
    @BindView(R.id.cb_minute_15)
    CheckBox cbMinute15;
    @BindView(R.id.tv_start)
    ScaleTextView tvStart;

    /**
     * Chosen item count; 0 means no count box is checked, which blocks starting.
     */
    private int currentNum;
    /**
     * Chosen time limit in seconds, not minutes (5 minutes is stored as 300); 0 means no time box
     * is checked.
     */
    private int currentTime;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WordMemorySelectIndexActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_word_select_index;
    }

    @Override
    protected void initViewAndEvents() {
        // One listener serves all ten boxes and tells them apart by view id, so a new box needs
        // both a registration here and a case in the listener.
        MyCheckedChangeListener checkedChangeListener = new MyCheckedChangeListener();
        cb40.setOnCheckedChangeListener(checkedChangeListener);
        cb60.setOnCheckedChangeListener(checkedChangeListener);
        cb80.setOnCheckedChangeListener(checkedChangeListener);
        cb100.setOnCheckedChangeListener(checkedChangeListener);
        cb120.setOnCheckedChangeListener(checkedChangeListener);
        cb160.setOnCheckedChangeListener(checkedChangeListener);
        cbMinute2.setOnCheckedChangeListener(checkedChangeListener);
        cbMinute5.setOnCheckedChangeListener(checkedChangeListener);
        cbMinute10.setOnCheckedChangeListener(checkedChangeListener);
        cbMinute15.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_start)
    public void onViewClicked() {
        // Count is checked before time, so with neither chosen only the count prompt is shown.
        if (currentNum == 0) {
            ToastUtils.showCenterToast("请选择记忆数量~");
            return;
        }
        if (currentTime == 0) {
            ToastUtils.showCenterToast("请选择记忆用时~");
            return;
        }

        // Passes the count and the time in seconds to the next screen.
        WordNewRememberActivity.start(this, currentNum, currentTime);
    }

    /**
     * Keeps at most one box checked per group; the count boxes and the time boxes are separate
     * groups that do not affect each other.
     */
    private class MyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Unchecking the other boxes in a group re-enters this listener with isChecked false,
            // which zeroes that group's field, so the new value must be assigned after those
            // calls. Example: with 40 checked, checking 60 unchecks 40, which sets currentNum to
            // 0, and then currentNum becomes 60.
            if (isChecked) {
                switch (compoundButton.getId()) {
                    case R.id.cb_40:
                        cb60.setChecked(false);
                        cb80.setChecked(false);
                        cb100.setChecked(false);
                        cb120.setChecked(false);
                        cb160.setChecked(false);
                        currentNum = 40;
                        break;
                    case R.id.cb_60:
                        cb40.setChecked(false);
                        cb80.setChecked(false);
                        cb100.setChecked(false);
                        cb120.setChecked(false);
                        cb160.setChecked(false);
                        currentNum = 60;
                        break;
                    case R.id.cb_80:
                        cb40.setChecked(false);
                        cb60.setChecked(false);
                        cb100.setChecked(false);
                        cb120.setChecked(false);
                        cb160.setChecked(false);
                        currentNum = 80;
                        break;
                    case R.id.cb_100:
                        cb40.setChecked(false);
                        cb60.setChecked(false);
                        cb80.setChecked(false);
                        cb120.setChecked(false);
                        cb160.setChecked(false);
                        currentNum = 100;
                        break;
                    case R.id.cb_120:
                        cb40.setChecked(false);
                        cb60.setChecked(false);
                        cb80.setChecked(false);
                        cb100.setChecked(false);
                        cb160.setChecked(false);
                        currentNum = 120;
                        break;
                    case R.id.cb_160:
                        cb40.setChecked(false);
                        cb60.setChecked(false);
                        cb80.setChecked(false);
                        cb100.setChecked(false);
                        cb120.setChecked(false);
                        currentNum = 160;
                        break;
                    case R.id.cb_minute_2:
                        cbMinute5.setChecked(false);
                        cbMinute10.setChecked(false);
                        cbMinute15.setChecked(false);
                        currentTime = 2*60;
                        break;
                    case R.id.cb_minute_5:
                        cbMinute2.setChecked(false);
                        cbMinute10.setChecked(false);
                        cbMinute15.setChecked(false);
                        currentTime = 5*60;
                        break;
                    case R.id.cb_minute_10:
                        cbMinute2.setChecked(false);
                        cbMinute5.setChecked(false);
                        cbMinute15.setChecked(false);
                        currentTime = 10*60;
                        break;
                    case R.id.cb_minute_15:
                        cbMinute2.setChecked(false);
                        cbMinute5.setChecked(false);
                        cbMinute10.setChecked(false);
                        currentTime = 15*60;
                        break;
                }
            } else {
                // Reached both when the user unchecks the selected box and when checking another
                // box clears it; either way the group's value drops to 0 until a new box sets it.
                switch (compoundButton.getId()) {
                    case R.id.cb_40:
                    case R.id.cb_60:
                    case R.id.cb_80:
                    case R.id.cb_100:
                    case R.id.cb_120:
                    case R.id.cb_160:
                        currentNum = 0;
                        break;
                    case R.id.cb_minute_2:
                    case R.id.cb_minute_5:
                    case R.id.cb_minute_10:
                    case R.id.cb_minute_15:
                        currentTime = 0;
                        break;
                }
            }
        }
    }
}
