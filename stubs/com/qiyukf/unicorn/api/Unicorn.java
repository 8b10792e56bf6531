// Stand-in for the customer-service SDK's Unicorn: written from this app's callers.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.text.TextUtils;

/** 客服入口：只记下初始化时给的选项 */
public class Unicorn {

    private static YSFOptions options;

    /** 没有 appKey 时不初始化，返回 false */
    public static synchronized boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        if (TextUtils.isEmpty(appKey)) {
            return false;
        }
        Unicorn.options = options;
        return true;
    }

    /** 初始化时给的选项，未初始化时为 null */
    public static synchronized YSFOptions getOptions() {
        return options;
    }
}
