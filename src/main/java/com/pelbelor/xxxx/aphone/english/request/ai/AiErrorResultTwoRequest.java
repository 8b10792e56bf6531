/*
 * Builds a second form of error feedback, sending a record id and error type together with the
 * grade, volume and exercise type of the current English book. The request goes to
 * zxf.aicorrect.submitaierrorresulttwo with type fixed at 2 and the English subject id.
 */
package com.pelbelor.xxxx.aphone.english.request.ai;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：ai校对错误反馈
 */
public class AiErrorResultTwoRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... param) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // param[0] and param[1] go in as Objects without casts, so their types are whatever the
        // caller passes.
        hashMap.put("record_id", param[0]);
        hashMap.put("error_type", param[1]);
        // getBook is called once for each of the three fields, each time with the English subject
        // id, so all three come from the book stored for English.
        int grade = OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId()).grade_id;
        int volume = OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId()).volume;
        int exerciseType = OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId()).exercise_type;
        // type is always 2 for this request, whatever the caller passes.
        hashMap.put("type", 2);
        hashMap.put("grade", grade);
        hashMap.put("volume", volume);
        hashMap.put("exercise_type", exerciseType);
        hashMap.put("subject_id", SubjectEnum.ENGLISH.getSubjectId());
        hashMap.put("op_path", "zxf.aicorrect.submitaierrorresulttwo");
        return new ApiResponse<>().buildRequest(hashMap);
    }
}
