package com.pelbelor.xxxx.aphone.personal.entity;

import java.io.Serializable;

/**
 * 省份或学校
 */
public class ChooseClassEntity implements Serializable {
}
