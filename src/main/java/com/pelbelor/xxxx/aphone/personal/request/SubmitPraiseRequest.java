/*
 * Builds the request that submits this week's praise list with a source type. It goes through
 * buildMathGroupRequest, and the reply is typed only as Object.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.personal.entity.SumbitPraiseEntity;
import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

import java.util.HashMap;

/**
 * 提交本周表扬
 *
 */
public class SubmitPraiseRequest extends RequestFactory {

    public Request submitPraise(int source_type, SumbitPraiseEntity[] praiseList) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("source_type", source_type);
        // The map holds the array object itself, not a copy or a joined string.
        params.put("praise_list", praiseList);
        params.put("op_path", "mathgroup.mathclassmanage.submitmathclassweekpraise");
        TypeToken<Object> typeToken = new TypeToken<Object>() {
        };
        return new ApiResponse<>(typeToken)
                .buildMathGroupRequest(params);
    }

    @Override
    public Request createRequest(Object... args) {
        // args[0] must be a boxed Integer and args[1] a SumbitPraiseEntity array, in that order;
        // any other types throw ClassCastException.
        return submitPraise((int) args[0], (SumbitPraiseEntity[]) args[1]);
    }
}
