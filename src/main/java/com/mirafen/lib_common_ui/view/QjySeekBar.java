/*
 * A horizontal progress bar made from a LinearLayout with one child TextView, whose background
 * forms the filled part. initParam builds the child and reads drawables or colours, max and
 * progress from the QjySeekBar attributes. On each draw the child's width is set to the fraction
 * progress/max of the bar's width. setMax and setProgress store the value and call invalidate so
 * the next draw resizes the fill.
 */
package com.mirafen.lib_common_ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirafen.lib_common_ui.R;

/**
 * 进度条
 */
public class QjySeekBar extends LinearLayout {
    private TextView textView;
    private int max;
    private int progress;

    public QjySeekBar(Context context) {
        // This constructor does not call initParam, so textView stays null and max and progress
        // stay zero.
        super(context);
    }

    public QjySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParam(context, attrs);
    }

    public QjySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParam(context, attrs);
    }

    /**
     * 初始化参数
     */
    private void initParam(Context context, AttributeSet attributeSet) {
        // Clears any children so that textView is the only child, matching the fill.
        removeAllViews();

        //覆盖在上方的进度条
        textView = new TextView(context);
        // Full height of the bar; the width is set later in onDraw.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(layoutParams);
        addView(textView);

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.QjySeekBar);

        //背景
        Drawable backgroundDrawable = typedArray.getDrawable(R.styleable.QjySeekBar_backgroundDrawable);
        // Used only when no background drawable is given; it defaults to fully transparent.
        int backgroundColor = typedArray.getColor(R.styleable.QjySeekBar_backgroundColor, Color.parseColor("#00000000"));

        //进度条
        Drawable progressDrawable = typedArray.getDrawable(R.styleable.QjySeekBar_progressDrawable);
        int progressColor = typedArray.getColor(R.styleable.QjySeekBar_progresColor, Color.parseColor("#00000000"));

        //最大值和进度
        max = typedArray.getInteger(R.styleable.QjySeekBar_max, 100);
        progress = typedArray.getInteger(R.styleable.QjySeekBar_progress, 0);

        typedArray.recycle();

        // A drawable takes precedence over a colour, for both the track and the fill.
        if (backgroundDrawable != null) {
            setBackground(backgroundDrawable);
        } else {
            setBackgroundColor(backgroundColor);
        }

        if (progressDrawable != null) {
            textView.setBackground(progressDrawable);
        } else {
            textView.setBackgroundColor(progressColor);
        }

        if (max == 0) {
            // Runs after recycle, so the TypedArray is already released when this throws.
            throw new IllegalArgumentException("max can not be zero!!!");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Example: progress 30, max 100, width 600 gives 30*600*0.1 / (100*0.1) = 180 pixels.
        float progressWidth = (progress * width * 0.1f) / (max * 0.1f);
        // Caps the fill at full width: progress 150 with max 100 on a 600 pixel bar gives 900,
        // clamped to 600.
        progressWidth = progressWidth > width ? width : progressWidth;
        textView.setWidth((int) progressWidth);
    }

    public void setMax(int max) {
        // Skips the zero check in initParam, so only XML input is tested for a zero max.
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
