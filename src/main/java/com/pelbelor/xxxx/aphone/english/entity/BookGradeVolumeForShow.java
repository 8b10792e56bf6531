/*
 * Groups two volume entries shown together in one slot, with the upper or whole volume first and
 * the lower volume second.
 */
package com.pelbelor.xxxx.aphone.english.entity;

import java.io.Serializable;

public class BookGradeVolumeForShow implements Serializable {

    /**
     * 上册或整册
     */
    public BookGradeVolumeImageConfig.BookGradeVolume bookGradeVolume1;

    /**
     * 下册
     */
    public BookGradeVolumeImageConfig.BookGradeVolume bookGradeVolume2;

}
