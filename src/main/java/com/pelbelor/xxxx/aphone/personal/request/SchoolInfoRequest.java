/*
 * Builds the request for schools filtered by city code, area code and branch type, read as a list
 * of ChooseClassEntity. createRequest takes the same three values by position.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.personal.entity.ChooseClassEntity;
import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 说明：获取学校列表
 */
public class SchoolInfoRequest extends RequestFactory {

    public static Request getSchoolInfo(String cityCode, String areaCode, int branchType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("city_code", cityCode);
        params.put("area_code", areaCode);
        params.put("branch_type", branchType);
        params.put("op_path", "resource.school.getschoolinfo");
        TypeToken<List<ChooseClassEntity>> typeToken = new TypeToken<List<ChooseClassEntity>>() {
        };
        return new ApiResponse<>(typeToken)
                .buildRequest(params);
    }

    @Override
    public Request createRequest(Object... args) {
        // args must hold a String, a String and an Integer, in that order. args[2] is unboxed to
        // int, so a null there throws NullPointerException and a Long throws ClassCastException.
        return getSchoolInfo((String) args[0], (String) args[1], (Integer) args[2]);
    }
}
