/*
 * Builds the request that submits error feedback on an AI-checked item to
 * zxf.aicorrect.submitaierrorresult, parsing the reply as AiInfoEntity. createRequest unpacks
 * three ints in the order id, feedback, type and passes them to buildErrorResult.
 */
package com.pelbelor.xxxx.aphone.english.request.ai;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.english.entity.ai.AiInfoEntity;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：ai校对错误反馈
 */
public class AiErrorResultRequest extends RequestFactory {

    /**
     * Values 1 to 3 for the type argument; buildErrorResult passes type through without checking
     * its range.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    /**
     * Values 1 and 2 for the feedback argument, which is also sent without a range check.
     */
    public static final int FEEDBACK_ONE = 1;
    public static final int FEEDBACK_TWO = 2;


    public Request buildErrorResult(int id, int feedback,int type) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("error_feedback",feedback);
        hashMap.put("id",id);
        hashMap.put("type",type);
        hashMap.put("op_path","zxf.aicorrect.submitaierrorresult");
        return new ApiResponse<>(AiInfoEntity.class).buildRequest(hashMap);
    }

    @Override
    public Request createRequest(Object... args) {
        // The argument order here is id, feedback, type, which differs from the map order but
        // matches the builder's parameters.
        return buildErrorResult((int)args[0],(int)args[1],(int)args[2]);
    }
}
