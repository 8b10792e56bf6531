/*
 * Stores the book list as one JSON string in the app preferences.
 */
package com.pelbelor.xxxx.aphone.config;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.util.PreferenceUtil;

import java.util.List;

import zhl.common.utils.JsonHp;

/**
 * 教材配置：保存登录时取得的教材列表
 */
public class BookConfig {

    private static final String KEY_BOOKS = "KEY_BOOK_CONFIG";

    public static void save(List books) {
        // The raw list is serialized with the shared Gson and stored under a single key.
        PreferenceUtil.putString(OwnApplicationLike.getOauthApplicationContext(), KEY_BOOKS, JsonHp.getGson().toJson(books));
    }
}
