/*
 * Holds the ticket set returned after a successful login, all as plain Serializable fields: user
 * id, token, expiry, refresh token, token type and scope.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;

public class ThreeIsBindEntity implements Serializable {
    public long user_id;
    /**
     * string:登录成功后的票据
     */
    public String token;
    /**
     * integer:登录成功后的票据过期时间
     */
    public int expires_in;
    /**
     * string:登录成功后的新票据
     */
    public String refresh_token;
    /**
     * string:当前票据使用的授权类型
     */
    public String token_type;
    /**
     * string:当前票据相关业务类型
     */
    public String scope;
}
