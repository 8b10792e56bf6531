/*
 * Builds the request for the class's weekly duty ranking, read as a list of ClassmateRankEntity.
 * It goes through ApiResponse's buildMathGroupRequest rather than the plain buildRequest used by
 * the non-math requests.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.personal.entity.ClassmateRankEntity;
import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

import java.util.HashMap;
import java.util.List;

public class ClassmateWeekDutyRankRequest extends RequestFactory {

    public Request getWeekDutyRank() {
        HashMap<String, Object> params = new HashMap<>();
        // The class id is read from the current user info when the request is built, so the user
        // info and its class_info must already be set.
        params.put("class_id", OwnApplicationLike.getUserInfo().class_info.class_id);
        params.put("op_path", "mathgroup.mathclassmanage.getmathclassweekdutationranking");
        TypeToken<List<ClassmateRankEntity>> typeToken = new TypeToken<List<ClassmateRankEntity>>() {
        };
        return new ApiResponse<>(typeToken)
                .buildMathGroupRequest(params);
    }

    @Override
    public Request createRequest(Object... args) {
        // Any arguments passed in are ignored.
        return getWeekDutyRank();
    }
}
