/*
 * Builds the request for the signed-in user's info under op_path user.getuserinfo, with UserEntity
 * as the reply type; any arguments passed in are ignored.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：登录用户的信息
 */
public class UserInfoRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "user.getuserinfo");
        return new ApiResponse<>(UserEntity.class).buildRequest(params);
    }
}
