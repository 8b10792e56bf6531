/*
 * Holds the app's startup steps and static helpers on top of OauthApplicationLike.
 * onBaseContextAttached sets up hotfix support first. onCreate then initializes analytics, request
 * handling, modules, loading layouts, utilities, the main-thread Handler and push, reports the
 * notification setting for a logged-in user, and initializes Unicorn last. The user helpers read
 * the stored user from the base class, converting an entity of the older package through Gson. The
 * runOnUIThread methods depend on the Handler created in onCreate.
 */
package com.pelbelor.xxxx.aphone;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.webkit.CookieSyncManager;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.google.gson.Gson;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.tinker.lib.tinker.Tinker;
import com.pelbelor.lib.core.ApplicationInitializer;
import com.pelbelor.xxxx.aphone.common.activity.TrackingActivity;
import com.pelbelor.xxxx.aphone.core.ModuleInitializer;
import com.pelbelor.xxxx.aphone.core.RequestHandler;
import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.util.AppUtils;
import com.pelbelor.xxxx.aphone.util.PushInitializer;
import com.pelbelor.xxxx.aphone.util.UnicornHelper;
import com.pelbelor.xxxx.aphone.util.UserIdentityUtils;
import com.pelbelor.xxxx.aphone.util.UtilsInitializer;
import com.pelbelor.xxxx.aphone.util.hotfix.HotfixHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

import zhl.common.base.BaseFragment;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.request.RequestBuilder;
import zhl.common.request.RequestCache;

public class OwnApplicationLike extends OauthApplicationLike{

    /**
     * Stays null until onCreate stores the value from AppUtils.getNeedUpdate.
     */
    public static String NEED_UPDATE = null;
    public OwnApplicationLike(Application application, int tinkerFlags,
                              boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                              long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }

    /**
     * Created in onCreate with the no-argument constructor, so it is bound to the looper of the
     * thread running onCreate.
     */
    private static Handler mainHandler;

    /**
     * Always returns a user: with nothing stored it returns a new UserEntity. For a stored user,
     * exercise_type and book_type are copied from the first English book, and a missing class_info
     * is replaced by an empty one so callers can read it without a null check.
     */
    public static UserEntity getUserInfo() {
        UserEntity userEntity = OwnApplicationLike.crateUserEntity();

        // do-while(false) lets each break skip the book scan while still reaching the class_info
        // step.
        do {
            if (userEntity == null) {
                break;
            }

            if (userEntity.books == null) {
                break;
            }

            for (NewUserBookInfoEntity userBook : userEntity.books) {
                if (userBook.subject_id == SubjectEnum.ENGLISH.getSubjectId()) {
                    userEntity.exercise_type = userBook.exercise_type;
                    userEntity.book_type = userBook.book_type;
                    break;
                }
            }
        } while (false);

        if (userEntity != null && userEntity.class_info == null) {
            userEntity.class_info = new UserEntity.ClassInfo();
        }

        return userEntity == null ? new UserEntity() : userEntity;
    }

    // 旧包名下的用户实体经 Gson 转换为当前的用户实体
    private static UserEntity crateUserEntity() {
        UserEntity userEntity = null;
        Object user = getUserEntity();
        if (user != null) {
            if (user instanceof com.pelbelor.fep.aphone.entity.UserEntity) {
                com.pelbelor.fep.aphone.entity.UserEntity oldUser = (com.pelbelor.fep.aphone.entity.UserEntity) user;
                Gson gson = new Gson();
                // The Gson round trip copies fields by their JSON names into the current
                // UserEntity; fields that only the old type has are not carried over.
                userEntity = gson.fromJson(gson.toJson(oldUser), UserEntity.class);
            } else {
                // Any other stored object is cast directly to the current UserEntity.
                userEntity = (UserEntity) user;
            }
        }
        return userEntity;
    }


    /**
     * Returns the first book with a matching subject_id, or a new empty NewUserBookInfoEntity when
     * there is no user, no books or no match, so the result is never null.
     */
    public static NewUserBookInfoEntity getBook(int subjectId) {
        UserEntity userEntity = crateUserEntity();
        NewUserBookInfoEntity book = new NewUserBookInfoEntity();
        if (userEntity != null) {
            if (userEntity.books != null && !userEntity.books.isEmpty()) {
                for (NewUserBookInfoEntity bookInfo : userEntity.books) {
                    if (subjectId == bookInfo.subject_id) {
                        return bookInfo;
                    }
                }
            }
        }
        return book;
    }

