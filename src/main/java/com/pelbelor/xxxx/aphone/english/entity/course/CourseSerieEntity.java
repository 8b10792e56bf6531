package com.pelbelor.xxxx.aphone.english.entity.course;

import java.io.Serializable;

/**
 * 课程系列
 */
public class CourseSerieEntity implements Serializable {
}
