/*
 * Starts a BookDataLoader for the grade, volume and book type given to start plus the user's
 * English exercise type. It then follows BookLoadEvent on EventBus to update a progress label,
 * ignoring events for any other book. An UPDATE event calls reload on the same loader, and SUCCESS
 * opens the table-of-contents dialog fragment. Registration comes before load so that events
 * posted while loading are received; onDestroy unregisters.
 */
package com.pelbelor.xxxx.aphone.english.activity.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.TrackingActivity;
import com.pelbelor.xxxx.aphone.english.fragment.ReadContentDFragment;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.event.BookLoadEvent;
import com.pelbelor.xxxx.aphone.util.BookDataLoader;

import de.greenrobot.event.EventBus;

/**
 * 课本页面：加载所选册别的课本数据并显示进度，加载完成后显示目录
 */
public class ReadBookCampaignActivity extends TrackingActivity {

    private int gradeId;
    private int volume;
    private int bookType;
    private int exerciseType;
    /**
     * Kept so that an UPDATE event can call reload on the loader this screen started.
     */
    private BookDataLoader loader;
    private TextView progressText;

    public static void start(Context context, int gradeId, int volume, int bookType) {
        Intent intent = new Intent(context, ReadBookCampaignActivity.class);
        intent.putExtra("grade_id", gradeId);
        intent.putExtra("volume", volume);
        intent.putExtra("book_type", bookType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_book_campaign);
        progressText = (TextView) findViewById(R.id.tv_book_progress);
        // Missing extras default to 0.
        gradeId = getIntent().getIntExtra("grade_id", 0);
        volume = getIntent().getIntExtra("volume", 0);
        bookType = getIntent().getIntExtra("book_type", 0);
        // 题型取用户的英语课本
        exerciseType = OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId()).exercise_type;
        EventBus.getDefault().register(this);
        progressText.setText("加载中 0%");
        loader = BookDataLoader.obtain(gradeId, volume, bookType, exerciseType, 0, 0);
        loader.load();
    }

    public void onEventMainThread(BookLoadEvent event) {
        // All four ids must match, so progress from a loader for another book or volume leaves
        // this label alone.
        if (event.gradeId != gradeId || event.volume != volume || event.bookType != bookType
                || event.exerciseType != exerciseType) {
            return;
        }
        switch (event.status) {
            case LOADING:
                progressText.setText("加载中 " + event.progress + "%");
                break;
            case UPDATE:
                progressText.setText("课本有更新，加载中 " + event.progress + "%");
                // Shows the update message first, then asks this screen's loader to reload.
                loader.reload();
                break;
            case SUCCESS:
                progressText.setText("加载完成");
                // The fragment receives the same four ids the loader used, in the order bookType,
                // gradeId, volume, exerciseType.
                ReadContentDFragment.newInstance(bookType, gradeId, volume, exerciseType).show(this, 0);
                break;
            case NO_DATA:
                progressText.setText("暂无课本数据");
                break;
            case FAILURE:
                progressText.setText("加载失败");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before destruction so the bus keeps no reference to a finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
