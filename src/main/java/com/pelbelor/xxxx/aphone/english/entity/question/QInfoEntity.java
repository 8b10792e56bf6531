/*
 * Models one question with its raw fields, its JSON content and its parent guid. The question
 * detail is parsed lazily from content and then cached. The user answer is created on demand from
 * the question's own guid and degree. Equality and hashing rest on question_guid alone, so lists
 * and sets treat two copies of the same question as one.
 */
package com.pelbelor.xxxx.aphone.english.entity.question;

import com.lidroid.xutils.db.annotation.Transient;
import com.pelbelor.xxxx.aphone.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import zhl.common.utils.JsonHp;

public class QInfoEntity implements Serializable {
    public String question_guid;
    public String add_time;
    public int source_type;
    public int source_id;
    public int model_id;
    public int classify;//题目分类类型
    public int degree_value;
    public String content;
    public String tag;
    public String analysis;            // 试题分析
    public String answer;              // 答案

    public String user_answer;
    public int if_collection;             // 是否已收藏
    public String parent_guid;         // 父题目Guid
    @Transient
    private QDetailEntity questionDetail;
    @Transient
    private QUserAnswerEntity userAnswer;
    @Transient
    public List<QInfoEntity> subQuestionList = new ArrayList<>(); //  子题数组
    @Transient
    public int oral_coefficient = -1; //  口语题系数

    public String remark;//题目备注

    public QDetailEntity getQuestionDetail() {
        if (questionDetail == null && !AppUtils.isEmpty(content)) {
            questionDetail = JsonHp.getGson().fromJson(content, QDetailEntity.class);
        }
        return questionDetail;
    }

    public QUserAnswerEntity getUserAnswer() {
        // The answer is built once and cached. Later changes to question_guid, degree_value or
        // parent_guid do not reach an answer that already exists, unless setUserAnswer replaces
        // it.
        if (userAnswer == null) {
            userAnswer = new QUserAnswerEntity();
            userAnswer.question_guid = question_guid;
            userAnswer.degree = degree_value;
            // Only questions with classify 3 copy parent_guid into the answer; every other
            // classify leaves it unset.
            if (classify == 3) {
                userAnswer.parent_guid = parent_guid;
            }
        }
        return userAnswer;
    }

    public void setUserAnswer(QUserAnswerEntity userAnswer) {
        this.userAnswer = userAnswer;
    }

    /**
     * Maps a type code from 1 to 14 to its Chinese label. Any other code, such as 0 or 15, falls
     * through the switch and yields an empty string, never null.
     */
    public static String getQuesTypeName(int type) {
        String chName = "";
        switch (type) {
            case 1:
                chName = "单词-考一考";
                break;
            case 2:
                chName = "做作业-做练习";
                break;
            case 3:
                chName = "做作业-背单词";
                break;
            case 4:
                chName = "试卷";
                break;
            case 5:
                chName = "课外提升";
                break;
            case 6:
                chName = "小升初";
                break;
            case 7:
                chName = "早读";
                break;
            case 8:
                chName = "课前预习";
                break;
            case 9:
                chName = "课后巩固";
                break;
            case 10:
                chName = "阅读提升";
                break;
            case 11:
                chName = "语法提升";
                break;
            case 12:
                chName = "听力提升";
                break;
            case 13:
                chName = "乐配音";
                break;
            case 14:
                chName = "欧美拓展";
                break;
        }
        return chName;
    }

    /**
     * Two QInfoEntity objects are equal when their question_guid strings match (two null guids
     * match too). Any other type falls back to identity comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof QInfoEntity) {
            return Objects.equals(question_guid, ((QInfoEntity) o).question_guid);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // This agrees with equals: the same guid gives the same hash, and a null guid hashes to 0.
        return Objects.hashCode(question_guid);
    }
}
