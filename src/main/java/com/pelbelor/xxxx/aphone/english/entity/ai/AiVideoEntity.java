package com.pelbelor.xxxx.aphone.english.entity.ai;

import java.io.Serializable;

/**
 * ai视频资源
 */
public class AiVideoEntity implements Serializable {
}
