/*
 * Result of submitting a reading, carrying only the returned record id.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

import java.io.Serializable;

/**
 * 绘本  阅读提交 返回结果实体
 */
public class ReadSubmitResponseEntity implements Serializable {
    public int record_id;
}
