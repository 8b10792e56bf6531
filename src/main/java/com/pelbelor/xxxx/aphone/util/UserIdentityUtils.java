/*
 * Turns a UserEntity into options for the customer-service SDK, attaching the user's id and a JSON
 * list of key/value items for real name, phone and avatar.
 */
package com.pelbelor.xxxx.aphone.util;

import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zhl.common.utils.JsonHp;

/**
 * 客服用的用户身份
 */
public class UserIdentityUtils {

    public static YSFOptions buildOptions(UserEntity user) {
        YSFOptions options = new YSFOptions();
        // A user_id of 0 leaves userInfo unset, so the options carry no identity.
        if (user.user_id != 0) {
            YSFUserInfo userInfo = new YSFUserInfo();
            userInfo.userId = String.valueOf(user.user_id);
            List<HashMap<String, Object>> data = new ArrayList<>();
            data.add(item("real_name", user.real_name));
            data.add(item("mobile_phone", user.phone));
            data.add(item("avatar", user.avatar_url));
            // Gson writes the list as an array of objects, each with a "key" and a "value" entry,
            // in the order added above.
            userInfo.data = JsonHp.getGson().toJson(data);
            options.userInfo = userInfo;
        }
        return options;
    }

    private static HashMap<String, Object> item(String key, String value) {
        HashMap<String, Object> item = new HashMap<>();
        item.put("key", key);
        item.put("value", value);
        return item;
    }
}
