/*
 * A single shared list of live activities. BaseActivity adds each one in onCreate and removes it
 * in onDestroy, and finishAll finishes every activity still listed.
 */
package zhl.common.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 存活的页面
 */
public class ActivityMgr {

    private static final ActivityMgr instance = new ActivityMgr();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityMgr getInstance() {
        return instance;
    }

    void add(Activity activity) {
        activities.add(activity);
    }

    void remove(Activity activity) {
        activities.remove(activity);
    }

    /** 结束全部页面 */
    public void finishAll() {
        // The loop runs over a copy, so removals caused by finishing cannot change the list
        // mid-loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
