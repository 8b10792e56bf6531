/*
 * Score, raw result JSON and audio URL for one sentence on a given page.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

import java.io.Serializable;

public class SentenceResultEntity implements Serializable {

    /**
     * 得分
     */
    public int score;

    public String result_json;

    /**
     * 音频地址
     */
    public String audio_url;

    public int page_no;

}
