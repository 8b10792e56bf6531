package com.pelbelor.xxxx.aphone.english.request;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.english.entity.RJbookChoiceEntity;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

public class RJbookChoiceRequest extends RequestFactory {

    /**
     * The subject id must be the first argument, or an ArrayIndexOutOfBoundsException is thrown.
     */
    @Override
    public Request createRequest(Object... param) {
        HashMap<String,Object> args = new HashMap<>();
        args.put("subject_id", param[0]);
        args.put("op_path", "pay.rjbook.getrjbookchoiceinfo");
        ApiResponse<RJbookChoiceEntity> apiResponse = new ApiResponse<>(RJbookChoiceEntity.class);
        return apiResponse.buildRequest(args);
    }


}
