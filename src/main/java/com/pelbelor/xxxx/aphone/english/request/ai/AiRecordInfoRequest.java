/*
 * Builds the request that fetches one AI-check record by id from zxf.aicorrect.getairecordinfo,
 * parsing the reply as AiInfoEntity.
 */
package com.pelbelor.xxxx.aphone.english.request.ai;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.english.entity.ai.AiInfoEntity;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：校对详情
 */
public class AiRecordInfoRequest extends RequestFactory {

    public Request buildRecordInfo(int recordId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("record_id", recordId);
        hashMap.put("op_path", "zxf.aicorrect.getairecordinfo");
        return new ApiResponse<>(AiInfoEntity.class).buildRequest(hashMap);
    }

    @Override
    public Request createRequest(Object... args) {
        // args[0] must be an Integer; any other type fails the cast.
        return buildRecordInfo((int)args[0]);
    }
}
