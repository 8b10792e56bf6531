/*
 * Creates one request of its type from the loose arguments passed to RequestBuilder.build.
 */
package zhl.common.request;

/**
 * 某一类型请求的工厂
 */
public abstract class RequestFactory {

    public abstract Request createRequest(Object... args);
}
