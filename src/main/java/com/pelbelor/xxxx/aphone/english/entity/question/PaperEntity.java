/*
 * Holds one exam paper's local record: its type, business id, score, timing, gold and where the
 * user last stopped. Fields with @Id and @Transient follow the xUtils database annotations. The
 * resume position of each sub-question is carried as a JSON string: the getter builds it from the
 * sub_question_last_index map, and the setter parses it back into that map.
 */
package com.pelbelor.xxxx.aphone.english.entity.question;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;
import com.pelbelor.xxxx.aphone.config.PaperType;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;

import java.io.Serializable;
import java.util.LinkedHashMap;

import zhl.common.utils.JsonHp;

public class PaperEntity implements Serializable {
    @Id
    public int _id;//本地数据库唯一主键

    public PaperType paper_type;
    public int business_id;

    public int score;
    public int spend_time;
    public int take_time;
    public int expire_time;//过期时间
    @Transient
    public int is_new_homework = 1;
    @Transient
    public int homework_item_type;
    public int gold;
    public int subject_id = SubjectEnum.ENGLISH.getSubjectId();//科目id

    public int last_question_index;//上次停留的题目下标
    /**
     * The getter never returns this stored copy. It always serializes sub_question_last_index
     * again, so the map is what counts.
     */
    private String sub_question_index_string;
    @Transient
    public LinkedHashMap<Integer, String> sub_question_last_index = new LinkedHashMap<>();

    public PaperEntity() {
    }

    public PaperEntity(PaperType paper_type, int business_id, int score) {
        this.paper_type = paper_type;
        this.business_id = business_id;
        this.score = score;
    }

    public String getSub_question_index_string() {
        return JsonHp.getGson().toJson(sub_question_last_index);
    }

    public void setSub_question_index_string(String sub_question_index_string) {
        this.sub_question_index_string = sub_question_index_string;
        // Null or empty input clears the existing map in place. Any other input replaces the map
        // object, so a reference taken earlier no longer sees the new entries.
        if (TextUtils.isEmpty(sub_question_index_string)) {
            sub_question_last_index.clear();
        } else {
            TypeToken<LinkedHashMap<Integer, String>> indexMapToken = new TypeToken<LinkedHashMap<Integer, String>>() {
            };
            sub_question_last_index = JsonHp.getGson().fromJson(sub_question_index_string, indexMapToken.getType());
            System.out.println(sub_question_last_index.size() + "--------------------------------------------------------------------------------------------");
        }
    }
}
