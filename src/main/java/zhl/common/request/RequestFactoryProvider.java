/*
 * Returning null for a type makes RequestBuilder.build throw IllegalArgumentException.
 */
package zhl.common.request;

/**
 * 按请求类型给出工厂，由应用实现并通过 RequestCache.setRequestHandler 注册
 */
public interface RequestFactoryProvider {

    RequestFactory getFactory(int type);
}
