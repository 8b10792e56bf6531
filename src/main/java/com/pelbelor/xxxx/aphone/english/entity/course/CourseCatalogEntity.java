package com.pelbelor.xxxx.aphone.english.entity.course;

import java.io.Serializable;

/**
 * 课程目录
 */
public class CourseCatalogEntity implements Serializable {
}
