/*
 * Builds a simple dialog in code: a vertical layout holding a hidden title, a message and a row of
 * buttons, padded on all sides. Every setter returns the same object so calls chain, while show
 * and dismiss act on the wrapped Dialog. Positive and negative buttons are built the same way and
 * appear in the order they are added. The constructor must finish building the layout before any
 * setter runs, because the setters reach into the views it creates.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用提示框：标题、内容、确定与取消按钮
 */
public class CommonDialog {

    private final Dialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final LinearLayout buttons;

    public CommonDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels; at density 2.0 this gives 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        // The title stays hidden until setTitleVisible(true) is called, even after setTitle has
        // set its text.
        titleView.setVisibility(View.GONE);
        messageView = new TextView(context);
        // The button row keeps LinearLayout's default horizontal orientation, so buttons line up
        // side by side.
        buttons = new LinearLayout(context);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        dialog.setContentView(root);
    }

    public CommonDialog setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public CommonDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    /**
     * resId must name a string resource; TextView.setText(int) looks it up.
     */
    public CommonDialog setMessage(int resId) {
        messageView.setText(resId);
        return this;
    }

    /** 在内容处放入视图（如广告图） */
    public CommonDialog setContentView(View view) {
        ((LinearLayout) messageView.getParent()).addView(view, 1);
        return this;
    }

    public CommonDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CommonDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public CommonDialog setPositiveButton(String text, View.OnClickListener listener) {
        // Both button kinds go through addButton, so only call order sets their position. A click
        // runs the listener alone and does not dismiss the dialog, so the listener must call
        // dismiss when it should close.
        return addButton(text, listener);
    }

    public CommonDialog setNegativeButton(String text, View.OnClickListener listener) {
        return addButton(text, listener);
    }

    private CommonDialog addButton(String text, View.OnClickListener listener) {
        // Each call adds a new button to the right of the earlier ones; calling twice with the
        // same text gives two buttons.
        Button button = new Button(dialog.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        buttons.addView(button);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
