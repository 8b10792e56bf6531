/*
 * Records the published version of one grade-volume book for a given exercise type and book type,
 * keyed by a private id.
 */
package com.pelbelor.xxxx.aphone.entity;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

public class BookVersionEntity implements Serializable {
    @Id
    private int id;

    /**
     * class:年级
     */
    public int grade_id;
    /**
     * class:学期
     */
    public int volume;
    /**
     * integer:发布版本
     */
    public int publish_version;
    /**
     * integer:业务类型
     */
    public int business_id = 8;
    /**
     * integer:习题类型
     */
    public int exercise_type;
    /**
     * book_type has no default, unlike business_id, which starts at 8 as it does in
     * BookUnitEntity.
     */
    public int book_type;
}
