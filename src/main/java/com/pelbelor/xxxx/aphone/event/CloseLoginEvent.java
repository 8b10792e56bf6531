/*
 * Bus event whose close flag is set by the sender when it posts the event.
 */
package com.pelbelor.xxxx.aphone.event;

/**
 * 关闭登录页
 */
public class CloseLoginEvent {
    public boolean close;

    public CloseLoginEvent(boolean close) {
        this.close = close;
    }
}
