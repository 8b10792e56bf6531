/*
 * Calls AppConstants.createDirectories to create the app's storage folders; it keeps no state.
 */
package com.pelbelor.xxxx.aphone.util;

import com.pelbelor.xxxx.aphone.config.AppConstants;

/**
 * 工具初始化：创建存储目录
 */
public class UtilsInitializer {

    public static void init() {
        AppConstants.createDirectories();
    }
}
