// Stand-in for the push client's PushManager: written from this app's callers (PushInitializer).
package com.baidu.android.pushservice;

import android.content.Context;

/** 推送入口：不连服务，只记下已启动 */
public class PushManager {

    private static boolean started;

    /** 以 loginType 方式用 apiKey 启动推送 */
    public static synchronized void startWork(Context context, int loginType, String apiKey) {
        started = true;
    }

    /** startWork 之后为 true */
    public static synchronized boolean isPushEnabled(Context context) {
        return started;
    }
}
