package com.mirafen.lib_common_ui.utils;

/**
 * Told whenever the text of a spelling input changes; count is the number of letters entered so
 * far, where the sender counts them.
 */
public interface OnTextCountChange {
    void onTextCountChange(int count);
}
