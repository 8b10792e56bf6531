/*
 * Builds a combined date-and-time picker by inflating one layout that holds a DateWheelView and a
 * TimePicker, then merges their two selections into one array.
 */
package com.fenbetec.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lidroid.xutils.R;

public class DateTimePicker extends LinearLayout {

    private DateWheelView datePicker;
    private TimePicker     timePicker;

    public DateTimePicker(Context context) {
        super(context);
        init(context);
    }

    public DateTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The layout must contain views with ids date and time of exactly these two types; every
     * constructor calls this, so both children exist before getSelect is used.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_date_time, this);
        datePicker = (DateWheelView) findViewById(R.id.date);
        timePicker = (TimePicker) findViewById(R.id.time);
    }

    /**
     * 返回选择的年、月、日、时、分
     *
     * @return int[]
     */
    public int[] getSelect() {
        // Month and day are 1-based while hour and minute are raw wheel indices; for example
        // 2024-03-15 09:05 gives {2024, 3, 15, 9, 5}.
        int[] arrDate = datePicker.getSelect();
        int[] arrTime = timePicker.getSelect();
        int[] res = new int[5];
        res[0] = arrDate[0];
        res[1] = arrDate[1];
        res[2] = arrDate[2];
        res[3] = arrTime[0];
        res[4] = arrTime[1];
        return res;
    }
}
