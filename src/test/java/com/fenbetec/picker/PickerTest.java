/*
 * Robolectric tests that drive the date and time picker wheels with synthetic touch drags and
 * check the values they settle on. The first test checks that the day is clamped to the new
 * month's length when the month or the year changes. The second checks that the hour wheel wraps
 * from 23 to 0 and reports exactly one change to its listener.
 */
package com.fenbetec.picker;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lidroid.xutils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /** 把滚轮拖过 items 项（正数向上，转到后面的项）后松手 */
    private static void drag(View wheel, int items) {
        // Counts 40 dp per item and scales by density. For example, at density 1.5, one item
        // forward gives dy = -60 px, meaning the finger moves up.
        float dy = -items * 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
        // Advances the main looper by one second and runs the tasks due, so the wheel's settling
        // finishes before the selection is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void dateTimePickerKeepsDayInsideTheNewMonth() {
        DateTimePicker picker = new DateTimePicker(RuntimeEnvironment.getApplication());
        // The month and year wheels are children of the date wheel and are looked up by id below.
        DateWheelView date = picker.findViewById(R.id.date);
        ((TimePicker) picker.findViewById(R.id.time)).setTime(8, 5);
        date.setDate(2024, 1, 31);
        drag(date.findViewById(R.id.date_month), 1);
        // January 31 moved one month forward: February 2024 has 29 days, so 31 becomes 29, and the
        // 8:05 time stays, giving {2024, 2, 29, 8, 5}.
        assertArrayEquals(new int[]{2024, 2, 29, 8, 5}, picker.getSelect());
        drag(date.findViewById(R.id.date_year), -1);
        // Back one year to 2023, not a leap year, so February 29 becomes 28.
        assertArrayEquals(new int[]{2023, 2, 28}, date.getSelect());
    }

    @Test
    public void timePickerHourWrapsAndTellsListener() {
        TimePicker picker = new TimePicker(RuntimeEnvironment.getApplication());
        final List<int[]> changes = new ArrayList<>();
        picker.setListener(new TimePicker.TimeChangeListener() {
            @Override
            public void setTime(int curHour, int curMinute) {
            }

            @Override
            public void onTimeChanged(int hour, int minute) {
                changes.add(new int[]{hour, minute});
            }
        });
        picker.setTime(23, 5);
        drag(picker.findViewById(R.id.time_hour), 1);
        // Hour 23 dragged one item forward wraps to 0, and the minute stays 5.
        assertArrayEquals(new int[]{0, 5}, picker.getSelect());
        // A single change shows that setTime at 23:05 did not notify the listener; only the drag
        // did.
        assertEquals(1, changes.size());
        assertArrayEquals(new int[]{0, 5}, changes.get(0));
    }
}
