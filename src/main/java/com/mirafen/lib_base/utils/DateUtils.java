package com.mirafen.lib_base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils {

    // Milliseconds as "mm:ss", minutes not wrapped at the hour: 65000 gives "01:05", 3725000
    // gives "62:05".
    public static String millsecondsToMinuteSecondStr(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    // A duration in seconds in words, leaving out units that are zero: 90 gives "1分钟30秒",
    // 3600 gives "1小时", 0 gives "0秒".
    public static String formatSecond(int second) {
        int hours = second / 3600;
        int minutes = second % 3600 / 60;
        int seconds = second % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (minutes > 0) {
            sb.append(minutes).append("分钟");
        }
        if (seconds > 0 || sb.length() == 0) {
            sb.append(seconds).append("秒");
        }
        return sb.toString();
    }

    // Two digits for a month, day or similar: 5 gives "05", 12 gives "12".
    public static String formatNum(int num) {
        return num < 10 ? "0" + num : String.valueOf(num);
    }

    // Number of days in a month, month 1 to 12.
    public static int getDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // The date `days` days after the given one, in the given pattern. The given date is read as
    // its first three numbers, year, month and day, so "2021-03-01", "2021-03-01 08:00:00" and
    // "2021年03月01日" all work.
    public static String getNewAddDate(String date, int days, String pattern) {
        Matcher matcher = Pattern.compile("(\\d+)\\D+(\\d+)\\D+(\\d+)").matcher(date);
        if (!matcher.find()) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)) - 1,
                Integer.parseInt(matcher.group(3)));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    // A date in the given pattern as Unix time in seconds, as text; "" when it does not parse.
    public static String date2TimeStamp(String date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            return String.valueOf(sdf.parse(date).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    // The current Unix time in seconds, as text.
    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    // The current Unix time in milliseconds, as text.
    public static String timeStampMS() {
        return String.valueOf(System.currentTimeMillis());
    }
}
