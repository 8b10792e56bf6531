/*
 * Builds the request that replaces the user's interest tags, sent as one tag_ids string, with the
 * reply typed only as Object.class.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

import java.util.HashMap;

public class UpdateHobbyTagRequest extends RequestFactory {

    public static Request updateHobbyTag(String tags) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tag_ids", tags);
        params.put("op_path", "information.userinfo.updateuserinteresttag");
        return new ApiResponse<>(Object.class)
                .buildRequest(params);
    }

    @Override
    public Request createRequest(Object... args) {
        // args[0] must be the tag id string, already joined by the caller.
        return updateHobbyTag((String) args[0]);
    }
}
