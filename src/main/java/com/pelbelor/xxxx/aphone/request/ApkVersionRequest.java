/*
 * Builds the request for the newest app version under op_path app.getnewversion, with
 * ApkVersionInfoEntity, the class ApkUpdateService casts its reply data to, as reply type.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.entity.ApkVersionInfoEntity;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：最新的应用版本
 */
public class ApkVersionRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "app.getnewversion");
        return new ApiResponse<>(ApkVersionInfoEntity.class).buildRequest(params);
    }
}
