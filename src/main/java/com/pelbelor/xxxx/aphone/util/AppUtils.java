/*
 * Static helpers for toasts, blank checks, this app's version and the external storage path.
 * getVersionName and getVersionCode read this package's PackageInfo. getNeedUpdate compares the
 * stored version code with the current one to spot the first run after a version change.
 */
package com.pelbelor.xxxx.aphone.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Toast;


/**
 * 应用工具
 */
public class AppUtils {

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String msg) {
        // The application context is used so the toast holds no reference to an activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isEmpty(Object obj) {
        // Text that is only whitespace counts as empty, so "  " returns true; any non-null object
        // is judged by its toString.
        return obj == null || obj.toString().trim().length() == 0;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 本应用的包总能找到
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    /** 外部存储根目录 */
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** 上次运行时的版本号与当前不同则需要更新本地数据：返回当前版本号，否则 null */
    public static String getNeedUpdate(Application application) {
        String current = String.valueOf(getVersionCode(application));
        String last = PreferenceUtil.getString(application, "KEY_LAST_VERSION_CODE", "");
        // The current code is stored before returning, so only the first call after a change
        // returns non-null. Example: stored "5" with current 6 returns "6", then null on later
        // calls; with nothing stored, "" never matches, so the first run also returns the code.
        PreferenceUtil.putString(application, "KEY_LAST_VERSION_CODE", current);
        return current.equals(last) ? null : current;
    }
}
