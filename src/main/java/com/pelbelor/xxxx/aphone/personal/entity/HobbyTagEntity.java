package com.pelbelor.xxxx.aphone.personal.entity;

import java.io.Serializable;

/**
 * 兴趣标签
 */
public class HobbyTagEntity implements Serializable {
}
