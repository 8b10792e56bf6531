/*
 * Bus event carrying the updated profile-completion entity, which is held by reference, not
 * copied.
 */
package com.pelbelor.xxxx.aphone.event;

import com.pelbelor.xxxx.aphone.personal.entity.StudentInfoProcessEntity;

/**
 * 完善资料进度已更新
 */
public class ProcessUpdateEvent {

    public StudentInfoProcessEntity entity;

    public ProcessUpdateEvent(StudentInfoProcessEntity entity) {
        this.entity = entity;
    }
}
