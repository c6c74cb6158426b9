/*
 * A RelativeLayout card with a centered label, an optional lock icon and an enabled flag, all
 * first read from the CardSelectView1 styleable attributes. renderView applies checked, lock and
 * enabled to the views and installs or removes the click handler; initParam and each setter store
 * their flag and then call it, so the views always follow the latest flags. When enabled, a click
 * flips checked, repaints and passes the new value to the OnCheckedChangeListener; setChecked
 * repaints without notifying.
 */
package com.mirira.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mirira.R;

public class CardSelectView1 extends RelativeLayout {

    private View rootView;
    private ImageView ivBg;
    private boolean checked;
    private ImageView ivLock;
    private boolean isLockShow;
    private TextView tvCenterText;
    private boolean isEnable = true;
    private OnCheckedChangeListener listener;

    public CardSelectView1(Context context) {
        super(context);
        initParam(context, null);
    }

    public CardSelectView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParam(context, attrs);
    }

    public CardSelectView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParam(context, attrs);
    }

    private void initParam(Context context, AttributeSet attrs) {
        removeAllViews();
        rootView = View.inflate(getContext(), R.layout.item_card_select_view1, null);
        ivBg = rootView.findViewById(R.id.iv_bg);
        tvCenterText = rootView.findViewById(R.id.tv_center_text);
        ivLock = rootView.findViewById(R.id.iv_lock);
        // Attributes are read by index: 2 is checked, 3 whether the lock shows, 1 enabled (default
        // true), 0 the center text; these must stay in step with R.styleable.CardSelectView1.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CardSelectView1);
        checked = ta.getBoolean(2, false);
        isLockShow = ta.getBoolean(3, false);
        isEnable = ta.getBoolean(1, true);
        String center_text = ta.getString(0);
        ta.recycle();
        tvCenterText.setText(center_text);
        // renderView must come after the views are found, because it paints them and sets the
        // click handler.
        renderView();
        addView(rootView);
    }

    private void renderView() {
        if (checked) {
            ivBg.setBackgroundResource(R.drawable.bg_complete_info_gradually);
            tvCenterText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
        } else {
            ivBg.setBackgroundResource(R.drawable.rect_shape_6_f5f8fb_stroke);
            tvCenterText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_15232e));
        }
        if (isLockShow) {
            ivLock.setVisibility(VISIBLE);
        } else {
            ivLock.setVisibility(GONE);
        }
        if (isEnable) {
            // The handler paints the look for the opposite of the current state first and then
            // flips checked, so the views match the new value by the time the listener hears it,
            // e.g. an unchecked card turns gradient and white, then reports true.
            setOnClickListener((view) -> {
                if (isChecked()) {
                    ivBg.setBackgroundResource(R.drawable.rect_shape_6_f5f8fb_stroke);
                    tvCenterText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_15232e));
                } else {
                    ivBg.setBackgroundResource(R.drawable.bg_complete_info_gradually);
                    tvCenterText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
                }
                checked = !checked;
                if (listener != null) {
                    listener.onCheckedChanged(checked);
                }
            });
        } else {
            // While disabled, clicks are ignored and the card shows the unchecked background with
            // grey text whatever checked holds; checked is kept, so setEnable(true) brings the
            // checked look back.
            setOnClickListener(null);
            ivBg.setBackgroundResource(R.drawable.rect_shape_6_f5f8fb_stroke);
            tvCenterText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_b3b3b3));
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        renderView();
    }

    public void setCenterText(String text) {
        tvCenterText.setText(text);
    }

    /**
     * The click handler reads this field at click time, so a listener can be set or replaced at
     * any point; null stops notifications.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setLockShow(boolean isLockShow) {
        this.isLockShow = isLockShow;
        renderView();
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
        renderView();
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }
}
