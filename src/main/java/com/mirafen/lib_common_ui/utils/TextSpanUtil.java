package com.mirafen.lib_common_ui.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours one piece of a text, e.g. the chunk of a word that is being read out.
 */
public class TextSpanUtil {

    private static final TextSpanUtil instance = new TextSpanUtil();

    private TextSpanUtil() {
    }

    public static TextSpanUtil getInstance() {
        return instance;
    }

    /**
     * Colours the first occurrence of target in text.
     */
    public SpannableStringBuilder setColor(String text, String target, int color) {
        return setColor(text, target, color, 0);
    }

    /**
     * Colours the occurrence of target in text numbered index, counted from 0, so that repeated
     * pieces can be told apart: in "banana", target "na" with index 1 colours the second "na".
     * When there is no such occurrence the text comes back uncoloured.
     */
    public SpannableStringBuilder setColor(String text, String target, int color, int index) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.indexOf(target);
        for (int i = 0; i < index && start != -1; i++) {
            start = text.indexOf(target, start + target.length());
        }
        if (start != -1) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
