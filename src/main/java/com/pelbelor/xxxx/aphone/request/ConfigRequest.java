/*
 * Builds the config lookup under op_path config.getconfig from a key name in args[0] and a tag in
 * args[1].
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.english.entity.spoken.SpokenConfigEntity;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：按键名和标签取配置
 */
public class ConfigRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("key_name", args[0]);
        params.put("tag", args[1]);
        params.put("op_path", "config.getconfig");
        // The reply is read as SpokenConfigEntity whatever key name is asked for.
        return new ApiResponse<>(SpokenConfigEntity.class).buildRequest(params);
    }
}
