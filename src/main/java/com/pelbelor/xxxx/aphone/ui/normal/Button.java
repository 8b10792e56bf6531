/*
 * A platform Button subclass offering only the code and layout-inflation constructors, with no
 * added behaviour.
 */
package com.pelbelor.xxxx.aphone.ui.normal;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 普通 Button
 */
public class Button extends android.widget.Button {

    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
