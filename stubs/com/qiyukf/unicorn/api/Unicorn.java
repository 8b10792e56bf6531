// Stand-in for the customer-service SDK's Unicorn: written from this app's callers.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.text.TextUtils;

/** 客服入口：不连客服服务 */
public class Unicorn {

    /** 没有 appKey 时不初始化，返回 false */
    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        return !TextUtils.isEmpty(appKey);
    }
}
