/*
 * Starts Fresco and keeps the package name used to build image addresses.
 */
package com.pelbelor.lib.core;

import android.app.Application;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 图片加载（Fresco）的初始化与图片地址
 */
public class ApplicationInitializer {

    /**
     * Set by init and read by getResourceUri, so init must run first.
     */
    private static String packageName;

    public static void init(Application application) {
        packageName = application.getPackageName();
        Fresco.initialize(application);
    }

    public static Uri toImageUri(String url) {
        // A null url becomes an empty string, so null never reaches Uri.parse.
        return Uri.parse(url == null ? "" : url);
    }

    /** 应用内图片资源的地址 */
    public static Uri getResourceUri(int resId) {
        return Uri.parse("res://" + packageName + "/" + resId);
    }
}
