/*
 * Holds one lesson's streak ranking: user names and avatar URLs in two arrays, plus a pk count,
 * keyed by lesson.
 */
package com.pelbelor.xxxx.aphone.english.entity.spoken;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

import java.io.Serializable;

/**
 * 连闯答题排行实体
 */

public class LessonCountRankEntity implements Serializable {
    @Id
    @NoAutoIncrement
    public int lesson_id;
    public String[] user_name_list;
    public String[] user_head_url_list;
    public int pk_count;
}
