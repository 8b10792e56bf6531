/*
 * Opens the app database once and shares it with the DAOs.
 */
package com.pelbelor.xxxx.aphone.core;

import android.app.Application;

import com.lidroid.xutils.DbUtils;

/**
 * 模块初始化：打开各 DAO 使用的应用数据库
 */
public class ModuleInitializer {

    private static DbUtils dbUtils;

    public static void init(Application application) {
        dbUtils = DbUtils.create(application, "aphone.db");
    }

    /** 应用数据库，init 之后可用 */
    public static DbUtils getDbUtils() {
        // Returns null until init has run.
        return dbUtils;
    }
}
