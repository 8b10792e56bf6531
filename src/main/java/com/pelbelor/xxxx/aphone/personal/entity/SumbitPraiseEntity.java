package com.pelbelor.xxxx.aphone.personal.entity;

import java.io.Serializable;

/**
 * 本周表扬的一项
 */
public class SumbitPraiseEntity implements Serializable {
}
