// Stand-in for the analytics SDK's page statistics: written from this app's callers (OwnApplicationLike, PageStatistics).
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** 页面统计：不上报，只在内存中留下最近的事件 */
public class MANAnalytics {

    private static final int MAX_EVENTS = 100;

    private final List<String> events = new ArrayList<>();

    public void init(Application application, Context context) {
        record("init");
    }

    /** 页面显示 */
    public void onPageResume() {
        record("pageResume");
    }

    /** 页面离开 */
    public void onPageStop() {
        record("pageStop");
    }

    /** 自定义事件，如访问了某个页面 */
    public void trackEvent(String name) {
        record("event:" + name);
    }

    /** 最近的事件，旧的在前，如 "pageResume"、"event:setting_page" */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    private synchronized void record(String event) {
        if (events.size() == MAX_EVENTS) {
            events.remove(0);
        }
        events.add(event);
    }
}
