/*
 * Describes one book unit, keyed by unit_id, and fills its grade, volume and business id from the
 * user's current English book when it is constructed.
 */
package com.pelbelor.xxxx.aphone.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;

import java.io.Serializable;

/**
 *
 * 查询单元列表实体类，入参需要知道用户当前年级，当前年级上册还是下册，当前业务类型，返回list对象，单元list列表
 *
 */
public class BookUnitEntity implements Serializable {

    @NoAutoIncrement
    @Id
    public int unit_id;

    public String unit_name;

    NewUserBookInfoEntity book;

    public int book_grade;

    public int volume;

    public int business_id;

    /**
     * getBook must return a non-null book for subject id 2, because its grade_id and volume are
     * read straight away. business_id is always set to 8, whatever the book holds.
     */
    public BookUnitEntity(){
        // 默认取用户当前英语教材的年级和册别
        book = OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId());
        book_grade = book.grade_id;
        volume = book.volume;
        business_id = 8;
    }
}
