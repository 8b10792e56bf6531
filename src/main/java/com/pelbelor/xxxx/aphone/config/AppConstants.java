/*
 * Holds the server addresses, all built from one loopback host and port, and the storage folders
 * the app creates.
 */
package com.pelbelor.xxxx.aphone.config;

import com.pelbelor.xxxx.aphone.util.AppUtils;

import java.io.File;

/**
 * 应用常量：服务端地址与本地存储目录
 */
public class AppConstants {

    /** 服务端端口：唯一的设置，服务端替身也从这里取端口（系统属性 api.port 可改） */
    public static final int API_PORT = Integer.getInteger("api.port", 18765);

    /**
     * Read once when the class loads, so changing api.port afterwards has no effect.
     */
    public static final String API_HOST = "http://127.0.0.1:" + API_PORT;
    public static final String API_URL = API_HOST + "/api";
    public static final String MATH_GROUP_URL = API_HOST + "/mathgroup";
    public static final String ABOUT_US_URL = API_HOST + "/page/about";
    public static final String MEMBER_PAGE_URL = API_HOST + "/page/member";
    public static final String MALL_URL = API_HOST + "/page/mall";

    /** 应用在存储根目录下的文件夹 */
    public static final String[] DIRECTORIES = {"/zhlasyy/image/", "/zhlasyy/audio/", "/zhlasyy/videos/Android/data/",
            "/zhlasyy/dubbing/", "/zhlasyy/srt/", "/zhlasyy/file/"};

    /** 创建存储目录 */
    public static void createDirectories() {
        for (String dir : DIRECTORIES) {
            // Each folder is created under AppUtils.getStoragePath along with any missing parents;
            // the mkdirs result is ignored, so folders that already exist are left as they are.
            new File(AppUtils.getStoragePath() + dir).mkdirs();
        }
    }
}
