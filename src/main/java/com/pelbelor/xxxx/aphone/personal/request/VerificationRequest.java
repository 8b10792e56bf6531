/*
 * Builds the device-check request under op_path user.checkdevice; it takes no arguments, and
 * VerificationEntity is the reply class.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.entity.VerificationEntity;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：检查登录设备
 */
public class VerificationRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "user.checkdevice");
        return new ApiResponse<>(VerificationEntity.class).buildRequest(params);
    }
}
