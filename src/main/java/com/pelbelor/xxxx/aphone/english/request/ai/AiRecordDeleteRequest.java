/*
 * Builds the request that deletes AI-check records of one type by id through
 * zxf.aicorrect.deleteairecord.
 */
package com.pelbelor.xxxx.aphone.english.request.ai;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.english.entity.abctime.AbcBookListEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：删除校对记录
 */
public class AiRecordDeleteRequest extends RequestFactory {

    public Request buildDeleteRecords(int type, List<Integer> idList) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", type);
        // The whole id list is sent as one parameter, so several records are deleted in one
        // request.
        hashMap.put("id_list", idList);
        hashMap.put("op_path", "zxf.aicorrect.deleteairecord");
        // The reply type given here is a list of AbcBookListEntity, captured with a TypeToken.
        return new ApiResponse<>(new TypeToken<List<AbcBookListEntity>>() {
        }).buildRequest(hashMap);
    }

    @Override
    public Request createRequest(Object... args) {
        // args[1] is cast to a raw List, so its element types are not checked here.
        return buildDeleteRecords((int) args[0], (List) args[1]);
    }
}
