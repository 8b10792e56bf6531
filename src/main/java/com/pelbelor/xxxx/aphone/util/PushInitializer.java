/*
 * Starts Baidu push work for the app, signing in with the API key held in PUSH_API_KEY and passing
 * the application as context.
 */
package com.pelbelor.xxxx.aphone.util;

import android.app.Application;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;

/**
 * 推送初始化：向推送客户端登记本应用
 */
public class PushInitializer {

    private static final String PUSH_API_KEY = "YOUR_PUSH_API_KEY";

    public static void init(Application application) {
        PushManager.startWork(application, PushConstants.LOGIN_TYPE_API_KEY, PUSH_API_KEY);
    }
}
