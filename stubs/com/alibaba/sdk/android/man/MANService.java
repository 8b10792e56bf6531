// Stand-in for the analytics SDK's MANService: written from this app's callers.
package com.alibaba.sdk.android.man;

/** 统计服务 */
public class MANService {

    private final MANAnalytics analytics = new MANAnalytics();

    public MANAnalytics getMANAnalytics() {
        return analytics;
    }
}
