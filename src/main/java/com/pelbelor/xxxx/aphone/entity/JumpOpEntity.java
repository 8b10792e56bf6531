package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;

/**
 *
 * 跳转的实体类
 */
public class JumpOpEntity implements Serializable {
    public int op_type;//跳转类型
    public String op_name;//操作名称
    public String redirect_url;//跳转地址

    public String icon_url;//icon
    public String remark;//备注

    /**
     * Each -1 default means no filter on that field, so a bare entry applies everywhere.
     */
    public int grade_id = -1;//年级匹配(-1全学段)
    public int volume_id = -1;//册匹配(-1不匹配)
    public int source_id = -1;//从版本（-1全版本）
    public int book_type = -1;//绘本类型(-1全版本)
}
