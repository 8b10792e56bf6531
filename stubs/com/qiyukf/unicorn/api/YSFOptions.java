// Stand-in for the customer-service SDK's YSFOptions: written from this app's callers.
package com.qiyukf.unicorn.api;

/** 客服的初始化选项 */
public class YSFOptions {
    /** 当前用户的身份 */
    public YSFUserInfo userInfo;
}
