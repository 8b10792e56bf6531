/*
 * Shows three wheels for year, month and day, and keeps the day wheel's length in step with the
 * chosen month. Wheel indices map to values by offsets: the year index plus yearStart, and the
 * month and day indices plus one. A change on the year or month wheel calls onChanged, which
 * rebuilds the day adapter through updateDays and clamps the selected day. init sets the 1900–2100
 * range and then selects today's date.
 */
package com.fenbetec.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lidroid.xutils.R;
import com.fenbetec.OnWheelChangedListener;
import com.fenbetec.WheelView;
import com.fenbetec.adapter.NumericWheelAdapter;

import java.util.Calendar;

/**
 * 设置日期的滚动界面，包含年月日
 */
public class DateWheelView extends LinearLayout implements OnWheelChangedListener {


    private Context context;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    //选择的起始年份
    private int yearStart;
    private final int minYear = 1900;
    private final int maxYear = 2100; //最小和最大年

    public DateWheelView(Context context) {
        super(context);
        init(context);
    }

    public DateWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DateWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_date, this);
        yearWheel = (WheelView) findViewById(R.id.date_year);
        monthWheel = (WheelView) findViewById(R.id.date_month);
        dayWheel = (WheelView) findViewById(R.id.date_day);

        monthWheel.setCyclic(true);
        dayWheel.setCyclic(true);

        // This must run before setToday, because setDate subtracts yearStart from the year to get
        // the wheel index.
        setYearRange(minYear, maxYear);
        monthWheel.setViewAdapter(new NumericWheelAdapter(context, 1, 12));
        yearWheel.addChangingListener(this);
        monthWheel.addChangingListener(this);

        setToday();
    }


    /**
     * 根据当前的年月，更新日
     *
     * @param year  当前选择的年
     * @param month 当前选择的月
     */
    private void updateDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before year and month so the current day cannot roll over: with day
        // 31 and February, the lenient Calendar would resolve to early March and report 31 days
        // instead of 28 or 29.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);

        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, days));

        // Keeps the selected day inside the new month: day index 30 (the 31st) moved to a 30-day
        // month gives min(30, 31) = 30, so index 29.
        int curDay = Math.min(days, dayWheel.getCurrentItem() + 1);
        dayWheel.setCurrentItem(curDay - 1, true);
    }

    /**
     * 监听滚轮 变化
     *
     * @param wheel    WheelView
     * @param oldValue 旧值
     * @param newValue 新值
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Ignores which wheel changed and recomputes from both; year index 124 with yearStart 1900
        // gives 2024.
        this.updateDays(yearStart + yearWheel.getCurrentItem(), monthWheel.getCurrentItem() + 1);
    }


    /**
     * 设置可选的年
     *
     * @param minYear 起始年份
     * @param endYear 结束年份
     */
    public void setYearRange(int minYear, int endYear) {
        this.yearStart = minYear;
        yearWheel.setViewAdapter(new NumericWheelAdapter(context, minYear, endYear));
    }

    /**
     * 设置当前日期
     */
    public void setDate(int year, int month, int day) {
        yearWheel.setCurrentItem(year - yearStart);
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setCurrentItem(day - 1);
    }

    public void setToday() {
        Calendar calendar = Calendar.getInstance();
        setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int[] getSelect() {
        int[] resArray = new int[3];
        resArray[0] = this.yearWheel.getCurrentItem() + this.yearStart;
        resArray[1] = this.monthWheel.getCurrentItem() + 1;
        resArray[2] = this.dayWheel.getCurrentItem() + 1;
        return resArray;
    }
}
