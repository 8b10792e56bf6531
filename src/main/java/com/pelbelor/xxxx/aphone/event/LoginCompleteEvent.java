package com.pelbelor.xxxx.aphone.event;

/**
 * 登录完成
 */
public class LoginCompleteEvent {
}
