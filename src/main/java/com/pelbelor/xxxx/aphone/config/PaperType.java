package com.pelbelor.xxxx.aphone.config;

/**
 * 试卷类型
 */
public enum PaperType {
}
