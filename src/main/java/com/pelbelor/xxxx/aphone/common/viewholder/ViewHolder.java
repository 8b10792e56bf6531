/*
 * Wraps one item view and caches child lookups by id in a SparseArray, so repeated findView calls
 * for the same id skip findViewById. Every setter helper goes through findView, so it shares that
 * cache.
 */
package com.pelbelor.xxxx.aphone.common.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * <p>文件描述：通用的ViewHolder辅助类<p>
 */
public class ViewHolder {
    private View itemView;
    private SparseArray<View> views;

    private ViewHolder(View itemView){
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    public static ViewHolder create(View itemView){
        return new ViewHolder(itemView);
    }

    /**
     * The cast is unchecked, so requesting the wrong view type fails with ClassCastException at
     * the caller's assignment. A null lookup is stored but reads back as null, so the next call
     * searches again.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId,view);
        }
        return (T)view;
    }

    public View getItemView() {
        return this.itemView;
    }

    public void setText(int viewId, CharSequence value) {
        TextView view = findView(viewId);
        view.setText(value);
    }

    public void setText(int viewId, String value) {
        TextView view = findView(viewId);
        view.setText(value);
    }

    /**
     * TextView.setText(int) treats value as a string resource id, not as a number to display; for
     * example, 5 is looked up as resource 5.
     */
    public void setText(int viewId, int value) {
        TextView view = findView(viewId);
        view.setText(value);
    }

    public void setTextColor(int viewId, int value) {
        TextView view = findView(viewId);
        view.setTextColor(value);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
    }

    public void setBackgroundResource(int viewId, int resId) {
        View view = findView(viewId);
        view.setBackgroundResource(resId);
    }

    public void setBackgroundColor(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
    }
}
