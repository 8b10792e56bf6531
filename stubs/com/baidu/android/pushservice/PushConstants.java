// Stand-in for the push client's PushConstants: written from this app's callers.
package com.baidu.android.pushservice;

/** 推送的常量 */
public class PushConstants {
    /** 以 API Key 登录推送服务 */
    public static final int LOGIN_TYPE_API_KEY = 0;
}
