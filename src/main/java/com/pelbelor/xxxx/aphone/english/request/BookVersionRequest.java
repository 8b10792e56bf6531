/*
 * Builds the book version request, with the same five positional parameters as the resource
 * request.
 */
package com.pelbelor.xxxx.aphone.english.request;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.entity.BookVersionEntity;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：教材数据的发布版本
 */
public class BookVersionRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("grade_id", args[0]);
        params.put("volume", args[1]);
        params.put("book_type", args[2]);
        params.put("exercise_type", args[3]);
        params.put("unit_id", args[4]);
        params.put("op_path", "resource.book.getbookversion");
        // Parsed by class rather than through a TypeToken because the reply is a single
        // BookVersionEntity, not a list.
        return new ApiResponse<>(BookVersionEntity.class).buildRequest(params);
    }
}
