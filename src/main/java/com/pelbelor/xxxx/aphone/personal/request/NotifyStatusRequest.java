/*
 * Builds the request that reports the notification switch under op_path user.updatenotifystatus,
 * sending args[0] as status.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.pelbelor.xxxx.aphone.api.ApiResponse;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：上报通知开关：1开 0关
 */
public class NotifyStatusRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", args[0]);
        params.put("op_path", "user.updatenotifystatus");
        // Unlike requests that read data back, this one gives ApiResponse no reply class.
        return new ApiResponse<>().buildRequest(params);
    }
}
