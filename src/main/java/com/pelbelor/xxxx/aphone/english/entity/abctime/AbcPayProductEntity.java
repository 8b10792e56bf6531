package com.pelbelor.xxxx.aphone.english.entity.abctime;

import java.io.Serializable;

/**
 * abc支付商品实体
 */
public class AbcPayProductEntity implements Serializable {
    /**
     * 主键
     */
    public int id;
    /**
     * 购买商品id
     */
    public int cat_id;
    /**
     * 分类名称
     */
    public String cat_name;
    /**
     * 单价
     */
    public double price;
    /**
     * 划价
     */
    public double show_price;
    /**
     * 合作商品id
     */
    public String cooperation_product_id;
    /**
     * 折扣，百分比
     */
    public int discount;
    /**
     * 描述
     */
    public String des;
    /**
     * 过期时间
     */
    public int expiration_time;
    /**
     * 月数
     */
    public int month_count;
    /**
     * 会员单价
     */
    public double member_price;
    /**
     * 会员合作商品id
     */
    public String member_cooperation_product_id;
    /**
     * 会员折扣，百分比
     */
    public int member_discount;
}
