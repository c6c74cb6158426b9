package com.mirafen.lib_base.utils;

import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

/**
 * Countdown on a "get code" button: while it runs the button cannot be clicked and reads
 * "重新获取(45)" with the seconds left in orange; when it ends the button reads "获取验证码" and
 * can be clicked again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        String time = "<font color='#ff8c00'>" + millisUntilFinished / 1000 + "</font>";
        mTextView.setText(Html.fromHtml("重新获取(" + time + ")"));
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
    }
}
