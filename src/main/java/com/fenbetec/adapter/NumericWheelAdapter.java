/*
 * Supplies consecutive integers from minValue to maxValue as wheel texts, where each position
 * counts up from minValue.
 */
package com.fenbetec.adapter;

import android.content.Context;

/**
 * 从 min 到 max 的数字，可按 format 格式化（如 "%02d"）
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // Both ends are included: a range of 0 to 59 gives 60 items.
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            // Out-of-range positions return null, which WheelView uses to leave those rows blank.
            return null;
        }
        int value = minValue + index;
        // With format "%02d", position 5 of a range starting at 0 gives "05"; String.format uses
        // the default locale.
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
