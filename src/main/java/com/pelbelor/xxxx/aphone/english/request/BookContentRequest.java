/*
 * Builds the table-of-contents request by reading grade, volume, book type and exercise type from
 * args by position, with op_path naming the server operation. The reply is parsed as a list of
 * ContentEntity.
 */
package com.pelbelor.xxxx.aphone.english.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.entity.ContentEntity;

import java.util.ArrayList;
import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：教材的目录
 */
public class BookContentRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        // Callers must pass at least four arguments in this order; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        HashMap<String, Object> params = new HashMap<>();
        params.put("grade_id", args[0]);
        params.put("volume", args[1]);
        params.put("book_type", args[2]);
        params.put("exercise_type", args[3]);
        params.put("op_path", "resource.book.getbookcontents");
        return new ApiResponse<>(new TypeToken<ArrayList<ContentEntity>>() {}).buildRequest(params);
    }
}
