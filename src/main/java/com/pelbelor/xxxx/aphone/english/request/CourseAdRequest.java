/*
 * Builds the request for the ads of one slot, parsing the reply as a list of CourseAdEntity, the
 * type PopupManager stores.
 */
package com.pelbelor.xxxx.aphone.english.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseAdEntity;

import java.util.ArrayList;
import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：某广告位的广告
 */
public class CourseAdRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        // Only args[0] is read, as the ad position.
        params.put("position", args[0]);
        params.put("op_path", "resource.ad.getadlist");
        return new ApiResponse<>(new TypeToken<ArrayList<CourseAdEntity>>() {}).buildRequest(params);
    }
}
