package com.pelbelor.xxxx.aphone.english.entity.ai;

import java.io.Serializable;

/**
 * ai校对的一道题的答案
 */
public class AiAnswerEntity implements Serializable {
}
