/*
 * Draws a circular progress ring: a full background circle, a foreground arc covering progress out
 * of max, and the progress number centred inside. The setters store the value and invalidate, and
 * onDraw recomputes all geometry from the current view size on every pass.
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

public class PkProgressView extends View {

    private int strokeWith = 10;
    private RectF oval;

    Paint paintBac = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint paintProgress = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint paintText = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private int progress = 10;
    private int max = 10;

    public PkProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paintBac.setColor(Color.parseColor("#422CAD"));
        paintBac.setStrokeWidth(DisplayUtils.dip2px(strokeWith));
        paintBac.setStyle(Paint.Style.STROKE);
        paintBac.setStrokeCap(Paint.Cap.ROUND);

        paintProgress.setColor(Color.parseColor("#47DAFF"));
        paintProgress.setStrokeWidth(DisplayUtils.dip2px(strokeWith));
        paintProgress.setStyle(Paint.Style.STROKE);
        paintProgress.setStrokeCap(Paint.Cap.ROUND);


        paintText.setColor(Color.parseColor("#47DAFF"));
        paintText.setTextSize(DisplayUtils.dip2px(23.0F));
        paintText.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The oval is inset by the stroke width on every side, so the thick stroke, which is
        // centred on the oval's edge, stays clear of the view bounds.
        oval = new RectF(DisplayUtils.dip2px(strokeWith), DisplayUtils.dip2px(strokeWith), getWidth() - DisplayUtils.dip2px(strokeWith), getHeight() - DisplayUtils.dip2px(strokeWith));

        Paint.FontMetrics fm = paintText.getFontMetrics();
        float top = fm.top; //为基线到字体上边框的距离
        float bottom = fm.bottom; //为基线到字体下边框的距离

        // top is negative and bottom positive, so subtracting their mean centres the glyphs
        // vertically. With top -30, bottom 8 and centerY 100, the baseline is 100 + 15 - 4 = 111.
        int baseLineY = (int) (oval.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式

        // The 0.1 and 10.0 factors cancel, leaving progress / max * 360. For example, progress 5
        // of max 10 gives 5 * 0.1 / 10 * 360 * 10 = 180 degrees, and the int cast truncates any
        // fraction.
        int sweepAngle = (int) (progress * 0.1 / max * 360.0 * 10.0);

        canvas.drawArc(oval, 0, 360, false, paintBac);
        // Angle 0 points to the right and a positive sweep runs clockwise, so the arc grows
        // clockwise from the right side over the full background circle.
        canvas.drawArc(oval, 0, sweepAngle, false, paintProgress);
        canvas.drawText(progress + "", oval.centerX(), baseLineY, paintText);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }
}
