package com.pelbelor.xxxx.aphone.english.entity.ai;

import java.io.Serializable;

/**
 * ai校对图片提交结果
 */
public class AiUploadEntity implements Serializable {
}
