/*
 * Builds the request that sends a Chinese name, given as args[0], under op_path
 * user.getenglishname, with the reply typed as a map from strings to strings.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.api.ApiResponse;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：按中文名推荐英文名
 */
public class EnglishNameRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("chinese_name", args[0]);
        params.put("op_path", "user.getenglishname");
        // The anonymous TypeToken keeps the generic map type at run time, which a plain class
        // literal cannot express.
        return new ApiResponse<>(new TypeToken<HashMap<String, String>>() {}).buildRequest(params);
    }
}
