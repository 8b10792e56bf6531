/*
 * Builds the request that changes one user field under op_path user.updateuserinfo, from three
 * positional arguments: field name, new value and remark, in that order.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.pelbelor.xxxx.aphone.api.ApiResponse;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：修改用户的一项信息：字段名、值、备注
 */
public class UpdateUserInfoRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("field_name", args[0]);
        params.put("field_value", args[1]);
        // All three arguments are required; without a third, this throws
        // ArrayIndexOutOfBoundsException.
        params.put("remark", args[2]);
        params.put("op_path", "user.updateuserinfo");
        return new ApiResponse<>().buildRequest(params);
    }
}
