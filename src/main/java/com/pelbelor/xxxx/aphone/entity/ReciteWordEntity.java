/*
 * Represents one vocabulary word to recite, with its texts, phonetics, audio and image links, and
 * example sentences with their audio and translations.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ReciteWordEntity implements Serializable {
    public int id;
    public int material_id;
    public String english_text;
    public String chinese_text;
    public String phonetic_am;
    public String phonetic_en;
    public String audio_url;
    public String type_name; //材料分类名称
    public String phonetic_am_url;
    public String phonetic_en_url;
    public String thumb_image_url; //缩略图url
    public String image_url; //图片url

    /**
     * The three sentence lists are separate fields. Nothing here creates them or keeps their
     * lengths in step.
     */
    public ArrayList<String> sentence_text;//例句
    public ArrayList<String> sentence_audio_url;//例句读音
    public ArrayList<String> sentence_chinese_text;//例句中文翻译
    public int if_importance =0; //是否重点

    public ReciteWordEntity(){}
    /**
     * Sets only the Chinese text, English text and audio URL. The phonetic, image and sentence
     * fields stay null, and if_importance stays 0.
     */
    public ReciteWordEntity(String chinese_text,String english_text,String audio_url) {
        this.chinese_text = chinese_text;
        this.english_text = english_text;
        this.audio_url = audio_url;
    }
}
