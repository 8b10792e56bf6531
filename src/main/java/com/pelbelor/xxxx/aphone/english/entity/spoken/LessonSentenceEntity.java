/*
 * Holds one lesson sentence for a user: its English and Chinese text, the standard audio, and the
 * user's last recording, score and cloud audio data.
 */
package com.pelbelor.xxxx.aphone.english.entity.spoken;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

/**
 * 句子实体
 */
public class LessonSentenceEntity implements Serializable {
    @Id
    public int _id;
    public long uid;
    public int lesson_id;
    public int sentence_id;
    public String english_text;
    public String chinese_text;
    public String remark_text;
    @Transient
    public int parseScore;
    public int last_score;
    public int last_audio_span_time;
    public String avatar_url;
    public String yun_audio_json;



    public String yun_audio_id;
    public String standard_audio_url;
    public long standard_audio_id;
    public String last_audio_path;
    public String last_yun_json;
    public String last_audio_url;

}
