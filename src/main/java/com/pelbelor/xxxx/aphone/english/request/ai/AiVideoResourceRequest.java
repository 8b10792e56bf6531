/*
 * Builds a request with only the op_path zxf.aicorrect.getaivideoresource, parsing the reply as
 * AiVideoEntity.
 */
package com.pelbelor.xxxx.aphone.english.request.ai;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.english.entity.ai.AiVideoEntity;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：获取ai视频资源
 */
public class AiVideoResourceRequest extends RequestFactory {

    public Request buildVideoResource(){
        HashMap<String, Object> par = new HashMap<>();
        par.put("op_path","zxf.aicorrect.getaivideoresource");
        return new ApiResponse<>(AiVideoEntity.class).buildRequest(par);
    }

    @Override
    public Request createRequest(Object... param) {
        // Any arguments passed in are ignored, since the request has no parameters.
        return buildVideoResource();
    }
}
