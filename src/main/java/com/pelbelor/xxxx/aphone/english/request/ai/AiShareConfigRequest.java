/*
 * Builds the request for the share configuration of one record from
 * zxf.aicorrect.getaishareconfig.
 */
package com.pelbelor.xxxx.aphone.english.request.ai;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.english.entity.ai.AiShareEntity;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：AI分享配置
 */
public class AiShareConfigRequest extends RequestFactory {

    public Request buildShareConfig(int recordId){
        HashMap<String, Object> par = new HashMap<>();
        par.put("record_id",recordId);
        par.put("op_path","zxf.aicorrect.getaishareconfig");
        // The TypeToken here wraps a plain class, so the reply is parsed as a single AiShareEntity
        // rather than a list.
        return new ApiResponse<>(new TypeToken<AiShareEntity>() {}).buildRequest(par);
    }

    @Override
    public Request createRequest(Object... args) {
        return buildShareConfig((int)args[0]);
    }
}
