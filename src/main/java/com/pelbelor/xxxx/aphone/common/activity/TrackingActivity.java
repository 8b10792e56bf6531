/*
 * Keeps the static isForeground flag, shared by every subclass, up to date and reports page resume
 * and stop to PageStatistics. onCreate and onResume set the flag to true. onStop recomputes it
 * from the running process list and also clears it when the screen is off.
 */
package com.pelbelor.xxxx.aphone.common.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import com.pelbelor.xxxx.aphone.util.statistics.PageStatistics;

import java.util.List;

import com.pelbelor.xxxx.aphone.util.LogUtil;

public class TrackingActivity extends AppBaseActivity {
    /**
     * 是否是前台运行
     */
    public static boolean isForeground;

    private PowerManager powerManager;
    private String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The package name and PowerManager are cached before super.onCreate; onStop relies on
        // powerManager having been set here.
        if (packageName == null) {
            packageName = getApplicationContext().getPackageName();
        }

        // 初始化 PowerManager
        if (powerManager == null) {
            powerManager = (PowerManager) getApplication().getSystemService(Context.POWER_SERVICE);
        }

        markForeground();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        markForeground();
        PageStatistics.onPageResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        isForeground = isProcessForeground();

        if (!isForeground) {
            LogUtil.logDebug("StatisticsUtil", "进入后台");
        }

        // The process can still rank as foreground after the screen turns off, so a stop with the
        // screen off is counted as background too.
        if (!powerManager.isScreenOn() && isForeground) {
            LogUtil.logDebug("StatisticsUtil", "锁屏进入后台");
            isForeground = false;
        }
        PageStatistics.onPageStop();

        super.onStop();
    }

    private void markForeground() {
        //页面启动执行判断是否是从后台进来，
        if (!isForeground) {
            isForeground = true;
        }
    }


    /**
     * 判断程序是否在前台
     */
    private boolean isProcessForeground() {
        //判断当前程序是否处于前台或后台
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // A null process list counts as background. Only an entry named like this package with
        // IMPORTANCE_FOREGROUND returns true.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : appProcesses) {
            if (processInfo.processName.equals(packageName) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
