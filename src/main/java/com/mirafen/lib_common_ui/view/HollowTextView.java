/*
 * A TextView that always draws the bg_hollow_change_gradually drawable as its background.
 */
package com.mirafen.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mirafen.lib_common_ui.R;

/**
 * 中空textview
 */
public class HollowTextView extends TextView {

    public HollowTextView(Context context) {
        this(context, null);
    }

    public HollowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HollowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs after the super constructor, so any background given in XML is replaced by this
        // drawable.
        setBackgroundResource(R.drawable.bg_hollow_change_gradually);
    }
}
