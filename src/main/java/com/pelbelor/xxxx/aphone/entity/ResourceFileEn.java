/*
 * Describes one downloadable resource file keyed by a local _id. Equality is defined so that files
 * with the same resource id, type and url count as one in hash-based collections.
 */
package com.pelbelor.xxxx.aphone.entity;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

public class ResourceFileEn implements Serializable {
    /**
     * type:文件类型
     */
    public int type;
    @Id
    public long _id;
    /**
     * 文件资源ID
     */
    public long id;
    /**
     * type:文件URL 路径
     */
    public String url = "";
    public String md5;
    public String group_name;
    public int width;
    public int height;
    public long size;

    /**
     * Compares only id, type and url, ignoring _id, md5, size and dimensions. An object of any
     * other type falls back to Object identity. url starts as an empty string rather than null.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ResourceFileEn) {
            ResourceFileEn resourceFileEn = (ResourceFileEn) o;
            return resourceFileEn.id == this.id && resourceFileEn.type == this.type && resourceFileEn.url.equals(this.url);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal files hash alike. For example, url
        // "a", id 5 and type 2 hash the string a_5_2.
        return (url + "_" + id + "_" + type).hashCode();
    }

}
