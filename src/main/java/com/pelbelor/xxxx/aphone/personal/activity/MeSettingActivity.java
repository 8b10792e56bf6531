/*
 * Settings screen offering a version check, an about page, cache clearing, and logout. Request
 * type 24 checks for updates. It runs automatically from initComponentValue unless a stored
 * preference already records a newer version, and again when the version row is tapped;
 * isManualCheck decides whether "latest version" and error messages are shown. The cache size is
 * measured on a worker thread into the static cacheSizeMb. clearCache wipes the cache DAOs,
 * cleaners and storage directories on another worker thread, then posts the UI update through
 * handler. Logout goes through EventBus: the dialog posts an AccountEvent, and this activity,
 * registered from onCreate until onDestroy, receives it in onEventMainThread and calls logout().
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.database.AudioCacheDao;
import com.pelbelor.xxxx.aphone.database.BookCacheDao;
import com.pelbelor.xxxx.aphone.database.ContentDataManager;
import com.pelbelor.xxxx.aphone.database.DubbingCacheDao;
import com.pelbelor.xxxx.aphone.database.ResourceFileDao;
import com.pelbelor.xxxx.aphone.config.AppConstants;
import com.pelbelor.xxxx.aphone.common.activity.TrackingActivity;
import com.pelbelor.xxxx.aphone.data.CacheCleaner;
import com.pelbelor.xxxx.aphone.data.DataCleaner;
import com.pelbelor.xxxx.aphone.event.AccountEvent;
import com.pelbelor.xxxx.aphone.english.activity.discover.WebViewActivity;
import com.pelbelor.xxxx.aphone.entity.ApkVersionInfoEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.personal.activity.login.LoginNewActivity;
import com.pelbelor.xxxx.aphone.ui.CommonDialog;
import com.pelbelor.xxxx.aphone.util.AppUtils;
import com.pelbelor.xxxx.aphone.util.UrlUtils;
import com.pelbelor.xxxx.aphone.util.FileUtils;
import com.pelbelor.xxxx.aphone.util.statistics.PageStatistics;

import de.greenrobot.event.EventBus;

import java.io.File;

import zhl.common.base.BaseActivity;
import zhl.common.request.Request;
import zhl.common.request.RequestBuilder;
import zhl.common.request.RequestCache;
import zhl.common.request.RequestListener;
import zhl.common.request.Response;
import com.pelbelor.xxxx.aphone.util.PreferenceUtil;

/**
 * File descrition:个人中心设置界面
 *
 */

public class MeSettingActivity extends TrackingActivity implements RequestListener {
    @ViewInject(R.id.tv_back)
    private View backView;// 返回

    @ViewInject(R.id.rl_setting_version)
    private RelativeLayout versionLayout;// 版本信息
    @ViewInject(R.id.tv_version)
    private TextView versionText;// 版本信息
    @ViewInject(R.id.tv_version_value)
    private TextView versionValueText;// 版本值
    @ViewInject(R.id.iv_new)
    private ImageView newVersionBadge;
    @ViewInject(R.id.rl_about)
    private RelativeLayout aboutLayout;// 关于我们
    @ViewInject(R.id.rl_clear_cache)
    private RelativeLayout clearCacheLayout; // 清理缓存
    @ViewInject(R.id.tv_cache_size)
    private TextView cacheSizeText; // 缓存大小文字
    @ViewInject(R.id.tv_exit)
    private TextView exitText; // 退出登录

    /**
     * False for the automatic check and true after tapping the version row. It gates the "latest
     * version" toast in onResponse and the error toast in onFailure.
     */
    private boolean isManualCheck; // 是否是手动检测更新
    /**
     * Static, so the measured size carries over to later instances of this screen in the same
     * process. Zero makes refreshCacheSize measure again, and clearCache resets it to zero.
     * Because the total is truncated to int, a cache under 1 MB (say 0.7) stores 0 and is
     * remeasured on every visit.
     */
    private static int cacheSizeMb;

