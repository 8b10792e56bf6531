/*
 * Builds the request for the list of books in one grade and volume, parsing the reply as a list of
 * BookGradeVolumeEntity.
 */
package com.pelbelor.xxxx.aphone.english.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.entity.BookGradeVolumeEntity;

import java.util.ArrayList;
import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：某年级某册的教材列表
 */
public class BookGradeVolumeRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        // Only args[0] and args[1] are sent; any further arguments are ignored, and fewer than two
        // throws ArrayIndexOutOfBoundsException.
        params.put("grade_id", args[0]);
        params.put("volume", args[1]);
        params.put("op_path", "resource.book.getbooklist");
        return new ApiResponse<>(new TypeToken<ArrayList<BookGradeVolumeEntity>>() {}).buildRequest(params);
    }
}
