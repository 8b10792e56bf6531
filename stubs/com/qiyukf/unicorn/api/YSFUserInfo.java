// Stand-in for the customer-service SDK's YSFUserInfo: written from this app's callers.
package com.qiyukf.unicorn.api;

/** 客服看到的用户身份 */
public class YSFUserInfo {
    /** 用户 id */
    public String userId;
    /** 用户资料（JSON 文本） */
    public String data;
}
