/*
 * Holds one picture book's details, persisted by the xUtils database layer with id as the primary
 * key. Pages, quiz and topic quiz are stored as JSON strings. Their parsed lists are marked
 * @Transient, so only the strings reach the table, and the lists are empty references after
 * loading until they are rebuilt from those strings. The remaining fields carry scores, read
 * counts and homework state returned with the book.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;
import java.util.List;

/**
 * 绘本详情实体
 */
public class ABCTimeBookEntity implements Serializable {

    /**
     * 书名
     */
    public String book_name;
    /**
     * 作者
     */
    public String author;
    /**
     * 插画
     */
    public String illustrator;
    /**
     * 适读年龄
     */
    public String read_age;
    /**
     * 场景
     */
    public String scene;
    /**
     * 摄影
     */
    public String photo_credit;
    /**
     * 画风
     */
    public String visual_style;
    /**
     * json格式的绘本数据
     */
    public String book_pages_json;
    /**
     * 测验页数据json格式
     */
    public String quiz_json;
    /**
     * 分割好的绘本，绘本详情页直接使用，每页中的句子和图片
     */
    @Transient
    public List<ABCTimeBookPageEntity> book_pages;
    /**
     * 测验页数据，查词和造句页使用
     */
    @Transient
    public List<ABCTimeQuizEntity> quiz;
    /**
     * 话题测验数据json格式
     */
    public String topic_quiz_json;
    /**
     * 话题测验数据
     */
    @Transient
    public List<ABCTimeQuizEntity> topic_quiz;
    /**
     * 网络图片地址
     */
    public String pic;
    /**
     * 本地压缩包地址
     */
    public String zip_file;
    /**
     * 分类id
     */
    public int cid;
    /**
     * 绘本在水平还是垂直方向
     */
    public int orientation;
    /**
     * 分类名称
     */
    public String cat_name;
    /**
     * 年级
     */
    public String grade;
    /**
     * 是否枷锁
     */
    public int lock;
    /**
     * 是否见过，0-没见过，1-见过
     */
    public int is_read;
    /**
     * 总分
     */
    public int sentence_pk_score_max;
    /**
     * 阅读总分
     */
    public int read_score_max;
    /**
     * 测验题分
     */
    public int quiz_score_max;
    /**
     * 查词分
     */
    public int word_pk_score_max;
    /**
     * 已读次数
     */
    public int read_num;

//    查词造句数据

    public int has_arranged;
    public int words_num;
    public int practice_score_max;

    /**
     * 总页数，末尾页的page_no即页数
     */
    public int page_num;

    /**
     * 是否是今天新加入的书籍
     */
    public int is_new;

    /**
     * 阅读和测验数据
     */
    public int homework_id;
    /**
     * These homework fields are plain columns like the rest, and only book_pages, quiz and
     * topic_quiz are left out of the table.
     */
    public int expire_time;
    public int spend_time;
    public int homework_item_type;
    public int oral_status;
    public int oral_ratio;
    /**
     * The id is not generated by the database, so it must be set from the data before saving and
     * must be unique for each book.
     */
    @Id
    @NoAutoIncrement
    public int id;
    public int read_time;
    public int sid;
    public int record_id_sentence;
    public int record_id_word;

}
