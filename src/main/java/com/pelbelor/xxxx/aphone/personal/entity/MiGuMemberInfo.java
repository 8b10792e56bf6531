package com.pelbelor.xxxx.aphone.personal.entity;

import java.io.Serializable;

/**
 * 咪咕会员信息
 */
public class MiGuMemberInfo implements Serializable {
}
