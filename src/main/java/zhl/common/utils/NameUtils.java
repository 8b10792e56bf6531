/*
 * Static helpers: regex checks for phone numbers and Chinese names, where null input returns false
 * instead of throwing, and the current display size in pixels taken from the activity's resources.
 */
package zhl.common.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.util.regex.Pattern;

/**
 * 输入校验与屏幕尺寸
 */
public class NameUtils {

    /**
     * matches() must cover the whole string. For example, 13800000001 passes, while 138-0000-0001
     * or a twelve-digit number fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * The range is the basic CJK Unified Ideographs block, so characters outside it, such as a
     * middle dot or Latin letters, fail.
     */
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]{2,7}$");

    /** 以 1 开头的 11 位手机号 */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** 2 到 7 个汉字 */
    public static boolean isChineseName(String name) {
        return name != null && CHINESE_NAME.matcher(name).matches();
    }

    public static int getScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        return activity.getResources().getDisplayMetrics();
    }
}
