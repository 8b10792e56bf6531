/*
 * A centred text view that shows an error or no-data message and, once shown, turns taps into
 * calls on the registered OnRetryListener. hide only sets it GONE and leaves the click handling
 * attached.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 请求结果提示：显示出错或无数据的文字，点击重试
 */
public class RequestLoadingView extends TextView implements View.OnClickListener {

    private OnRetryListener onRetryListener;

    public RequestLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.onRetryListener = listener;
    }

    /** 显示提示文字，点击后重试 */
    public void showMessage(String message) {
        setText(message);
        setVisibility(VISIBLE);
        // The view makes itself its own click listener only here, so taps before the first
        // showMessage do nothing.
        setOnClickListener(this);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // With no retry listener set, a tap is ignored.
        if (onRetryListener != null) {
            onRetryListener.onRetry();
        }
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
