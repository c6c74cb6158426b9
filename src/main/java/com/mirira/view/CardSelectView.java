/*
 * A RelativeLayout card that inflates its own layout, takes an initial checked state and two
 * labels from the CardSelectView styleable attributes, and switches between a checked look
 * (checked background, white text) and an unchecked look (plain background, dark text). setChecked
 * is the one place that paints state; initParam calls it once the child views are found, and the
 * click handler calls it again. No listener is notified of changes, so callers read isChecked when
 * they need the state.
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

/**
 * Toggle card with top and bottom text. Every constructor inflates the children; the
 * one-argument constructor uses the default attribute values.
 */
public class CardSelectView extends RelativeLayout {

    private View rootView;
    private ImageView ivBg;
    private boolean checked;
    private TextView tvTopText;
    private TextView tvBottomText;

    public CardSelectView(Context context) {
        super(context);
        initParam(context,null);
    }

    public CardSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParam(context,attrs);
    }

    public CardSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParam(context,attrs);
    }

    private void initParam(Context context, AttributeSet attrs) {
        // Inflated without a parent and attached only by addView at the end, so the card layout
        // becomes this view's child after its text and state are set.
        rootView = View.inflate(getContext(), R.layout.item_card_select_view, null);
        ivBg = rootView.findViewById(R.id.iv_bg);
        tvTopText = rootView.findViewById(R.id.tv_top_text);
        tvBottomText = rootView.findViewById(R.id.tv_bottom_text);
        // Attributes are read by index: 1 is checked (default false), 2 the top text, 0 the bottom
        // text; these indices must stay in step with the entries of R.styleable.CardSelectView. An
        // unset text comes back null and shows as empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CardSelectView);
        checked = ta.getBoolean(1 , false);
        String top_text = ta.getString(2);
        String bottom_text = ta.getString(0);
        ta.recycle();
        tvTopText.setText(top_text);
        tvBottomText.setText(bottom_text);
        // Must run after the findViewById calls, since setChecked paints ivBg and both labels.
        setChecked(checked);
        // A click flips the state and repaints to match it.
        setOnClickListener((view)-> setChecked(!checked));
        addView(rootView);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Updates the flag and repaints the images and colors to match it.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if(checked){
            ivBg.setImageResource(R.mipmap.bg_review_card_checked);
            tvTopText.setTextColor(ContextCompat.getColor(getContext() , R.color.color_ffffff));
            tvBottomText.setTextColor(ContextCompat.getColor(getContext() , R.color.color_ffffff));
        }else{
            ivBg.setImageResource(R.mipmap.bg_review_card_uncheck);
            tvTopText.setTextColor(ContextCompat.getColor(getContext() , R.color.color_15232e));
            tvBottomText.setTextColor(ContextCompat.getColor(getContext() , R.color.color_15232e));
        }
    }

    public void setTopText(String text){
        tvTopText.setText(text);
    }

    public void setBottomText(String text){
        tvBottomText.setText(text);
    }
}
