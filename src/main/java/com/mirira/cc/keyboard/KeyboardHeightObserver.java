package com.mirira.cc.keyboard;

/**
 * Told by KeyboardHeightProvider when the soft keyboard's height changes.
 */
public interface KeyboardHeightObserver {

    /**
     * @param keyboardHeight height in pixels, 0 when the keyboard is closed
     * @param orientation    Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE
     */
    void onKeyboardHeightChanged(int keyboardHeight, int orientation);
}