    public static void runOnUIThread(Runnable r) {
        // Before onCreate has created the handler, the runnable is silently dropped; the same
        // holds for runOnUIThreadDelayed, where mills is the delay in milliseconds.
        if (mainHandler != null) {
            mainHandler.post(r);
        }
    }

    public static void runOnUIThreadDelayed(Runnable r, int mills) {
        if (mainHandler != null) {
            mainHandler.postDelayed(r, mills);
        }
    }

    public static void loginOut(Context context) {
        OauthApplicationLike.loginOut(context);
    }

    public static void loginUser(UserEntity userEntity) {
        boolean isChangeUser = getUserInfo() == null || getUserInfo().user_id != userEntity.user_id;
        OauthApplicationLike.loginUser(userEntity);
    }
    // 通过反射调用 AppOpsManager.checkOpNoThrow 查询通知权限
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled() {
        // AppOpsManager exists from KitKat on; onCreate only calls this method above KitKat.
        AppOpsManager mAppOps = (AppOpsManager) getOauthApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = getOauthApplicationContext().getApplicationInfo();
        String pkg = getOauthApplicationContext().getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                    String.class);
            // Reads the hidden static op code OP_POST_NOTIFICATION; because the field is static,
            // the object passed to get is ignored.
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // Notifications count as enabled only when the mode for this uid and package equals
            // MODE_ALLOWED; any reflection failure below is printed and yields false.
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        OwnApplicationLike.NEED_UPDATE = AppUtils.getNeedUpdate(getApplication());
        compatibleBBKS2();
        initManService();
        ApplicationInitializer.init(getApplication());
        // RequestCache is initialized before its handler class is registered and before the report
        // below sends request 203 through it.
        RequestCache.init(getApplication());
        RequestCache.setRequestHandler(RequestHandler.class);
        ModuleInitializer.init(getApplication());
        TrackingActivity.setLoadingLayout(R.layout.loading_request_default);
        BaseFragment.setLoadingLayout(R.layout.loading_request_default);
        UtilsInitializer.init();
        mainHandler = new Handler();
        PushInitializer.init(getApplication());

        // 已登录时上报本机的通知开关状态
        if (OwnApplicationLike.getUserInfo().user_id != 0) {
            // A user_id of 0 means no user is logged in, so nothing is sent. Above KitKat the real
            // setting is sent as 1 or 0; on older versions 1 is always sent.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                RequestCache.send(RequestBuilder.build(203,
                        isNotificationEnabled() ? 1 : 0), null);
            } else {
                RequestCache.send(RequestBuilder.build(203, 1), null);
            }
        }

        // getUserInfo never returns null, so the options are built even when no user is logged in.
        Unicorn.init(getApplication(), "YOUR_QIYU_APP_KEY", UserIdentityUtils.buildOptions(getUserInfo()), new UnicornHelper(getOauthApplicationContext()));

    }

    /**
     * EEBBK S2 且系统版本号不以 "V1.6.0" 开头时，预先创建 CookieSyncManager
     */
    private void compatibleBBKS2() {
        // Any exception from the device check or from creating CookieSyncManager is printed and
        // swallowed so startup continues.
        try {
            if ("EEBBK".equals(Build.MANUFACTURER) && "S2".equals(Build.MODEL)) {
                if (!Build.VERSION.INCREMENTAL.startsWith("V1.6.0")) {
                    CookieSyncManager.createInstance(getOauthApplicationContext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initManService() {
        // Initializes the analytics service with both the Application and the base context.
        MANService manService = MANServiceProvider.getService();
        manService.getMANAnalytics().init(getApplication(), getOauthApplicationContext());
    }



    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // The helper receives this instance first, and crash protection and upgrade retry are set
        // before Tinker is installed; Tinker.with afterwards gets the instance that installation
        // set up.
        HotfixHelper.setApplicationLike(this);

        HotfixHelper.initFastCrashProtect();
        HotfixHelper.setUpgradeRetryEnable(true);
        HotfixHelper.installTinker(this);

        // 该方法之前，Application 实例已经 attach context
        Tinker.with(getApplication());
    }
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        // Forwards to the wrapped Application, which has offered this method since API 14.
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }
}