    /**
     * A non-activity context gets FLAG_ACTIVITY_NEW_TASK, since starting an activity outside an
     * activity context needs a new task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MeSettingActivity.class);
        if (!(context instanceof BaseActivity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_setting_activity);
        ViewUtils.inject(this);
        // Registered before anything can post an AccountEvent, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initComponentValue();
        initComponentEvent();
    }

    @Override
    public void initComponentEvent() {
        backView.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        exitText.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        PageStatistics.trackSettingPage();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void initComponentValue() {
        // Formats the installed version name into the version string resource.
        versionValueText.setText(String.format(getResources().getString(R.string.me_setting_version_value), AppUtils.getVersionName(this)));
        // 判断是否已经检查更新
        if (!PreferenceUtil.getBoolean(this, "KEY_IS_APK_UPDATE", false)) {
            // The automatic check uses execute, while the manual check below uses
            // executeLoadingCanStop.
            execute(RequestBuilder.build(24), this);
            isManualCheck = false;
            newVersionBadge.setVisibility(View.INVISIBLE);
        } else {
            newVersionBadge.setVisibility(View.VISIBLE);
        }
        refreshCacheSize();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_setting_version:
                // Set before sending so the response and failure handlers treat this check as
                // user-initiated.
                isManualCheck = true;
                executeLoadingCanStop(RequestBuilder.build(24), this);
                break;

            case R.id.rl_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.rl_about:
                // Opens the about page with the English subject id appended to the URL.
                WebViewActivity.start(this, UrlUtils.appendSubjectId(AppConstants.ABOUT_US_URL, SubjectEnum.ENGLISH.getSubjectId()));
                break;

            case R.id.tv_exit:
                showLogoutDialog();
                break;
        }
    }

    /**
     * 点击退出登录按钮
     */
    private void showLogoutDialog() {
        final CommonDialog dialog=new CommonDialog(this);
        dialog.setCancelable(true);
        dialog.setTitle("提示");
        dialog.setMessage("退出登录?");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog does not log out itself. It posts an event that onEventMainThread
                // receives, and that calls logout().
                EventBus.getDefault().post(new AccountEvent(AccountEvent.EventType.LOGIN_OUT, null));
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //显示带按钮的对话框
        dialog.show();
    }

