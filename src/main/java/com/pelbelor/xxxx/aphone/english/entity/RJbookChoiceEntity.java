/*
 * Holds the textbooks a user has chosen and how many more times that choice may be changed.
 */
package com.pelbelor.xxxx.aphone.english.entity;

import java.io.Serializable;
import java.util.List;

public class RJbookChoiceEntity implements Serializable {

    /**
     * One chosen book, identified by book_id, with its grade and volume.
     */
    public static class RJbook implements Serializable {
        public String book_id;

        /**
         * 年级，一年级是 1  里面的年级都是依次递增的
         */
        public int grade_id;

        /**
         * 册别：  1：上册  2：下册
         */
        public int volume;


        /**
         * 人教精品课保存的 uid
         */
        public String rj_uid;

        /**
         * 上次选择的时间
         */
        public int last_choice_time;
    }

    /**
     * 剩余可修改的次数
     */
    public int remaining_selection_count;


    /**
     * Books currently chosen, each with the time it was last chosen.
     */
    public List<RJbook> rj_book_choice;

}
