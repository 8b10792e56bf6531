/*
 * A SeekBar subclass with the two standard constructors, one for code and one for layout
 * inflation; it adds no behaviour of its own.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 完善资料进度条
 */
public class UserInfoSeekBar extends SeekBar {

    public UserInfoSeekBar(Context context) {
        super(context);
    }

    public UserInfoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
