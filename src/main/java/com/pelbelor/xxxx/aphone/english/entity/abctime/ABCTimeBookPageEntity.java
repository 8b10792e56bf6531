/*
 * One page of a picture book with its text, audio path, page number and timed text.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

import android.net.Uri;

import java.io.Serializable;

/**
 * android客户端自定义绘本分页数据实体
 */
public class ABCTimeBookPageEntity implements Serializable {

    public String word;
    public String audioPath;//该绘本的具体音频路径
    public String page_content;
    public int orientation;
    public int page_no;
    /**
     * Marked transient because android.net.Uri is not Serializable, so it is lost on serialization
     * and must be set again.
     */
    public transient Uri picUri;

    public LrcPageEntity lrc_page;


}
