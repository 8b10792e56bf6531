package com.pelbelor.xxxx.aphone.english.entity.ai;

import java.io.Serializable;

/**
 * ai校对记录
 */
public class AiInfoEntity implements Serializable {
}
