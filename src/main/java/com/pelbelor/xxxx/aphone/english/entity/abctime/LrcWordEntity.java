/*
 * One word with its order, its audio span from cue_start_ms to cue_end_ms, and its box on the
 * page.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

import java.io.Serializable;

/**
 * android 客户端自定义绘本分词实体
 */
public class LrcWordEntity implements Serializable {
    public String word_text;
    public int word_sequence;
    public int cue_start_ms;
    public int cue_end_ms;

    public int boundingbox_left;
    public int boundingbox_top;
    public int boundingbox_width;
    public int boundingbox_height;
}
