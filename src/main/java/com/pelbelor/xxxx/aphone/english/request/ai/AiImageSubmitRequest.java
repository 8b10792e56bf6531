/*
 * Builds the request that submits an uploaded image's height, width and URL to
 * zxf.aicorrect.submitaiimage, parsing the reply as AiUploadEntity.
 */
package com.pelbelor.xxxx.aphone.english.request.ai;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.english.entity.ai.AiUploadEntity;

import java.util.HashMap;

import zhl.common.request.Request;
import zhl.common.request.RequestFactory;

/**
 * Description ：ai校对图片提交接口
 */
public class AiImageSubmitRequest extends RequestFactory {

    /**
     * All three values are plain Objects put into the map unchanged, so the caller decides their
     * types and format.
     */
    public Request buildImageSubmit(Object height, Object width, Object urls) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("image_height", height);
        hashMap.put("image_width", width);
        //上传图片地址
        hashMap.put("image_url", urls);
        hashMap.put("op_path", "zxf.aicorrect.submitaiimage");
        return new ApiResponse<>(AiUploadEntity.class).buildRequest(hashMap);
    }

    @Override
    public Request createRequest(Object... args) {
        // Arguments are taken in the order height, width, urls.
        return buildImageSubmit(args[0],args[1],args[2]);
    }
}
