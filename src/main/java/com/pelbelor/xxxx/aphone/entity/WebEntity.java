package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;

/**
 * 首页网页tab配置
 */
public class WebEntity implements Serializable {
}
