/*
 * Builds the request for the class's weekly gold ranking. It matches the duty ranking request
 * except for its op_path, with the same ClassmateRankEntity list reply and buildMathGroupRequest
 * call.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.personal.entity.ClassmateRankEntity;
import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

import java.util.HashMap;
import java.util.List;

/**
 * 类描述: 本周好棒的人接口
 */
public class ClassmateWeekGoldRankRequest extends RequestFactory {

    public Request getWeekGoldRank() {
        HashMap<String, Object> params = new HashMap<>();
        // class_id comes from the logged-in user's class_info at build time. A null user info or
        // class_info fails here with a NullPointerException.
        params.put("class_id", OwnApplicationLike.getUserInfo().class_info.class_id);
        params.put("op_path", "mathgroup.mathclassmanage.getmathclassweekgoldranking");
        TypeToken<List<ClassmateRankEntity>> typeToken = new TypeToken<List<ClassmateRankEntity>>() {
        };
        return new ApiResponse<>(typeToken)
                .buildMathGroupRequest(params);
    }

    @Override
    public Request createRequest(Object... args) {
        return getWeekGoldRank();
    }
}
