/*
 * Ad record that adds an id, a slot, an image and a show time to the jump fields that PopupManager
 * passes to JumpHelper.
 */
package com.pelbelor.xxxx.aphone.english.entity.course;

import com.pelbelor.xxxx.aphone.entity.JumpOpEntity;

/**
 * 广告：图片与点击后的跳转
 */
public class CourseAdEntity extends JumpOpEntity {
    public int id;
    public int position;//广告位
    public String image_url;
    /**
     * Zero or less means never shown; PopupManager sets it to the current milliseconds.
     */
    public long last_show_time;//上次展示时间
}
