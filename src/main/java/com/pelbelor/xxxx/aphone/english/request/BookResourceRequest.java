/*
 * Builds the book resource file request, parsing the reply as a list of ResourceFileEn.
 */
package com.pelbelor.xxxx.aphone.english.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.entity.ResourceFileEn;

import java.util.ArrayList;
import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：教材的资源文件
 */
public class BookResourceRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        // Takes five positional arguments, one more than the page and contents requests: the fifth
        // is sent as unit_id. Fewer arguments throw ArrayIndexOutOfBoundsException.
        HashMap<String, Object> params = new HashMap<>();
        params.put("grade_id", args[0]);
        params.put("volume", args[1]);
        params.put("book_type", args[2]);
        params.put("exercise_type", args[3]);
        params.put("unit_id", args[4]);
        params.put("op_path", "resource.book.getbookresources");
        return new ApiResponse<>(new TypeToken<ArrayList<ResourceFileEn>>() {}).buildRequest(params);
    }
}
