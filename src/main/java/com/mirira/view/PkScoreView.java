/*
 * Draws the score number centred in the view; setScore stores the value and invalidates so onDraw
 * repaints it.
 */
package com.mirira.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.mirafen.lib_base.utils.DisplayUtils;

public class PkScoreView extends View {

    Paint paintText = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private int score = 0;

    public PkScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paintText.setColor(Color.parseColor("#ffffff"));
        paintText.setTextSize(DisplayUtils.dip2px(16.0F));
        paintText.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF oval = new RectF(0, 0, getWidth(), getHeight());

        Paint.FontMetrics fm = paintText.getFontMetrics();
        float top = fm.top; //为基线到字体上边框的距离
        float bottom = fm.bottom; //为基线到字体下边框的距离

        // The baseline sits at centerY minus the mean of the negative top and positive bottom
        // metrics, which centres the glyph box. With top -20, bottom 5 and centerY 40, the
        // baseline is 40 + 10 - 2.5 = 47.5, truncated to 47.
        int baseLineY = (int) (oval.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式

        canvas.drawText(score + "", oval.centerX(), baseLineY, paintText);
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
        invalidate();
    }
}
