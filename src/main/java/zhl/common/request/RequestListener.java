package zhl.common.request;

/**
 * 请求回调，在主线程调用
 */
public interface RequestListener {

    /** 服务端有应答（成功与否看 response.isSuccess()） */
    void onResponse(Request request, Response response);

    /** 传输失败 */
    void onFailure(Request request, String errorMsg);
}
