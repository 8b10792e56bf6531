package zhl.common.oauth;

/**
 * 服务端告知登录信息已过期
 */
public class LoginExpiredEvent {
}
