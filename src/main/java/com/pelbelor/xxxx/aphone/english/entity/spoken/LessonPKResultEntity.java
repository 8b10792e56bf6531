/*
 * Carries one lesson challenge result for both sides. It holds the scores, gold, names and avatars
 * of the user and of the opponent, scores per sentence and per word, the sentence texts and the
 * recording URLs and span times.
 */
package com.pelbelor.xxxx.aphone.english.entity.spoken;

import com.google.gson.annotations.SerializedName;
import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 闯关成绩实体
 */

public class LessonPKResultEntity implements Serializable {
    @Id
    int _id;
    public String add_time;
    public String[] audio_url;
    public String audio_urls;
    public int[] audio_span_times;
    public String audio_span_timeStr;
    @SerializedName("record_id")
    public int pk_id;
    public int lesson_id;
    public String lesson_title;
    public int star;
    public String lesson_img;

    public int type;

    public int total_score;
    public int pk_score;
    public int pk_get_gold;
    public int pk_perfect_gold;//全对的
    public String pk_user_name;
    public String pk_avatar_url;
    public String user_name;
    public String user_head_url;
    public float[] sentence_score;
    public ArrayList<float[]> word_score;
    public String[] en_text;
    public String[] ch_text;
    public int be_pk_score;
    public int be_pk_get_gold;
    public int be_pk_perfect_gold;//全对的
    public int submit_retry_count;
    public String be_pk_user_name;
    public String be_pk_avatar_url;
    public int if_win;
    public String result_jsons;

}
