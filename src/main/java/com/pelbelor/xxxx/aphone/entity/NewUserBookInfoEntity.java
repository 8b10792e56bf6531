/*
 * Holds the user's chosen book for one subject: edition, grade, volume, exercise type and book
 * type. It also turns grade and volume into a display label.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;

public class NewUserBookInfoEntity implements Serializable {
    /**
     * A fixed serialVersionUID lets instances serialized before a compatible field change still be
     * read after it.
     */
    private static final long serialVersionUID = -6003753960049972314L;

    public int subject_id;
    public String edition_name;
    public int edition_id;
    public int grade_id;
    public int volume;
    public String exercise_name;
    public int exercise_type;

    public int default_book;
    /**
     * class:绘本类型
     */
    public int book_type;

    /**
     * Unlike GradeInfo.getGradeName, there is no status check. grade_id 1 to 6 picks a grade word
     * and any other value gives none. Volume 1 adds 上册 and every other volume adds 下册, so grade 5
     * with volume 1 gives 五年级上册.
     */
    public String getGradeName() {
        String gradeName = "";
        switch (grade_id) {
            case 1:
                gradeName = "一年级";
                break;
            case 2:
                gradeName = "二年级";
                break;
            case 3:
                gradeName = "三年级";
                break;
            case 4:
                gradeName = "四年级";
                break;
            case 5:
                gradeName = "五年级";
                break;
            case 6:
                gradeName = "六年级";
                break;
        }
        gradeName += volume == 1 ? "上册" : "下册";

        return gradeName;
    }
}
