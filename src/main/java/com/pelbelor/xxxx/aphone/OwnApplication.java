/*
 * Application entry point that installs multidex at attach time, passes its delegate and Tinker
 * loader class names to OauthApplication, and keeps itself in a static field for global resource
 * lookups.
 */
package com.pelbelor.xxxx.aphone;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.multidex.MultiDex;

import zhl.common.oauth.OauthApplication;

public class OwnApplication extends OauthApplication{

    public OwnApplication(){
        super(7,"com.pelbelor.xxxx.aphone.OwnApplicationLike","com.tencent.tinker.loader.TinkerLoader",false);
    }
    /**
     * 应用实例
     */
    private static OwnApplication instance;


    /**
     * 获取应用实例
     * @return 应用实例
     */
    public static OwnApplication getInstance(){
        return instance;
    }



    /**
     * 获取字符串
     * @param resId res id
     * @return string
     */
    public static String getStr(int resId){
        // instance is set only in onCreate, so this method and getAppDrawable throw
        // NullPointerException if called earlier.
        return instance.getResources().getString(resId);
    }

    /**
     * 应用根据资源ID获取资源
     * @param resId resource id
     * @return 返回资源
     */
    public static Drawable getAppDrawable(int resId){
        return instance.getResources().getDrawable(resId);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs in attachBaseContext so that classes in secondary dex files can be loaded by the
        // code that runs afterwards.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance  = this;
    }

}
