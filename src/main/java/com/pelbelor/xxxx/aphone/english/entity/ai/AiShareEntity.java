package com.pelbelor.xxxx.aphone.english.entity.ai;

import java.io.Serializable;

/**
 * ai校对分享配置
 */
public class AiShareEntity implements Serializable {
}
