/*
 * Builds a request with no parameters for MiGu member information. The reply is typed as a single
 * MiGuMemberInfo through a TypeToken rather than a Class.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.personal.entity.MiGuMemberInfo;
import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

import java.util.HashMap;

public class MiGuMemberInfoRequest extends RequestFactory {

    public static Request getMiGuMemberInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "pay.migu.getmigumemberinfo");
        TypeToken<MiGuMemberInfo> typeToken = new TypeToken<MiGuMemberInfo>() {
        };
        return new ApiResponse<>(typeToken)
                .buildRequest(params);
    }

    @Override
    public Request createRequest(Object... args) {
        // Arguments are ignored, and the static method can also be called directly.
        return getMiGuMemberInfo();
    }
}
