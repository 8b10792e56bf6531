/*
 * Wraps Tinker hot-patch setup around one stored ApplicationLike. setApplicationLike must run
 * before the crash handler fires or setUpgradeRetryEnable is called, since both read it. Once an
 * installTinker call succeeds, later calls return early. The crash handler removes a loaded patch
 * when the app dies within ten seconds of starting, then passes the crash on.
 */
package com.pelbelor.xxxx.aphone.util.hotfix;

import android.os.SystemClock;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

/**
 * 热修复（Tinker）的安装与保护
 */
public class HotfixHelper {

    /** 启动后这段时间内崩溃视为补丁导致，清除补丁 */
    private static final long QUICK_CRASH_ELAPSE = 10 * 1000;

    private static ApplicationLike applicationLike;
    private static boolean installed = false;

    public static void setApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    /** 启动后很快崩溃时清除补丁，再交给原来的处理器 */
    public static void initFastCrashProtect() {
        // The earlier handler is kept so the crash still reaches it after the patch check.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                long elapsed = SystemClock.elapsedRealtime() - applicationLike.getApplicationStartElapsedTime();
                // Example: a start at 5000 ms and a crash at 12000 ms give 7000 < 10000, so a
                // loaded patch is cleaned; a crash at 16000 ms leaves it in place.
                if (elapsed < QUICK_CRASH_ELAPSE && TinkerApplicationHelper.isTinkerLoadSuccess(applicationLike)) {
                    TinkerApplicationHelper.cleanPatch(applicationLike);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }

    public static void setUpgradeRetryEnable(boolean enable) {
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(enable);
    }

    public static void installTinker(ApplicationLike appLike) {
        if (installed) {
            return;
        }
        TinkerInstaller.install(appLike);
        // The flag is set only after install returns, so if install throws, the flag stays false
        // and a later call tries again.
        installed = true;
    }
}
