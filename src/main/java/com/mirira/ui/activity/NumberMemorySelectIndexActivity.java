/*
 * Collects three settings for a number-memory round from checkboxes that one shared listener makes
 * behave like three radio groups: how many digits (40 to 280), how long (the 1, 2 and 5 minute
 * boxes) and which guide lines (none, 3 or 4). Checking a box unchecks its siblings and records
 * its value in a field, and unchecking resets that field to its unset value. The start button
 * checks the three fields in turn and passes them to NumberRememberActivity only when all are set.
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

/**
 * 数字记忆挑选主页
 */
public class NumberMemorySelectIndexActivity extends BaseActivity<MemoryPresenter, MemoryModel> {
    @BindView(R.id.cb_minute_1)
    CheckBox cbMinute1;
    @BindView(R.id.cb_minute_2)
    CheckBox cbMinute2;
    @BindView(R.id.cb_minute_5)
    CheckBox cbMinute5;
    @BindView(R.id.cb_guild_no)
    CheckBox cbGuildNo;
    @BindView(R.id.cb_guild_3)
    CheckBox cbGuild3;
    @BindView(R.id.cb_guild_4)
    CheckBox cbGuild4;
    @BindView(R.id.cb_40)
    CheckBox cb40;
    @BindView(R.id.cb_80)
    CheckBox cb80;
    @BindView(R.id.cb_120)
    CheckBox cb120;
    @BindView(R.id.cb_160)
    CheckBox cb160;
    @BindView(R.id.cb_200)
    CheckBox cb200;
    @BindView(R.id.cb_240)
    CheckBox cb240;
    @BindView(R.id.cb_280)
    CheckBox cb280;
    @BindView(R.id.tv_start)
    ScaleTextView tvStart;

    //记忆时间
    private int memory_time;
    /**
     * -1 means no guide-line choice yet, because 0 is the value for the "no guide line" box;
     * memory_num and memory_time use 0 for unset.
     */
    private int aux_line = -1;
    private int memory_num;

