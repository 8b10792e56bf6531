/*
 * Builds the request that joins a class by class id and teacher name. The reply is typed only as
 * Object.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

import java.util.HashMap;

/**
 * <p>
 * 说明：加入班级
 */
public class JoinClassRequest extends RequestFactory {

    public Request joinClass(long class_id, String teacher_name) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("class_id", class_id);
        params.put("teacher_name", teacher_name);
        params.put("op_path", "group.classmanage.joinclass");
        TypeToken<Object> typeToken = new TypeToken<Object>() {
        };
        return new ApiResponse<>(typeToken)
                .buildRequest(params);
    }

    @Override
    public Request createRequest(Object... args) {
        // args[0] must be a boxed Long, because casting an Object to long unboxes through Long, so
        // an Integer such as 5 throws ClassCastException. args[1] must be a String.
        return joinClass((long) args[0], (String) args[1]);
    }
}
