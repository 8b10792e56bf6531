package com.pelbelor.xxxx.aphone.personal.entity;

import java.io.Serializable;

/**
 * 会员信息
 */
public class UserMemberEntity implements Serializable {
}
