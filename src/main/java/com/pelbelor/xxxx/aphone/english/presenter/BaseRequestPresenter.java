/*
 * Tags each request with this object's hash code before sending, so cancelRequests can cancel all
 * of them together through RequestCache.
 */
package com.pelbelor.xxxx.aphone.english.presenter;

import zhl.common.request.RequestCache;
import zhl.common.request.RequestListener;
import zhl.common.request.Request;

/**
 * 请求发起基类
 */

public class BaseRequestPresenter {

    public void sendRequest(Request request, RequestListener listener) {
        request.setTag(hashCode());
        RequestCache.send(request, listener);
    }

    /**
     * 取消以本对象为标记发起的请求
     */
    public void cancelRequests() {
        RequestCache.cancel(hashCode());
    }
}
