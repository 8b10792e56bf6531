/*
 * Builds a request with no parameters for the student's profile-update progress. It is typed
 * through StudentInfoProcessEntity.class because the reply is a single non-generic object.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.personal.entity.StudentInfoProcessEntity;
import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

import java.util.HashMap;

public class StudentInfoProcessRequest extends RequestFactory {

    public static Request getStudentInfoProcess() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "information.userinfo.getstudentupdateinfoprocess");
        return new ApiResponse<>(StudentInfoProcessEntity.class)
                .buildRequest(params);
    }

    @Override
    public Request createRequest(Object... args) {
        return getStudentInfoProcess();
    }
}
