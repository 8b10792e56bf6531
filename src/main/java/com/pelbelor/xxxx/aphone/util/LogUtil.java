/*
 * Thin wrappers over android.util.Log, one per level, each writing only while its static level
 * flag is true; the two Default variants use the fixed tag TAG_H in place of a caller tag.
 */
package com.pelbelor.xxxx.aphone.util;

import android.util.Log;

public class LogUtil {
    private static final String defaultTag = "TAG_H";

    /**
     * All five flags start true and no method here changes them, so every call reaches Log.
     */
    private static boolean verboseEnabled = true;
    private static boolean debugEnabled = true;
    private static boolean infoEnabled = true;
    private static boolean warnEnabled = true;
    private static boolean errorEnabled = true;

    public static void logVerbose(String tag, String print) {
        if (verboseEnabled) {
            Log.v(tag, print);
        }
    }

    public static void logDebug(String tag, String print) {
        if (debugEnabled) {
            Log.d(tag, print);
        }
    }
    public static void  logDebugDefault(String print) {
        if (debugEnabled) {
            Log.d(defaultTag, print);
        }
    }

    public static void logInfo(String tag, String print) {
        if (infoEnabled) {
            Log.i(tag, print);
        }
    }

    public static void logWarn(String tag, String print) {
        if (warnEnabled) {
            Log.w(tag, print);
        }
    }

    public static void logError(String tag, String print) {
        if (errorEnabled) {
            Log.e(tag, print);
        }
    }

    public static void logErrorDefault(String print) {
        if (errorEnabled) {
            Log.e(defaultTag, print);
        }
    }
}
