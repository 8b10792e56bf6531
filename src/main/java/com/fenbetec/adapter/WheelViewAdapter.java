package com.fenbetec.adapter;

/**
 * 滚轮的数据：项数和每项的文字
 */
public interface WheelViewAdapter {
    int getItemsCount();

    /** index 超出范围时返回 null */
    CharSequence getItemText(int index);
}
