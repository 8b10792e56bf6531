/*
 * Serializable key, tag and value triple holding one configuration entry.
 */
package com.pelbelor.xxxx.aphone.english.entity.spoken;

import java.io.Serializable;

/**
 * 配置项
 */
public class SpokenConfigEntity implements Serializable {
    public String key_name;
    public String tag;
    public String value;
}
