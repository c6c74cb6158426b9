/*
 * Feeds literal SRT text to SrtParseUtil.parseSrt and checks the cue map it returns: keys from 0,
 * times in milliseconds, the body text, with both Windows and Unix line ends.
 */
package com.mirafen.lib_audio.utils;

import static org.junit.Assert.assertEquals;

import com.mirafen.lib_audio.bean.SrtBean;

import org.junit.Test;

import java.util.TreeMap;

/**
 * SrtParseUtil.parseSrt: cues numbered from 0, times in milliseconds, the text line as body.
 */
public class SrtParseUtilTest {

    @Test
    public void parsesCuesWithTimesInMilliseconds() {
        String srt = "1\r\n"
                + "00:00:00,320 --> 00:00:01,024\r\n"
                + "apple\r\n"
                + "\r\n"
                + "2\r\n"
                + "01:02:03,004 --> 01:02:04,500\r\n"
                + "banana\r\n"
                + "\r\n";

        TreeMap<Integer, SrtBean> cues = SrtParseUtil.parseSrt(srt);

        // The cues numbered 1 and 2 in the text are keyed 0 and 1.
        assertEquals(2, cues.size());
        assertEquals(320, cues.get(0).beginTime);
        assertEquals(1024, cues.get(0).endTime);
        assertEquals("apple", cues.get(0).srtBody);
        // 01:02:03,004 is 3600000 + 120000 + 3000 + 4 = 3723004 ms.
        assertEquals(3723004, cues.get(1).beginTime);
        assertEquals(3724500, cues.get(1).endTime);
        assertEquals("banana", cues.get(1).srtBody);
    }

    @Test
    public void acceptsUnixLineEnds() {
        // The last cue ends with no trailing line break or blank line and must still be read.
        TreeMap<Integer, SrtBean> cues = SrtParseUtil.parseSrt(
                "1\n00:00:02,160 --> 00:00:02,706\nm\n\n2\n00:00:03,000 --> 00:00:04,000\nn");

        assertEquals(2, cues.size());
        assertEquals(2160, cues.get(0).beginTime);
        assertEquals(2706, cues.get(0).endTime);
        assertEquals("n", cues.get(1).srtBody);
    }
}
