/*
 * Names the three kinds of course session: live, record and replay.
 */
package com.mirira.enumeration;

/**
 * Description:课程录播类型
 */
public enum CourseRecordType {
    live,
    record,
    replay //回看
}
