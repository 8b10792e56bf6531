/*
 * Builds the request that fetches AI resource content for a type and subject from
 * zxf.aicorrect.getairesourcecontent, parsing the reply as RspAiResourceContent.
 */
package com.pelbelor.xxxx.aphone.english.request.ai;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.english.entity.ai.RspAiResourceContent;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：ai资源内容获取
 */
public class AiResourceContentRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        // Both arguments go in uncast, in the order type, then subject_id.
        params.put("type",args[0]);
        params.put("subject_id",args[1]);
        params.put("op_path","zxf.aicorrect.getairesourcecontent");
        return new ApiResponse<>(RspAiResourceContent.class).buildRequest(params);
    }
}
