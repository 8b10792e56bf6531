/*
 * Plain Serializable record of one downloadable book, keyed by id, with its grade, volume, book
 * and exercise type, business id, and download and update flags.
 */
package com.pelbelor.xxxx.aphone.entity;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 *  缓存当前可下载的页面
 *
 */
public class BookDownloadInfoEntity implements Serializable {
    @Id
    public int id;
    public int grade_id;
    public int volume;
    public int if_download;
    public int if_update;
    public int book_type;
    public int exercise_type;
    public int business_id;
}
