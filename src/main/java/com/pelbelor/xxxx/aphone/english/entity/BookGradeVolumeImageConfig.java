/*
 * Holds, for one exercise type, a list of grade and volume entries, each with images, a clickable
 * status and a display position.
 */
package com.pelbelor.xxxx.aphone.english.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 某类题型下某些册别的图片和状态
 */
public class BookGradeVolumeImageConfig implements Serializable {

    /**
     * One grade and volume entry, as paired into one slot by BookGradeVolumeForShow.
     */
    public static class BookGradeVolume implements Serializable {

        /**
         * 状态：1可以点 2即将开放或者不开放
         */
        public int status;

        /**
         * 标签对应图片地址
         */
        public String image_url;

        /**
         * 标签对应大图地址
         */
        public String big_image_url;

        /**
         * 册别：1.上册 2下册
         */
        public int volume;

        /**
         * 年级编号，1-6
         */
        public int grade_id;


        /**
         * 题型标签：
         * 1、bqd(比两大)
         * 2、bsx(比大小)
         */
        public int exercise_type;

        /**
         * 书目标记：1:北师大版本 2:人教版本 3:北京版本 4:新标准韩版 5.辅导
         */
        public int book_type;


        /**
         * 显示在界面上的位置序号
         */
        public int positionIndex;

    }

    /**
     * The exercise type the whole list belongs to, while each entry also carries its own
     * exercise_type.
     */
    public int exercise_type;

    /**
     * Display name that goes with exercise_type.
     */
    public String exercise_type_name;

    /**
     * The entries shown for this exercise type.
     */
    public List<BookGradeVolume> grade_list;

}
