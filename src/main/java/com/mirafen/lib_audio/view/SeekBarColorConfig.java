/*
 * Holds packed ARGB colour ints, named for the parts of a seek bar: background, progress, thumb
 * and hotspot.
 */
package com.mirafen.lib_audio.view;

public class SeekBarColorConfig {
    public static final int BACKGROUND_COLOR = 0xff999999;
    public static final int SECOND_PROGRESS_COLOR = 0xccFFFFFF;
    public static final int PLAY_PROGRESS_COLOR = 0xFFFF920A;
    public static final int THUMB_COLOR = 0xFFFFFFFF;
    public static final int HOTSPOT_COLOR = 0xFFFF3030;
}
