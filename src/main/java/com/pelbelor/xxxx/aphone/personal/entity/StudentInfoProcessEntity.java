package com.pelbelor.xxxx.aphone.personal.entity;

import java.io.Serializable;

/**
 * 完善资料进度
 */
public class StudentInfoProcessEntity implements Serializable {

    /**
     * 进度 0-100，-1 表示已领取
     */
    public int update_info_process;
}
