package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;

/**
 * 登录设备检查结果
 */
public class VerificationEntity implements Serializable {

    /**
     * 0 设备超过上限，1 通过
     */
    public int result;
}
