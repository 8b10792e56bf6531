/*
 * Builds a request with no parameters for the user's interest tag list, read as a list of
 * HobbyTagEntity. The static getter lets callers skip creating a factory instance.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.personal.entity.HobbyTagEntity;
import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

import java.util.HashMap;
import java.util.List;

public class HobbyTagListRequest extends RequestFactory {

    public static Request getHobbyTagList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "information.userinfo.getuserinteresttaglist");
        TypeToken<List<HobbyTagEntity>> typeToken = new TypeToken<List<HobbyTagEntity>>() {
        };
        return new ApiResponse<>(typeToken)
                .buildRequest(params);
    }

    @Override
    public Request createRequest(Object... args) {
        // createRequest ignores its arguments and delegates to the static builder.
        return getHobbyTagList();
    }
}
