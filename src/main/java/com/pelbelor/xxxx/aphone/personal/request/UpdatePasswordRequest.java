/*
 * Builds the password-change request under op_path user.updatepassword; callers must pass the old
 * password first and the new one second.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.pelbelor.xxxx.aphone.api.ApiResponse;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：修改密码：原密码、新密码
 */
public class UpdatePasswordRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("old_password", args[0]);
        // With fewer than two arguments, this index throws ArrayIndexOutOfBoundsException.
        params.put("new_password", args[1]);
        params.put("op_path", "user.updatepassword");
        return new ApiResponse<>().buildRequest(params);
    }
}