    /**
     * 显示询问用户是否清理缓存
     */
    private void showClearCacheDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setCancelable(true);
        dialog.setTitle("提示");
        dialog.setMessage("清理缓存后，所有课本图片、音频、视频数据将会被删除，点读课本时需要重新加载数据。是否立即清理缓存数据？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clearCache();

            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 清理缓存
     */
    private void clearCache() {
        // Shown on the UI thread before the worker starts. The Runnable posted at the end of the
        // worker hides it.
        showLoadingDialog("正在清理");

        new Thread() {
            @Override
            public void run() {
                // The worker waits 500 ms before deleting anything.
                SystemClock.sleep(500);

                // 清除课本数据库
                BookCacheDao.getInstance().deleteAll();
                // 清除资源数据库
                ResourceFileDao.getInstance().deleteAll();
                // 清除内容数据库
                ContentDataManager.getInstance().deleteAll();
                // 清除音频数据库
                AudioCacheDao.getInstance().deleteAll();
                // 清除配音数据库
                try {
                    // Only this DAO's DbException is caught here; its stack trace is printed and
                    // clearing continues.
                    DubbingCacheDao.getInstance().deleteAll();
                } catch (DbException e) {
                    e.printStackTrace();
                }

                DataCleaner.clear();// 清除数据库和sp

                CacheCleaner.clear();// 清楚缓存数据

                // 清除缓存的图片
                FileUtils.deleteDir(AppUtils.getStoragePath() + "/zhlasyy/image/");

                // 清除缓存的音频
                FileUtils.deleteDir(AppUtils.getStoragePath() + "/zhlasyy/audio/");
                // 清除缓存的视频
                FileUtils.deleteDir(AppUtils.getStoragePath() + "/zhlasyy/videos/Android/data/");

                // 配音 srt
                FileUtils.deleteDir(AppUtils.getStoragePath() + "/zhlasyy/dubbing/");

                FileUtils.deleteDir(AppUtils.getStoragePath() + "/zhlasyy/srt/");

                FileUtils.deleteDir(AppUtils.getStoragePath() + "/zhlasyy/file/");

                // Called after every deleteDir above, so none of those deletions remove what it
                // creates.
                AppConstants.createDirectories();

                RequestCache.clear();

                // This runs on a worker thread, so the views are touched only through a Runnable
                // posted to handler.
                if (handler != null && null != this) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The size is set to zero directly rather than measured again.
                            cacheSizeMb = 0;
                            cacheSizeText.setText("0兆");
                            hideLoadingDialog();
                            toast("清理完成");
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * 跳转到市场
     */
    private void openMarket() {
        String marketUrl = "market://details?id=" + getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(marketUrl));
            startActivity(intent);
        } catch (Exception e) {
            toast(R.string.me_market_tip);
        }
    }

    /**
     * 刷新缓存大小
     */
    private void refreshCacheSize() {
        // A cached nonzero value is shown at once; zero triggers a background measurement.
        if (cacheSizeMb == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each directory size is divided by 1024 twice as a float to get megabytes,
                    // and the sum is truncated. For example, 5,242,880 bytes of images (5.0) plus
                    // 1,572,864 of audio (1.5) gives 6.5, which is stored as 6.
                    cacheSizeMb = (int) (FileUtils.getFileSize(new File(AppUtils.getStoragePath() + "/zhlasyy/image/")) / 1024F / 1024F +
                            FileUtils.getFileSize(new File(AppUtils.getStoragePath() + "/zhlasyy/audio/")) / 1024F / 1024F +
                            FileUtils.getFileSize(new File(AppUtils.getStoragePath() + "/zhlasyy/videos/Android/data/")) / 1024F / 1024F +
                            FileUtils.getFileSize(new File(AppUtils.getStoragePath() + "/zhlasyy/dubbing/")) / 1024F / 1024F +
                            FileUtils.getFileSize(new File(AppUtils.getStoragePath() + "/zhlasyy/srt/")) / 1024F / 1024F +
                            FileUtils.getFileSize(new File(AppUtils.getStoragePath() + "/zhlasyy/file/")) / 1024F / 1024F);

                    // The measured size is posted to the main thread before it is written into the
                    // view.
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                cacheSizeText.setText(cacheSizeMb + "兆");
                            }
                        });
                    }
                }
            }).start();
        } else {
            cacheSizeText.setText(cacheSizeMb + "兆");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResponse(Request request, Response response) {
        // Both branches fall through to hideLoadingDialog at the end.
        if (response.isSuccess()) {
            switch (request.getRequestType()) {
                case 24: // 检查更新版本
                    ApkVersionInfoEntity apkVersionInfoEntity = (ApkVersionInfoEntity) response.getData();
                    int versionCode = AppUtils.getVersionCode(this);
                    // An update counts only when the server's version_code is strictly greater.
                    // Installed 30 with server 31 shows the badge, stores the flag and opens
                    // ApkUpdateActivity. Installed 31 with server 31, or null data, hides the
                    // badge.
                    if (apkVersionInfoEntity != null && versionCode < apkVersionInfoEntity.version_code) {
                        newVersionBadge.setVisibility(View.VISIBLE);
                        PreferenceUtil.putBoolean(this, "KEY_IS_APK_UPDATE", true);// 是否检测更新
                        ApkUpdateActivity.start(context, apkVersionInfoEntity);
                    } else {
                        newVersionBadge.setVisibility(View.INVISIBLE);
                        if (isManualCheck) {
                            AppUtils.showToast(this, "当前已经是最新版本");
                        }
                    }
                    break;

            }
        } else {
            toast(response.getMessage());
        }

        hideLoadingDialog();
    }

    @Override
    public void onFailure(Request request, String errorMsg) {
        hideLoadingDialog();
        // Failures of the automatic check stay silent.
        if (isManualCheck) {
            toast(errorMsg);
        }
    }

    /**
     * greenrobot EventBus delivers events to onEventMainThread on the main thread. Only LOGIN_OUT
     * is handled here.
     */
    public void onEventMainThread(AccountEvent event) {
        switch (event.type) {
            case LOGIN_OUT:
                logout();
                break;
        }
    }

    /**
     * 执行注销
     */
    private void logout() {
        // Clears the login through loginOut, wipes stored data and caches, opens the login screen,
        // then finishes this screen.
        hideLoadingDialog();
        OwnApplicationLike.loginOut(this);
        DataCleaner.clear();
        CacheCleaner.clear();
        LoginNewActivity.start(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
