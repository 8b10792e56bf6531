/*
 * One section of a page's text with its audio file, its order number and per-word timing entries.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

import java.io.Serializable;
import java.util.List;

/**
 * android客户端自定义绘本分句
 * 分段数据实体
 */
public class LrcSectionsEntity implements Serializable {
    public String text;
    public List<LrcWordEntity> words;
    public int section_sequence;
    public String audio_filename;
}
