/*
 * Forwards page show and page leave calls, and a setting_page event, to the analytics service from
 * MANServiceProvider, fetching the service anew on each call.
 */
package com.pelbelor.xxxx.aphone.util.statistics;

import com.alibaba.sdk.android.man.MANServiceProvider;

/**
 * 页面统计：页面显示、离开与设置页的访问报给统计服务
 */
public class PageStatistics {

    public static void onPageResume() {
        MANServiceProvider.getService().getMANAnalytics().onPageResume();
    }

    public static void onPageStop() {
        MANServiceProvider.getService().getMANAnalytics().onPageStop();
    }

    /** 设置页访问 */
    public static void trackSettingPage() {
        MANServiceProvider.getService().getMANAnalytics().trackEvent("setting_page");
    }
}
