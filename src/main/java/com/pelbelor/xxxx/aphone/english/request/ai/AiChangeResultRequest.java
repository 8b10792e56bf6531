/*
 * Builds the request that changes the correctness value of one option through
 * zxf.aicorrect.changeaiquestionresult; createRequest unpacks two ints and hands them to
 * buildChangeResult.
 */
package com.pelbelor.xxxx.aphone.english.request.ai;

import com.pelbelor.xxxx.aphone.api.ApiResponse;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：修改ai答案
 */
public class AiChangeResultRequest extends RequestFactory {

    public Request buildChangeResult(int optionId, int changeCorrect){
        HashMap<String, Object>  args = new HashMap<>();
        args.put("option_id",optionId);
        args.put("change_correct",changeCorrect);
        args.put("op_path","zxf.aicorrect.changeaiquestionresult");
        // No response type is passed to ApiResponse here, unlike most builders in this package.
        return new ApiResponse<>().buildRequest(args);
    }

    @Override
    public Request createRequest(Object... args) {
        // Both arguments must be Integer; other types throw ClassCastException, null throws
        // NullPointerException on unboxing.
        return buildChangeResult((int) args[0],(int)args[1]);
    }
}
