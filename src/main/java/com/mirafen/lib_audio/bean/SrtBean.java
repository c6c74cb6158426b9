/*
 * Holds one subtitle cue: its start and end in milliseconds, as set by the parser, and its text.
 */
package com.mirafen.lib_audio.bean;

public class SrtBean {
    public int beginTime;
    public int endTime;
    public String srtBody;

    @Override
    public String toString() {
        return "SrtBean{" +
                "beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", srtBody='" + srtBody + '\'' +
                '}';
    }
}
