/*
 * Bus signal that a name changed; MeUserInfoActivity redraws both names when it arrives.
 */
package com.pelbelor.xxxx.aphone.event;

/**
 * 用户姓名已修改
 */
public class UserNameEvent {

    public enum EventType {
        UPDATE_NAME
    }

    public EventType type;

    public UserNameEvent(EventType type) {
        this.type = type;
    }
}
