/*
 * Builds a rounded dark box in code, a spinner above a text line, and sets it as the dialog's
 * content; show(message) puts the text in and then shows the dialog.
 */
package com.mirafen.lib_common_ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Small loading box: a spinner over a message. show(message) sets the message and shows it.
 */
public class MyProgressDialog extends Dialog {

    private TextView messageView;

    public MyProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The dp sizes below are turned into pixels with the screen density and rounded by adding
        // 0.5 before the int cast; at density 3, 20dp gives 60 px of padding and 120dp a 360 px
        // minimum width.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density + 0.5f);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth((int) (120 * density + 0.5f));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        content.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Kept in a field so show(message) can replace the text after construction, letting the
        // same dialog be shown again with a new message.
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(14);
        messageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Separates the text from the spinner above it.
        messageParams.topMargin = (int) (10 * density + 0.5f);
        content.addView(messageView, messageParams);
        setContentView(content);
    }

    public void show(String message) {
        messageView.setText(message);
        show();
    }
}
