/*
 * Base request whose subclasses implement execute, which RequestCache runs off the main thread.
 * Only RequestBuilder sets requestType, through the package-private setter, and tag groups
 * requests so they can be cancelled together.
 */
package zhl.common.request;

import java.io.IOException;

/**
 * 一次请求：由 RequestFactory 创建，RequestCache 在后台线程执行
 */
public abstract class Request {

    private int requestType;
    private Object tag;

    /**
     * 在后台线程执行请求并返回解析后的结果；传输失败时抛出 IOException
     */
    public abstract Response execute() throws IOException;

    public int getRequestType() {
        return requestType;
    }

    void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
