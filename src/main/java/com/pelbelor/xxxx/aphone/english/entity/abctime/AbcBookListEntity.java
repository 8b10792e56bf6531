/*
 * Stores one category of the picture-book list, keyed by cat_id, with the raw book JSON kept for
 * the database.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;
import java.util.List;

/**
 * ABC绘本列表页  标签头部
 */
public class AbcBookListEntity implements Serializable {
    /**
     * cat_id is the primary key taken from the data rather than generated.
     */
    @Id
    @NoAutoIncrement // 非自增
    public int cat_id;

    /**
     * 绘本列表json数据，分析其中的书籍到book字段
     */
    public String book_json_string;

    /**
     * Defaults to an empty string rather than null.
     */
    public String scene = "";

    /**
     * 绘本列表，不存入数据库
     */
    @Transient
    public List<ABCTimeBookEntity> book;
}
