// Stand-in for the analytics SDK's page statistics: written from this app's callers (OwnApplicationLike, PageStatistics).
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/** 页面统计：不上报，只写日志 */
public class MANAnalytics {

    private static final String TAG = "MANAnalytics";

    public void init(Application application, Context context) {
        Log.d(TAG, "init");
    }

    /** 页面显示 */
    public void onPageResume() {
        Log.d(TAG, "pageResume");
    }

    /** 页面离开 */
    public void onPageStop() {
        Log.d(TAG, "pageStop");
    }

    /** 自定义事件，如访问了某个页面 */
    public void trackEvent(String name) {
        Log.d(TAG, "event:" + name);
    }
}
