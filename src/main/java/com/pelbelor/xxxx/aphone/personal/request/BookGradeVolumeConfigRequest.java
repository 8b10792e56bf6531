/*
 * Builds a request with no parameters for the grade-volume book configuration, whose reply is read
 * as a list of BookGradeVolumeConfigEntity. createRequest ignores its arguments.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.personal.entity.BookGradeVolumeConfigEntity;
import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

import java.util.HashMap;
import java.util.List;

public class BookGradeVolumeConfigRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "resource.book.getbookgradevolumeconfigv3");
        // The anonymous TypeToken subclass keeps the full List<BookGradeVolumeConfigEntity> type,
        // which erasure would otherwise drop, when it is handed to ApiResponse.
        TypeToken<List<BookGradeVolumeConfigEntity>> typeToken = new TypeToken<List<BookGradeVolumeConfigEntity>>() {
        };
        return new ApiResponse<>(typeToken)
                .buildRequest(params);
    }
}
