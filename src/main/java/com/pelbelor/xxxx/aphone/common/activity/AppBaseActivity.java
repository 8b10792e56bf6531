/*
 * Base activity that can close itself on a rightward swipe begun at the left screen edge, checked
 * in dispatchTouchEvent before normal touch handling.
 */
package com.pelbelor.xxxx.aphone.common.activity;

import android.view.MotionEvent;

import zhl.common.base.BaseActivity;

/**
 * 应用内页面基类：enableDefaultSetup 时可右滑返回
 */
public class AppBaseActivity extends BaseActivity {

    /**
     * X of a press that went down inside the edge zone, or -1 when no swipe is being tracked.
     */
    private float swipeStartX = -1;

    /** 是否可右滑返回 */
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /** 从左边缘右滑超过屏宽三分之一时结束页面 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enableDefaultSetup && isSwipeBackEnabled()) {
            // The edge zone is 24 dp in pixels; presses further right are not tracked.
            float edge = 24 * getResources().getDisplayMetrics().density;
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                swipeStartX = ev.getX() < edge ? ev.getX() : -1;
            } else if (ev.getAction() == MotionEvent.ACTION_UP && swipeStartX >= 0) {
                // The swipe must go further than a third of the window width: on a window 1080 px
                // wide, more than 360 px.
                boolean swiped = ev.getX() - swipeStartX > getWindow().getDecorView().getWidth() / 3f;
                swipeStartX = -1;
                if (swiped) {
                    finish();
                    // The closing release is consumed; every other event passes on unchanged.
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
