/*
 * Shows hour and minute wheels whose adapters start at 0, so each wheel index equals the displayed
 * value, padded to two digits. The hour and minute fields hold the last values set by setTime or
 * reached when a wheel stops scrolling. A registered TimeChangeListener receives that pair.
 * getSelect reads the wheels directly rather than these fields, and init ends by selecting the
 * current time.
 */
package com.fenbetec.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lidroid.xutils.R;
import com.fenbetec.OnWheelScrollListener;
import com.fenbetec.WheelView;
import com.fenbetec.adapter.NumericWheelAdapter;

import java.util.Calendar;

/**
 * 时间选择器：时、分
 */
public class TimePicker extends LinearLayout {

    private Context context;

    private WheelView hourWheel;
    private WheelView minuteWheel;
    private int hour;
    private int minute;
    private TimeChangeListener listener;

    public TimePicker(Context context) {
        super(context);
        init(context);
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_time, this);
        hourWheel = (WheelView) findViewById(R.id.time_hour);
        minuteWheel = (WheelView) findViewById(R.id.time_minute);

        hourWheel.setVisibleItems(3);
        minuteWheel.setVisibleItems(3);

        hourWheel.setViewAdapter(new NumericWheelAdapter(context, 0, 23, "%02d"));
        minuteWheel.setViewAdapter(new NumericWheelAdapter(context, 0, 59, "%02d"));

        // Cyclic wheels wrap around, so scrolling past 23 or 59 comes back to 0.
        hourWheel.setCyclic(true);
        minuteWheel.setCyclic(true);

        hourWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Only the hour field is refreshed here; the minute passed on is the stored one
                // from the last setTime or minute scroll.
                hour = wheel.getCurrentItem();
                if (listener != null) {
                    listener.onTimeChanged(hour, minute);
                }
            }
        });

        minuteWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                minute = wheel.getCurrentItem();
                if (listener != null) {
                    listener.onTimeChanged(hour, minute);
                }
            }
        });

        setCurrentTime();
    }

    /**
     * There is no range check: callers must pass hour 0-23 and minute 0-59, because the values are
     * used directly as wheel indices, and the listener is not notified.
     */
    public void  setTime(int curHour , int curMinute){
        hourWheel.setCurrentItem(curHour);
        minuteWheel.setCurrentItem(curMinute);
        hour = curHour;
        minute = curMinute;
    }
    public void setCurrentTime() {
        // HOUR_OF_DAY gives 0-23, so 9:05 selects items 9 and 5, shown as 09 and 05.
        Calendar calendar = Calendar.getInstance();
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        int curMinute = calendar.get(Calendar.MINUTE);
        this.hour = curHour < 10 ? Integer.valueOf("0" + curHour) : curHour ;
        this.minute = curMinute < 10 ? Integer.valueOf("0" + curMinute) : curMinute;

        setTime(curHour, curMinute);
    }

    public int[] getSelect() {
        return new int[]{
                this.hourWheel.getCurrentItem(), this.minuteWheel.getCurrentItem()
        };
    }

    public void setListener(TimeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The picker itself calls only onTimeChanged, after either wheel finishes scrolling and only
     * when a listener has been set.
     */
    public interface TimeChangeListener {
        public void  setTime(int curHour , int curMinute);
        public void onTimeChanged(int hour, int minute);
    }


}
