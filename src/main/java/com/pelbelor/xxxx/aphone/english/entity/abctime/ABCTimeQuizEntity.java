package com.pelbelor.xxxx.aphone.english.entity.abctime;

import java.io.Serializable;

/**
 * 绘本测验题
 */
public class ABCTimeQuizEntity implements Serializable {
}
