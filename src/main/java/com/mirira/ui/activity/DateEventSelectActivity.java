/*
 * Lets the user pick how many items to memorize (20 to 120 in steps of 20) and a five-minute time
 * limit, then opens DateEventRememberActivity with both values. The six count boxes share one
 * listener with the minute box. The listener clears the other count boxes when one is checked and
 * mirrors the choice into currentNum, while the minute box sets currentTime in seconds. The start
 * view reads both fields and will not continue while either is still 0, so 0 means nothing was
 * chosen.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirira.R;
import com.mirira.view.ScaleTextView;

public class DateEventSelectActivity extends BaseActivity {

    @BindView(R.id.cb_20)
    CheckBox cb20;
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
    @BindView(R.id.cb_minute_5)
    CheckBox cbMinute5;
    @BindView(R.id.tv_start)
    ScaleTextView tvStart;


    /**
     * Chosen item count (20, 40, 60, 80, 100 or 120), or 0 when no count box is checked.
     */
    private int currentNum;
    /**
     * Chosen time limit in seconds (300 for the five-minute box), or 0 while that box is
     * unchecked.
     */
    private int currentTime;

    public static void start(Context context) {
        Intent intent = new Intent(context, DateEventSelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_date_event;
    }

    @Override
    protected void initViewAndEvents() {

        // A single listener instance serves all seven boxes and tells them apart by view id.
        MyCheckedChangeListener myCheckedChangeListener = new MyCheckedChangeListener();
        cb20.setOnCheckedChangeListener(myCheckedChangeListener);
        cb40.setOnCheckedChangeListener(myCheckedChangeListener);
        cb60.setOnCheckedChangeListener(myCheckedChangeListener);
        cb80.setOnCheckedChangeListener(myCheckedChangeListener);
        cb100.setOnCheckedChangeListener(myCheckedChangeListener);
        cb120.setOnCheckedChangeListener(myCheckedChangeListener);
        cbMinute5.setOnCheckedChangeListener(myCheckedChangeListener);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the tv_start click handler to the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_start)
    public void onViewClicked() {

        // The count is checked before the time, so with nothing selected only the count toast
        // appears. Each failed check shows a centered toast and returns without navigating.
        if (currentNum == 0) {
            ToastUtils.showCenterToast("请选择记忆数量~");
            return;
        }

        if (currentTime == 0) {
            ToastUtils.showCenterToast("请选择记忆用时~");
            return;
        }

        // Passes the count and the seconds, for example 40 and 300, then finishes so that back
        // navigation skips this picker.
        DateEventRememberActivity.start(this, currentNum, currentTime);
        finish();
    }

    /**
     * Makes the count boxes act like radio buttons: checking one clears the other five. Each
     * clearing setChecked(false) re-enters this listener with isChecked false and sets currentNum
     * to 0. That happens inside the setChecked calls, before the tapped case assigns its own
     * count, so the final value is the tapped box's number.
     */
    private class MyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                switch (buttonView.getId()) {

                    case R.id.cb_20:
                        cb40.setChecked(false);
                        cb60.setChecked(false);
                        cb80.setChecked(false);
                        cb100.setChecked(false);
                        cb120.setChecked(false);
                        currentNum = 20;
                        break;

                    case R.id.cb_40:
                        cb20.setChecked(false);
                        cb60.setChecked(false);
                        cb80.setChecked(false);
                        cb100.setChecked(false);
                        cb120.setChecked(false);
                        currentNum = 40;
                        break;

                    case R.id.cb_60:
                        cb20.setChecked(false);
                        cb40.setChecked(false);
                        cb80.setChecked(false);
                        cb100.setChecked(false);
                        cb120.setChecked(false);
                        currentNum = 60;
                        break;

                    case R.id.cb_80:
                        cb20.setChecked(false);
                        cb40.setChecked(false);
                        cb60.setChecked(false);
                        cb100.setChecked(false);
                        cb120.setChecked(false);
                        currentNum = 80;
                        break;

                    case R.id.cb_100:
                        cb20.setChecked(false);
                        cb40.setChecked(false);
                        cb60.setChecked(false);
                        cb80.setChecked(false);
                        cb120.setChecked(false);
                        currentNum = 100;
                        break;

                    case R.id.cb_120:
                        cb20.setChecked(false);
                        cb40.setChecked(false);
                        cb60.setChecked(false);
                        cb80.setChecked(false);
                        cb100.setChecked(false);
                        currentNum = 120;
                        break;

                    case R.id.cb_minute_5:
                        // Stored in seconds: 5 * 60 = 300.
                        currentTime = 5 * 60;
                        break;
                }
            } else {
                // Unchecking any count box, whether by a tap or by the clearing above, resets the
                // count to 0, and the start check then blocks until another count is picked.
                switch (buttonView.getId()) {

                    case R.id.cb_20:
                    case R.id.cb_40:
                    case R.id.cb_60:
                    case R.id.cb_80:
                    case R.id.cb_100:
                    case R.id.cb_120:
                        currentNum = 0;
                        break;

                    case R.id.cb_minute_5:
                        currentTime = 0;
                        break;
                }
            }
        }
    }
}
