/*
 * Builds the book-pages request by reading grade, volume, book type and exercise type from args by
 * position. The reply is parsed as a list of BookPageEntity.
 */
package com.pelbelor.xxxx.aphone.english.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.entity.BookPageEntity;

import java.util.ArrayList;
import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：教材的页数据
 */
public class BookPageRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        // Needs at least four arguments in this order; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        HashMap<String, Object> params = new HashMap<>();
        params.put("grade_id", args[0]);
        params.put("volume", args[1]);
        params.put("book_type", args[2]);
        params.put("exercise_type", args[3]);
        params.put("op_path", "resource.book.getbookpages");
        return new ApiResponse<>(new TypeToken<ArrayList<BookPageEntity>>() {}).buildRequest(params);
    }
}
