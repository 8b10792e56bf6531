/*
 * Checks the server for a newer app version at most once per hour and opens the update screen when
 * one is found. An intent with ACTION runs checkUpdate; any other intent, START_ACTION included,
 * only starts the service. checkUpdate throttles by a stored timestamp in seconds, then sends
 * request type 24 tagged with this service. onResponse compares the returned version_code with the
 * installed one, and onDestroy cancels the requests tagged with this service.
 */
package com.pelbelor.xxxx.aphone.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelbelor.xxxx.aphone.entity.ApkVersionInfoEntity;
import com.pelbelor.xxxx.aphone.personal.activity.ApkUpdateActivity;
import com.pelbelor.xxxx.aphone.util.AppUtils;
import com.pelbelor.xxxx.aphone.util.PreferenceUtil;

import zhl.common.request.Request;
import zhl.common.request.RequestBuilder;
import zhl.common.request.RequestCache;
import zhl.common.request.RequestListener;
import zhl.common.request.Response;

/**
 * 检查新版本：ACTION 检查更新（间隔内不重复检查），START_ACTION 只启动服务
 */
public class ApkUpdateService extends Service implements RequestListener {

    public static final String ACTION = "com.pelbelor.xxxx.aphone.action.APK_UPDATE";
    public static final String START_ACTION = "com.pelbelor.xxxx.aphone.action.APK_UPDATE_START";

    /** 两次检查更新的最短间隔（秒） */
    public static final int REQUEST_INTERVAL = 60 * 60;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION.equals(intent.getAction())) {
            checkUpdate();
        }
        // START_NOT_STICKY: if the system kills the service, it is not restarted, so an unfinished
        // check is simply dropped.
        return START_NOT_STICKY;
    }

    private void checkUpdate() {
        // 上次检查的时间（秒），0 表示还未检查
        int now = (int) (System.currentTimeMillis() / 1000);
        // Example: a last check at 1000 s and now at 4000 s gives 3000 < 3600, so it returns; at
        // 4600 s it goes on. The default 0 makes the gap huge, so the first check always runs.
        if (now - PreferenceUtil.getInt(this, "KEY_LAST_REQUEST_APK_UPDATE", 0) < REQUEST_INTERVAL) {
            return;
        }
        // The time is saved before the request is sent, and onFailure does nothing, so a failed
        // request still blocks another try for the next hour.
        PreferenceUtil.putInt(this, "KEY_LAST_REQUEST_APK_UPDATE", now);
        Request request = RequestBuilder.build(24);
        request.setTag(this);
        RequestCache.send(request, this);
    }

    @Override
    public void onResponse(Request request, Response response) {
        // Checking the request type keeps replies to other requests from being cast to
        // ApkVersionInfoEntity.
        if (response.isSuccess() && request.getRequestType() == 24) {
            ApkVersionInfoEntity versionInfo = (ApkVersionInfoEntity) response.getData();
            if (versionInfo != null && versionInfo.version_code > AppUtils.getVersionCode(this)) {
                // Reached only when the server's code is strictly greater than the installed one;
                // an equal code shows nothing.
                PreferenceUtil.putBoolean(this, "KEY_IS_APK_UPDATE", true);
                ApkUpdateActivity.start(this, versionInfo);
            }
        }
    }

    @Override
    public void onFailure(Request request, String errorMsg) {
    }

    @Override
    public void onDestroy() {
        RequestCache.cancel(this);
        super.onDestroy();
    }
}
