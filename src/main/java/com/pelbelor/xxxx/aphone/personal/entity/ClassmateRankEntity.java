package com.pelbelor.xxxx.aphone.personal.entity;

import java.io.Serializable;

/**
 * 班级排行
 */
public class ClassmateRankEntity implements Serializable {
}