    public static void start(Context context) {
        Intent intent = new Intent(context, NumberMemorySelectIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_number_select_index;
    }

    @Override
    protected void initViewAndEvents() {
        // All 13 boxes share this one listener, which holds the group rules.
        MyCheckedChangeListener myCheckedChangeListener = new MyCheckedChangeListener();
        cb40.setOnCheckedChangeListener(myCheckedChangeListener);
        cb80.setOnCheckedChangeListener(myCheckedChangeListener);
        cb120.setOnCheckedChangeListener(myCheckedChangeListener);
        cb160.setOnCheckedChangeListener(myCheckedChangeListener);
        cb200.setOnCheckedChangeListener(myCheckedChangeListener);
        cb240.setOnCheckedChangeListener(myCheckedChangeListener);
        cb280.setOnCheckedChangeListener(myCheckedChangeListener);
        cbMinute1.setOnCheckedChangeListener(myCheckedChangeListener);
        cbMinute2.setOnCheckedChangeListener(myCheckedChangeListener);
        cbMinute5.setOnCheckedChangeListener(myCheckedChangeListener);
        cbGuildNo.setOnCheckedChangeListener(myCheckedChangeListener);
        cbGuild3.setOnCheckedChangeListener(myCheckedChangeListener);
        cbGuild4.setOnCheckedChangeListener(myCheckedChangeListener);
    }

    @Override
    protected void initData() {

    }

    /**
     * Unchecking a sibling here calls this same listener with isChecked false, which resets the
     * group's field; each checked branch therefore clears siblings first and assigns its value
     * last. Example: with 40 checked, tapping 80 unchecks 40, which sets memory_num to 0, then the
     * branch sets it to 80.
     */
    private class MyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // setChecked(false) on a box that is already unchecked does not notify the
                // listener, so only the previously checked sibling triggers a reset.
                switch (buttonView.getId()) {
                    case R.id.cb_guild_no:
                        cbGuild3.setChecked(false);
                        cbGuild4.setChecked(false);
                        aux_line = 0;
                        break;
                    case R.id.cb_guild_3:
                        cbGuildNo.setChecked(false);
                        cbGuild4.setChecked(false);
                        aux_line = 3;
                        break;
                    case R.id.cb_guild_4:
                        cbGuildNo.setChecked(false);
                        cbGuild3.setChecked(false);
                        aux_line = 4;
                        break;
                    case R.id.cb_40:
                        cb80.setChecked(false);
                        cb120.setChecked(false);
                        cb160.setChecked(false);
                        cb200.setChecked(false);
                        cb240.setChecked(false);
                        cb280.setChecked(false);
                        memory_num = 40;
                        break;
                    case R.id.cb_80:
                        cb40.setChecked(false);
                        cb120.setChecked(false);
                        cb160.setChecked(false);
                        cb200.setChecked(false);
                        cb240.setChecked(false);
                        cb280.setChecked(false);
                        memory_num = 80;
                        break;
                    case R.id.cb_120:
                        cb40.setChecked(false);
                        cb80.setChecked(false);
                        cb160.setChecked(false);
                        cb200.setChecked(false);
                        cb240.setChecked(false);
                        cb280.setChecked(false);
                        memory_num = 120;
                        break;
                    case R.id.cb_160:
                        cb40.setChecked(false);
                        cb80.setChecked(false);
                        cb120.setChecked(false);
                        cb200.setChecked(false);
                        cb240.setChecked(false);
                        cb280.setChecked(false);
                        memory_num = 160;
                        break;
                    case R.id.cb_200:
                        cb40.setChecked(false);
                        cb80.setChecked(false);
                        cb120.setChecked(false);
                        cb160.setChecked(false);
                        cb240.setChecked(false);
                        cb280.setChecked(false);
                        memory_num = 200;
                        break;
                    case R.id.cb_240:
                        cb40.setChecked(false);
                        cb80.setChecked(false);
                        cb120.setChecked(false);
                        cb160.setChecked(false);
                        cb200.setChecked(false);
                        cb280.setChecked(false);
                        memory_num = 240;
                        break;
                    case R.id.cb_280:
                        cb40.setChecked(false);
                        cb80.setChecked(false);
                        cb120.setChecked(false);
                        cb160.setChecked(false);
                        cb200.setChecked(false);
                        cb240.setChecked(false);
                        memory_num = 280;
                        break;
                    case R.id.cb_minute_1:
                        cbMinute2.setChecked(false);
                        cbMinute5.setChecked(false);
                        // The minute boxes store 60, 120 and 300, so the value passed on is the
                        // minute count times 60.
                        memory_time = 60;
                        break;
                    case R.id.cb_minute_2:
                        cbMinute1.setChecked(false);
                        cbMinute5.setChecked(false);
                        memory_time = 120;
                        break;
                    case R.id.cb_minute_5:
                        cbMinute1.setChecked(false);
                        cbMinute2.setChecked(false);
                        memory_time = 300;
                        break;
                }
            } else {
                // Reached when the user unchecks the selected box itself, or when a sibling is
                // cleared during a new selection; either way the group reads as unset until the
                // branch that checked a box assigns its value.
                switch (buttonView.getId()) {
                    case R.id.cb_guild_no:
                    case R.id.cb_guild_3:
                    case R.id.cb_guild_4:
                        aux_line = -1;
                        break;
                    case R.id.cb_40:
                    case R.id.cb_80:
                    case R.id.cb_120:
                    case R.id.cb_160:
                    case R.id.cb_200:
                    case R.id.cb_240:
                    case R.id.cb_280:
                        memory_num = 0;
                        break;
                    case R.id.cb_minute_1:
                    case R.id.cb_minute_2:
                    case R.id.cb_minute_5:
                    case R.id.cb_minute_10:
                    case R.id.cb_minute_15:
                        memory_time = 0;
                        break;
                }
            }
        }
    }

    /**
     * Checks run in a fixed order: count, then time, then guide lines, and the first unset one
     * shows its toast and stops. Example: count 80 and time 0 gives the time prompt even if no
     * guide line is chosen.
     */
    @OnClick(R.id.tv_start)
    public void onViewClicked() {
        if (memory_num == 0) {
            ToastUtils.showCenterToast("请选择记忆数量~");
            return;
        }
        if (memory_time == 0) {
            ToastUtils.showCenterToast("请选择记忆用时~");
            return;
        }
        if (aux_line == -1) {
            ToastUtils.showCenterToast("请选择记忆辅助线~");
            return;
        }
        // Reached only with a count of 40 to 280, a time of 60, 120 or 300 and a guide-line value
        // of 0, 3 or 4.
        NumberRememberActivity.start(this, memory_num, memory_time, aux_line);
    }
}
