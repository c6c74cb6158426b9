package com.mirira.utils;

import java.util.Locale;

/**
 * Turns a number of seconds into the clock and duration texts the screens show. The parseSecondTo
 * methods take the seconds as text ("" + seconds), as their callers build it.
 */
public class TimeUtils {

    /**
     * Minutes and seconds in the ' and " style of the test timer: 75 gives 1'15".
     */
    public static String parseSecondToM(String second) {
        long seconds = Long.parseLong(second.trim());
        return seconds / 60 + "'" + String.format(Locale.US, "%02d", seconds % 60) + "\"";
    }

    /**
     * Whole seconds with an "s": 10 gives 10s. Used for the short per-question countdowns.
     */
    public static String parseSecondToM1(String second) {
        return Long.parseLong(second.trim()) + "s";
    }

    /**
     * A duration in Chinese units, minutes left out below one minute: 28 gives 28秒, 90 gives
     * 1分30秒.
     */
    public static String parseSecondToM2(String second) {
        long seconds = Long.parseLong(second.trim());
        if (seconds < 60) {
            return seconds + "秒";
        }
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }

    /**
     * A mm:ss clock: 900 gives 15:00, 65 gives 01:05.
     */
    public static String parseSecondToM3(String second) {
        long seconds = Long.parseLong(second.trim());
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * An HH:mm:ss clock: 3723 gives 01:02:03.
     */
    public static String getFormatTimeHHmmss(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
