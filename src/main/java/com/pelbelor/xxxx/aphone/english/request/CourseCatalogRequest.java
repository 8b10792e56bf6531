/*
 * Builds the course catalog request from a single source_id and parses the reply as one
 * CourseCatalogEntity.
 */
package com.pelbelor.xxxx.aphone.english.request;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseCatalogEntity;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：课程目录
 */
public class CourseCatalogRequest extends RequestFactory {

    @Override
    public Request createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("source_id", args[0]);
        params.put("op_path", "course.getcoursecatalog");
        return new ApiResponse<>(CourseCatalogEntity.class).buildRequest(params);
    }
}
