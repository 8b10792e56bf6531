/*
 * Defines a push-provider permission name made unique per app by appending
 * BuildConfig.APPLICATION_ID.
 */
package com.pelbelor.xxxx.aphone;

/**
 * 推送相关的权限定义
 */
public final class PushConfig {

    /**
     * 定义权限
     */
    public static final class PushPermissions {
        public static final String WRITE_PUSHINFO_PERMISSION ="baidu.push.permission.WRITE_PUSHINFOPROVIDER."
                + BuildConfig.APPLICATION_ID;
    }
}
