/*
 * Describes one lesson for a user, with its lock state, stars and book context.
 */
package com.pelbelor.xxxx.aphone.english.entity.spoken;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;

import java.io.Serializable;

/**
 * 课程实体
 */

public class LessonEntity implements Serializable {
    @Id
    public int _id;
    public int lesson_id;
    public String name;
    public String image_url;
    public int star;
    public long uid;
    public int lock;
    /**
     * Grade, volume and book type are read from the current English book and user each time an
     * instance is built. Later book changes do not update existing objects, and construction
     * dereferences both lookups.
     */
    public int grade_id = OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId()).grade_id;//年级id
    public int volume = OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId()).volume;//册别
    public int business_id = 8;//业务类型
    public int book_type = OwnApplicationLike.getUserInfo().book_type; //版本id
    public String remark;
    @Transient
    public int sort;

    //以下字段不存表
    @Transient
    public boolean isLock=false;

}
