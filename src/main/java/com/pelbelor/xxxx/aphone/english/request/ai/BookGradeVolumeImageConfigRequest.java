/*
 * Builds a parameterless request to resource.book.getbookgradevolumeimageconfig whose reply is
 * parsed as a list of BookGradeVolumeImageConfig.
 */
package com.pelbelor.xxxx.aphone.english.request.ai;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.english.entity.BookGradeVolumeImageConfig;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：教材年级册别图片配置
 */
public class BookGradeVolumeImageConfigRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        HashMap<String, Object> par = new HashMap<>();
        par.put("op_path","resource.book.getbookgradevolumeimageconfig");
        // The anonymous TypeToken keeps the List element type at runtime for parsing, and
        // createRequest ignores all of its arguments.
        return new ApiResponse<>(new TypeToken<List<BookGradeVolumeImageConfig>>() {}).buildRequest(par);
    }
}
