/*
 * Builds a request with no parameters for the province list, read as a list of ChooseClassEntity,
 * the same element type SchoolInfoRequest uses for its schools.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.personal.entity.ChooseClassEntity;
import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

import java.util.HashMap;
import java.util.List;

public class ProvinceInfoRequest extends RequestFactory {

    public static Request getProvinceInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "resource.area.getprovinceinfo");
        // The anonymous subclass keeps List<ChooseClassEntity> as a full generic type for
        // ApiResponse.
        TypeToken<List<ChooseClassEntity>> typeToken = new TypeToken<List<ChooseClassEntity>>() {
        };
        return new ApiResponse<>(typeToken)
                .buildRequest(params);
    }

    @Override
    public Request createRequest(Object... args) {
        return getProvinceInfo();
    }
}
