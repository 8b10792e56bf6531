package com.pelbelor.xxxx.aphone.personal.entity;

import java.io.Serializable;

/**
 * 教材年级册别配置
 */
public class BookGradeVolumeConfigEntity implements Serializable {
}
