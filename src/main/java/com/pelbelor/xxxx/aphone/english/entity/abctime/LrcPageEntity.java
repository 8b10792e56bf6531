/*
 * Timed text of one page, split into sections that each hold word timings.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

import java.io.Serializable;
import java.util.List;

/**
 * android客户端自定义绘本分页数据实体
 */
public class LrcPageEntity implements Serializable {

    public List<LrcSectionsEntity> sections;
    public int page_number;

}
