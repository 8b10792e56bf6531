/*
 * Holds one picture-book level with its category, reading age, grade, purchase flag and expiry
 * time.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

import java.io.Serializable;

/**
 * 绘本级别实体
 */
public class ABCTimeBookLevelEntity implements Serializable {
    private static final long serialVersionUID = -10l;

    public int id;
    public String cat_name;
    public String read_age;
    public int cat_id;
    public String grade;
    public long expire_time;
    public int isBuy;
}
