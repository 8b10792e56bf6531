/*
 * Serializable record of one answer: the question guid, a degree and the guid of the parent
 * question.
 */
package com.pelbelor.xxxx.aphone.english.entity.question;

import java.io.Serializable;

/**
 * 用户对一道题的作答
 */
public class QUserAnswerEntity implements Serializable {
    public String question_guid;
    public int degree;
    public String parent_guid;//父题目Guid
}
