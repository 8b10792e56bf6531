/*
 * Builds the request that adds one interest tag by name. The tag name and the op_path string go
 * into a single map, and the reply is typed as a HobbyTagEntity.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.personal.entity.HobbyTagEntity;
import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

import java.util.HashMap;

public class AddInterestTagRequest extends RequestFactory {

    public static Request addInterestTag(String tagName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tag_name", tagName);
        params.put("op_path", "information.userinfo.addinteresttag");
        return new ApiResponse<>(HobbyTagEntity.class)
                .buildRequest(params);
    }

    @Override
    public Request createRequest(Object... args) {
        // args[0] must be the tag name as a String; any other type throws ClassCastException.
        return addInterestTag((String) args[0]);
    }
}
