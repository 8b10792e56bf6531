/*
 * Maps each school subject to a fixed numeric id, from MATH 1 through HISTORY 9 in declaration
 * order. BookUnitEntity looks up the English book with ENGLISH's id, 2.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;

public enum  SubjectEnum implements Serializable {
    MATH(1),ENGLISH(2),CHINESE(3),PHYSICS(4),CHEMISTRY(5),BIOLOGY(6),POLITICS(7),GEOGRAPHY(8),HISTORY(9);

    private int subjectId;

    SubjectEnum(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getSubjectId() {
        return subjectId;
    }
}
