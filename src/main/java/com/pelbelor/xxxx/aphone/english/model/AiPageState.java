/*
 * Mutable holder of a paging position, total and count, plus a flag and an answer list; the
 * constructor leaves flagged false and items null.
 */
package com.pelbelor.xxxx.aphone.english.model;

import com.pelbelor.xxxx.aphone.english.entity.ai.AiAnswerEntity;

import java.util.List;

public class AiPageState {
    public int position;
    public int total;
    public int count;
    public boolean flagged;
    public List<AiAnswerEntity> items;

    public AiPageState(int position, int total, int count) {
        this.position = position;
        this.total = total;
        this.count = count;
    }
}
