/*
 * Holds the details of one app release, both as a row in the apk_version_info_entity table and as
 * a Serializable value: version name and code, notes, size, md5, download URL and a forced-update
 * flag.
 */
package com.pelbelor.xxxx.aphone.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = " apk_version_info_entity")
public class ApkVersionInfoEntity implements Serializable {

    /**
     * The id is the primary key and is not auto-incremented, so whatever value is set on the
     * object is the key that gets stored.
     */
    @Id
    @NoAutoIncrement
    private int id;

    /**
     * 版本名
     */
    public String version_name;
    /**
     * 版本代码
     */
    public int version_code;
    /**
     * 更新描述
     */
    public String content;
    /**
     * 版本更新时间
     */
    public int last_modify_time;
    /**
     * 文件大小
     */
    public int size;
    /**
     * 强制更新标志，1为强制更新。
     */
    public int if_forced_upgrade;
    /**
     * 文件md5值
     */
    public String md5;

    /**
     * 文件下载地址
     */
    public String app_url;
}
