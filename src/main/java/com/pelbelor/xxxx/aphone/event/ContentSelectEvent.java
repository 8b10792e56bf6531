/*
 * Bus event carrying the selected table-of-contents entry as a zero-based index.
 */
package com.pelbelor.xxxx.aphone.event;

/**
 * 目录中选中的条目
 */
public class ContentSelectEvent {

    /** 条目的 natural_code - 1 */
    public final int code;

    public ContentSelectEvent(int code) {
        this.code = code;
    }
}
