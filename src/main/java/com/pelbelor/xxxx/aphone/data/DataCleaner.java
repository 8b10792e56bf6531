/*
 * Delegates to CacheUtil.clear, which decides what is cleared.
 */
package com.pelbelor.xxxx.aphone.data;

import com.pelbelor.xxxx.aphone.util.CacheUtil;

/**
 * 清除应用在内存中保存的数据（不动登录用户与数据表）
 */
public class DataCleaner {

    public static void clear() {
        CacheUtil.clear();
    }
}
