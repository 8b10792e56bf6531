/*
 * Carries one textbook edition with its grade-volume list and its exercise-type list. Each
 * GradeInfo builds its own display label from grade_id, volume and status.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.util.List;

public class BookGradeVolumeEntity {
    public List<GradeInfo> grade_list;
    public List<ExerciseInfo> exercise_list;
    public int edition_id;
    public String edition_name;
    public String book_type_name;
    public int book_type;

    public static class GradeInfo {
        public int grade_id;
        public int volume;
        public int status;

        /**
         * Returns an empty string unless status is 1. Otherwise grade_id 1 to 6 picks a grade word
         * and volume adds a half-year suffix, so grade 3 with volume 2 gives 三年级下册.
         */
        public String getGradeName() {
            String gradeName = "";
            if(status == 1) {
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
                // Any volume other than 1, such as 0 or 2, takes 下册. A grade_id outside 1 to 6
                // leaves only the suffix, such as 上册.
                gradeName += volume == 1 ? "上册" : "下册";
            }
            return gradeName;
        }
    }

    public static class ExerciseInfo {
        public int exercise_type;
        public String exercise_type_name;
        public String icon_url;
        public String select_icon_url;
    }
}
