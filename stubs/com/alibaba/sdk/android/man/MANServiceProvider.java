// Stand-in for the analytics SDK's MANServiceProvider: written from this app's callers.
package com.alibaba.sdk.android.man;

/** 取统计服务 */
public class MANServiceProvider {

    private static final MANService SERVICE = new MANService();

    public static MANService getService() {
        return SERVICE;
    }
}
