/*
 * Builds the membership-info request under op_path user.getmemberinfo, sending args[0] as type and
 * naming UserMemberEntity as the reply class.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.personal.entity.UserMemberEntity;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：会员信息
 */
public class UserMemberRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        // The value is passed through as given, with no check on its range.
        params.put("type", args[0]);
        params.put("op_path", "user.getmemberinfo");
        return new ApiResponse<>(UserMemberEntity.class).buildRequest(params);
    }
}
