/*
 * Turns SRT subtitle text into a map from cue index to SrtBean. parseSrt walks the text line by
 * line and counts the non-blank lines in each cue: the first is the sequence number, the second is
 * the timing line, and the rest form the body. A blank line closes the cue. Timing lines are read
 * at fixed character offsets and converted to milliseconds. main runs a simpler variant over the
 * bundled sample and assumes exactly three lines per cue.
 */
package com.mirafen.lib_audio.utils;

import com.mirafen.lib_audio.bean.SrtBean;

import java.util.TreeMap;

public class SrtParseUtil {
    /**
     * Sample input of three cues with CRLF line endings, each ending with a blank line.
     */
    static String srtStr = "1\r\n" +
            "00:00:00,320 --> 00:00:01,024\r\n" +
            "a\r\n" +
            "\r\n" +
            "2\r\n" +
            "00:00:01,264 --> 00:00:02,080\r\n" +
            "r\r\n" +
            "\r\n" +
            "3\r\n" +
            "00:00:02,160 --> 00:00:02,706\r\n" +
            "m\r\n" +
            "\r\n";

    /**
     * Keys start at 0 and rise by one per stored cue, so they follow input order, not the sequence
     * numbers. Any exception, including one from a null argument or a malformed timing line, is
     * printed, and the cues stored so far are returned.
     */
    public static TreeMap<Integer, SrtBean> parseSrt(String s) {
        TreeMap<Integer, SrtBean> treeMap = new TreeMap<>();

        try {
            int index = 0;
            int lineCount = 0;
            SrtBean srtBean = new SrtBean();

            // Accepts both LF and CRLF endings; split drops trailing empty strings, so the last
            // cue is closed by the check after the loop.
            String[] splits = s.split("\\r?\\n");
            for (int i = 0; i < splits.length; i++) {
                String split = splits[i];

                // A blank line stores the current cue if it has any lines; extra blank lines are skipped.
                if ("".equals(split)) {
                    if (lineCount > 0) {
                        treeMap.put(index, srtBean);
                        index++;
                        srtBean = new SrtBean();
                    }
                    lineCount = 0;
                } else {

                    // lineCount counts non-blank lines within the current cue. Text lines after
                    // the first are appended to the body.
                    if (lineCount == 0) {
                        // sequence number line, not stored
                    } else if (lineCount == 1) {
                        // Fixed offsets assume the form hh:mm:ss,mmm --> hh:mm:ss,mmm; for
                        // 00:00:01,264 --> 00:00:02,080 the start is 1*1000+264 = 1264 ms and the
                        // end, read from offset 17, is 2080 ms.
                        int startTime = Integer.parseInt(split.substring(0, 2)) * 3600 + Integer.parseInt(split.substring(3, 5)) * 60 + Integer.parseInt(split.substring(6, 8));
                        startTime = startTime * 1000 + Integer.parseInt(split.substring(9, 12));

                        int endTime = Integer.parseInt(split.substring(17, 19)) * 3600 + Integer.parseInt(split.substring(20, 22)) * 60 + Integer.parseInt(split.substring(23, 25));
                        endTime = endTime * 1000 + Integer.parseInt(split.substring(26, 29));

                        srtBean.beginTime = startTime;
                        srtBean.endTime = endTime;
                    } else {
                        srtBean.srtBody = lineCount == 2 ? split : srtBean.srtBody + "\n" + split;
                    }
                    lineCount++;
                }
            }

            if (lineCount > 0) {
                treeMap.put(index, srtBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return treeMap;
    }

    public static void main(String[] args) {

        TreeMap<Integer, SrtBean> treeMap = new TreeMap<>();
        int index = 0;
        int lineCount = 0;
        SrtBean srtBean = new SrtBean();

        // Splits only on CRLF, and the modulo counter below expects every cue to have exactly
        // three lines, as in the sample.
        String[] splits = srtStr.split("\\r\\n");
        for (int i = 0; i < splits.length; i++) {
            String split = splits[i];

            if ("".equals(split)) {
                treeMap.put(index, srtBean);
                index++;
                srtBean = new SrtBean();
            } else {

                if (lineCount % 3 == 0) {
                    // sequence number line, not stored
                } else if (lineCount % 3 == 1) {
                    int startTime = Integer.parseInt(split.substring(0, 2)) * 3600 + Integer.parseInt(split.substring(3, 5)) * 60 + Integer.parseInt(split.substring(6, 8));
                    startTime = startTime * 1000 + Integer.parseInt(split.substring(9, 12));

                    int endTime = Integer.parseInt(split.substring(17, 19)) * 3600 + Integer.parseInt(split.substring(20, 22)) * 60 + Integer.parseInt(split.substring(23, 25));
                    endTime = endTime * 1000 + Integer.parseInt(split.substring(26, 29));

                    srtBean.beginTime = startTime;
                    srtBean.endTime = endTime;
                } else if (lineCount % 3 == 2) {
                    srtBean.srtBody = split;
                }
                lineCount++;
            }
        }

        treeMap.put(index, srtBean);

        System.out.println();
    }
}
