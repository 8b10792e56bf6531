/*
 * Immutable progress report for one book load. Subscribers such as ReadBookCampaignActivity
 * compare the four ids with their own book before acting on status.
 */
package com.pelbelor.xxxx.aphone.event;

/**
 * 课本数据加载进度
 */
public class BookLoadEvent {

    public enum Status {
        LOADING, FAILURE, NO_DATA, SUCCESS, UPDATE
    }

    public final int gradeId;
    public final int volume;
    public final int bookType;
    public final int exerciseType;
    public final Status status;
    /**
     * Shown as a percentage; for example, 40 becomes "加载中 40%".
     */
    public final int progress;

    public BookLoadEvent(int gradeId, int volume, int bookType, int exerciseType, Status status, int progress) {
        this.gradeId = gradeId;
        this.volume = volume;
        this.bookType = bookType;
        this.exerciseType = exerciseType;
        this.status = status;
        this.progress = progress;
    }
}
