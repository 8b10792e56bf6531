/*
 * Checks whether the saved token has expired and, if it has, signals that the login has expired.
 */
package com.pelbelor.xxxx.aphone.config;

import android.os.Handler;
import android.os.Looper;

import de.greenrobot.event.EventBus;
import zhl.common.oauth.LoginExpiredEvent;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.oauth.TokenEntity;

/**
 * 登录有效期检查
 */
public class SessionHelper {

    /**
     * 令牌的取得时间加有效期已过时发出 LoginExpiredEvent；
     * 事件放到主线程稍后处理，调用方（如刷新用户信息）先照常做完
     */
    public static void check() {
        TokenEntity token = OauthApplicationLike.getToken();
        // Times are compared in whole seconds. A null token counts as not expired, and every check
        // that finds an expired token posts one more event.
        if (token != null && token.currentTimestamp + token.expires_in < System.currentTimeMillis() / 1000) {
            // Posting to the main looper runs the event after the current main-thread work.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new LoginExpiredEvent());
                }
            });
        }
    }
}
