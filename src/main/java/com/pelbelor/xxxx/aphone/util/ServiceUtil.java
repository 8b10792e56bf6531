/*
 * Starts or stops a service by class; startService puts the given action on the intent so that a
 * service such as ApkUpdateService can branch on it.
 */
package com.pelbelor.xxxx.aphone.util;

import android.content.Context;
import android.content.Intent;

/**
 * 启停服务
 */
public class ServiceUtil {

    public static void startService(Context context, String action, Class<?> serviceClass) {
        Intent intent = new Intent(context, serviceClass);
        intent.setAction(action);
        context.startService(intent);
    }

    public static void stopService(Context context, Class<?> serviceClass) {
        context.stopService(new Intent(context, serviceClass));
    }
}
