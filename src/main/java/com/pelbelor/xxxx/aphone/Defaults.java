package com.pelbelor.xxxx.aphone;

/**
 * 默认值
 */
public class Defaults {
    /***
     * 默认值0
     */
    public static final int DEFAULT_VALUE = 0;
}
