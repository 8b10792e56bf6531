package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;

/**
 * 消息
 */
public class MessageEn implements Serializable {

    /**
     * 跳转操作，JumpOpEntity 的 json
     */
    public String jump_op;
}
