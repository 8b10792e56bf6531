/*
 * Builds a request to the pay.rjbook.getrjbookchoiceinfo operation for one subject and has the
 * reply parsed into RJbookChoiceEntity.
 */
package com.pelbelor.xxxx.aphone.english.request;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.english.entity.RJbookChoiceEntity;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

public class RJbookChoiceRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        HashMap<String,Object> params = new HashMap<>();
        // args[0] goes in as the subject id without a cast or check, so any type the caller passes
        // is sent.
        params.put("subject_id", args[0]);
        params.put("op_path", "pay.rjbook.getrjbookchoiceinfo");
        return new ApiResponse<>(RJbookChoiceEntity.class).buildRequest(params);
    }


}
