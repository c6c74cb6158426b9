// Stand-in for PickerView's WheelView (com.contrarywind:wheelview), which no registry serves.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of text items. Dragging or flinging it moves the items; when it comes to rest
 * the item on the centre line is the current one and the listener is told its index. A tap on an
 * item above or below the centre turns the wheel to it. setCurrentItem moves the wheel without
 * telling the listener.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop;
    private float lineSpacingMultiplier = 1.6f;
    private int currentItem;
    /**
     * How far the wheel is turned, in pixels: currentItem * item height when at rest.
     */
    private float scrollY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(0xFF2A2A2A);
        paintOuter.setColor(0xFFA8A8A8);
        paintDivider.setColor(0xFFD5D5D5);
        paintDivider.setStrokeWidth(getResources().getDisplayMetrics().density);
        setTextSize(16);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollY = Math.max(minScroll(), Math.min(maxScroll(), scrollY + distanceY));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(0, Math.round(scrollY), 0, Math.round(-velocityY), 0, 0,
                        Math.round(minScroll()), Math.round(maxScroll()));
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int offset = Math.round((e.getY() - getHeight() / 2f) / itemHeight());
                float targetY = Math.max(minScroll(), Math.min(maxScroll(), scrollY + offset * itemHeight()));
                scroller.startScroll(0, Math.round(scrollY), 0, Math.round(targetY - scrollY), 250);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        describe();
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        scroller.forceFinished(true);
        scrollY = currentItem * itemHeight();
        describe();
        invalidate();
    }

    /**
     * This returns the index exactly as it was last set or settled, with no adapter check and no
     * clamping. The library's WheelView returns 0 when there is no adapter, and otherwise clamps
     * the index into the item range.
     */
    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        paintDivider.setColor(dividerColor);
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        paintCenter.setColor(textColorCenter);
        invalidate();
    }

    /**
     * @param size in sp
     */
    public void setTextSize(float size) {
        // The size is scaled by the sp factor, and any value is applied, including zero or a
        // negative one. The library's WheelView multiplies by the display density instead, and it
        // ignores sizes that are not above zero.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        relayout();
    }

    /**
     * @param lineSpacingMultiplier item height as a multiple of the text height
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // The value is kept as given and is only raised to at least 1 where itemHeight uses it.
        // The library's WheelView clamps it to between 1 and 4.
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        relayout();
    }

    private void relayout() {
        scrollY = currentItem * itemHeight();
        requestLayout();
        invalidate();
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paintCenter.getTextSize() * Math.max(1f, lineSpacingMultiplier);
    }

    private float minScroll() {
        return isLoop ? Integer.MIN_VALUE / 2f : 0;
    }

    private float maxScroll() {
        return isLoop ? Integer.MAX_VALUE / 2f : Math.max(0, itemsCount() - 1) * itemHeight();
    }

    /** What a screen reader says of the wheel: the current item. */
    private void describe() {
        setContentDescription(currentItem < itemsCount() ? getItemText(currentItem) : null);
    }

    private String getItemText(int index) {
        Object item = adapter.getItem(index);
        String text;
        if (item instanceof IPickerViewData) {
            text = ((IPickerViewData) item).getPickerViewText();
        } else {
            text = item == null ? null : item.toString();
        }
        return text == null ? "" : text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (int i = 0; i < itemsCount(); i++) {
            maxWidth = Math.max(maxWidth, paintCenter.measureText(getItemText(i)));
        }
        int width = (int) Math.ceil(maxWidth) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintDivider);
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        float position = scrollY / itemHeight;
        int center = Math.round(position);
        int half = (int) Math.ceil(getHeight() / itemHeight / 2) + 1;
        for (int i = center - half; i <= center + half; i++) {
            int index = i;
            if (isLoop) {
                index = Math.floorMod(i, count);
            } else if (i < 0 || i >= count) {
                continue;
            }
            Paint paint = i == center ? paintCenter : paintOuter;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float y = centerY + (i - position) * itemHeight - (fm.ascent + fm.descent) / 2;
            canvas.drawText(getItemText(index), centerX, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Turns the wheel onto the nearest item; once there, that item becomes current.
     */
    private void settle() {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        int target = Math.round(scrollY / itemHeight);
        float targetY = target * itemHeight;
        if (Math.abs(targetY - scrollY) > 1) {
            scroller.startScroll(0, Math.round(scrollY), 0, Math.round(targetY - scrollY), 200);
            postInvalidateOnAnimation();
            return;
        }
        currentItem = isLoop ? Math.floorMod(target, count) : Math.max(0, Math.min(count - 1, target));
        scrollY = currentItem * itemHeight;
        describe();
        invalidate();
        if (onItemSelectedListener != null) {
            // The listener is called at once, on this thread. The library's WheelView posts this
            // call to run after a short delay.
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }
}
