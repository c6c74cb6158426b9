package com.mirafen.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mirafen.lib_common_ui.R;

/**
 * 通用按钮textview，渐变实心背景（HollowTextView 为中空样式）
 */
public class CommonTextView extends TextView {

    public CommonTextView(Context context) {
        this(context, null);
    }

    public CommonTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Set after super, so it replaces any background given in XML.
        setBackgroundResource(R.drawable.bg_common_change_gradually);
    }
}
