/*
 * Describes one knowledge-point content node: its parent id, its grade and volume, and the
 * business, book and exercise ids it belongs to.
 */
package com.pelbelor.xxxx.aphone.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

import zhl.common.utils.JsonHp;

/**
 *
 * 知识点内容实体类
 */
public class ContentEntity implements Serializable {
    /**
     * The id is stored as given and is never generated.
     */
    @Id
    @NoAutoIncrement
    public int id;
    public int parent_id;
    public String content;
    public int grade;
    public int volume;
    @JsonHp.Exclude
    @Transient
    public int level;

    public int natural_code;
    public String manual_code;
    public int business_id;//业务ID
    public int book_id;//绘本ID
    public int book_type;//绘本类型
    public int exercise_type;//习题型ID
}
