/*
 * Bus event holding an event type, whose only value is LOGIN_OUT, and an untyped payload.
 */
package com.pelbelor.xxxx.aphone.event;

/**
 * 账号事件
 */
public class AccountEvent {

    public enum EventType {
        LOGIN_OUT
    }

    public EventType type;
    public Object data;

    public AccountEvent(EventType type, Object data) {
        this.type = type;
        this.data = data;
    }
}
