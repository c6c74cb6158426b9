package com.mirafen.lib_common_ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mirafen.lib_common_ui.R;

/**
 * One tab of a tab row: the tab text (android:text) over an underline. setBottomShow(true) marks the
 * tab as the current one: underline shown and text bold.
 */
public class CommonTextTabView extends LinearLayout {

    private TextView tabText;
    private View bottomLine;

    public CommonTextTabView(Context context) {
        this(context, null);
    }

    public CommonTextTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTextTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.common_text_tab_view_linear, this, true);
        tabText = findViewById(R.id.tv_common_tab);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = typedArray.getText(0);
        typedArray.recycle();
        if (text != null) {
            tabText.setText(text);
        }

        float density = getResources().getDisplayMetrics().density;
        bottomLine = new View(context);
        bottomLine.setBackgroundColor(ContextCompat.getColor(context, R.color.color_4bb8ef));
        LayoutParams lineParams = new LayoutParams((int) (20 * density + 0.5f), (int) (3 * density + 0.5f));
        lineParams.topMargin = (int) (4 * density + 0.5f);
        addView(bottomLine, lineParams);
        bottomLine.setVisibility(INVISIBLE);
    }

    public void setBottomShow(boolean show) {
        bottomLine.setVisibility(show ? VISIBLE : INVISIBLE);
        tabText.getPaint().setFakeBoldText(show);
        tabText.invalidate();
    }
}
