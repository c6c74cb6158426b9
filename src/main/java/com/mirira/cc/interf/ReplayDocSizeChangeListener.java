package com.mirira.cc.interf;

/**
 * Told by DWReplayCoreHandler when the replay's document view changes size.
 */
public interface ReplayDocSizeChangeListener {

    void updateSize(int width, int height);
}
