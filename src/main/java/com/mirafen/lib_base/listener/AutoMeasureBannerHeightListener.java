package com.mirafen.lib_base.listener;

/**
 * Told when a banner adapter has finished adding up the measured heights of its first page, so
 * the banner can be sized to it.
 */
public interface AutoMeasureBannerHeightListener {

    void finishAutoMeasureHeight();
}
