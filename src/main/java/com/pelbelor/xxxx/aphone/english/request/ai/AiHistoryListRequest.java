/*
 * Builds the paged request for AI-check history through zxf.aicorrect.getaihistorylist, with the
 * reply parsed as a list of AiInfoEntity.
 */
package com.pelbelor.xxxx.aphone.english.request.ai;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.english.entity.ai.AiInfoEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description :校对题目列表
 */
public class AiHistoryListRequest extends RequestFactory {


    public Request buildHistoryList(int page) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page_no",page);
        // Page size is fixed at 30, so the caller only chooses page_no.
        hashMap.put("page_size",30);
        hashMap.put("op_path","zxf.aicorrect.getaihistorylist");
        // The anonymous TypeToken subclass keeps the generic List<AiInfoEntity> type at runtime,
        // which Gson needs to parse a list of that element type.
        return new ApiResponse<>(new TypeToken<List<AiInfoEntity>>() {}).buildRequest(hashMap);
    }

    @Override
    public Request createRequest(Object... args) {
        return buildHistoryList((int)args[0]);
    }
}
