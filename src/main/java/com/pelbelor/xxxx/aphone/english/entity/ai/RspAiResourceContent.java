package com.pelbelor.xxxx.aphone.english.entity.ai;

import java.io.Serializable;

/**
 * ai资源内容
 */
public class RspAiResourceContent implements Serializable {
}
