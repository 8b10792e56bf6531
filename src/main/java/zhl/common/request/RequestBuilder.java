/*
 * Looks up the factory for type on the provider set through RequestCache.setRequestHandler, builds
 * the request from args and stamps it with type. An unregistered type throws
 * IllegalArgumentException.
 */
package zhl.common.request;

/**
 * 按类型创建请求
 */
public class RequestBuilder {

    public static Request build(int type, Object... args) {
        RequestFactory factory = RequestCache.getRequestHandler().getFactory(type);
        if (factory == null) {
            throw new IllegalArgumentException("unknown request type " + type);
        }
        Request request = factory.createRequest(args);
        request.setRequestType(type);
        return request;
    }
}
