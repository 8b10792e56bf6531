/*
 * Book editions numbered 1 to 5 with display labels, looked up by number.
 */
package com.pelbelor.xxxx.aphone.config;

/**
 * 书目版本（book_type）
 */
public enum GradeLevel {
    BEI_SHI_DA(1, "北师大版"), REN_JIAO(2, "人教版"), BEI_JING(3, "北京版"), XIN_BIAO_ZHUN(4, "新标准"), FU_DAO(5, "辅导");

    private final int value;
    private final String label;

    GradeLevel(int value, String label) {
        this.value = value;
        this.label = label;
    }

    /** 没有对应版本时返回 null */
    public static GradeLevel fromValue(int value) {
        // Linear search over the constants; a value with no constant, such as 0 or 6, returns
        // null, so callers must check the result.
        for (GradeLevel level : values()) {
            if (level.value == value) {
                return level;
            }
        }
        return null;
    }

    public String getLabel() {
        return label;
    }
}
