/*
 * Thin typed wrappers over one private SharedPreferences file named app_prefs, which every put,
 * get and remove opens by name through the given context. Writes use apply, so they reach memory
 * at once and are saved to disk in the background. Keys are plain strings chosen by callers, such
 * as the update-check time and version code used elsewhere.
 */
package com.pelbelor.xxxx.aphone.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的偏好设置
 */
public class PreferenceUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply returns before the disk write, but a read right after it still sees the new value
        // from the in-memory copy.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // getInt on a key stored with another type throws ClassCastException, so each key must
        // keep one type.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static String getString(Context context, String key) {
        // This overload returns an empty string, not null, for a missing key.
        return getString(context, key, "");
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
