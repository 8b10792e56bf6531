/*
 * Grades one to six, each with a numeric value and a display label.
 */
package com.pelbelor.xxxx.aphone.config;

/**
 * 年级
 */
public enum GradeInfo {
    GRADE_1(1, "一年级"), GRADE_2(2, "二年级"), GRADE_3(3, "三年级"),
    GRADE_4(4, "四年级"), GRADE_5(5, "五年级"), GRADE_6(6, "六年级");

    private final int value;
    private final String label;

    GradeInfo(int value, String label) {
        this.value = value;
        this.label = label;
    }

    /** 没有对应年级时返回 null */
    public static GradeInfo fromValue(int value) {
        // Linear search over the constants; any number outside 1 to 6, such as 0 or 7, gives null,
        // so callers must check the result.
        for (GradeInfo grade : values()) {
            if (grade.value == value) {
                return grade;
            }
        }
        return null;
    }

    public String getLabel() {
        return label;
    }
}
