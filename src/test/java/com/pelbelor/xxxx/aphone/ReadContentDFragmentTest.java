/*
 * Opens the book screen for grade 3, volume 1, book_type 2 and inspects the contents dialog it
 * shows, found by the fragment tag "ReadContentDFragment". The test object registers itself on the
 * default EventBus, so onEvent collects the codes that taps post. Server book data is trimmed or
 * emptied before the screen opens to cover the last-entry and empty cases. Each test destroys its
 * controller in finally.
 */
package com.pelbelor.xxxx.aphone;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.pelbelor.xxxx.aphone.english.activity.study.ReadBookCampaignActivity;
import com.pelbelor.xxxx.aphone.event.ContentSelectEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;

public class ReadContentDFragmentTest extends AppTestBase {

    /**
     * Codes from ContentSelectEvent posts, in the order they arrive.
     */
    private final List<Integer> codes = new ArrayList<>();

    /**
     * Public and named onEvent because greenrobot EventBus 2 finds subscriber methods by that name
     * on a registered object.
     */
    public void onEvent(ContentSelectEvent e) {
        codes.add(e.code);
    }

    /** 打开课本页面（年级 3 上册 人教版），等到目录弹出，返回目录的视图 */
    private View openContents(ActivityController<ReadBookCampaignActivity> controller) throws Exception {
        signIn();
        final ReadBookCampaignActivity activity = controller.setup().get();
        // The dialog appears only after the book data loads, so the wait polls the fragment
        // manager for the tag.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ReadContentDFragment") != null);
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ReadContentDFragment");
        // Returns the dialog window's decor view so callers can find both the tree list and the
        // empty view.
        return fragment.getDialog().getWindow().getDecorView();
    }

    private static ActivityController<ReadBookCampaignActivity> screen() {
        Intent intent = new Intent().putExtra("grade_id", 3).putExtra("volume", 1).putExtra("book_type", 2);
        return Robolectric.buildActivity(ReadBookCampaignActivity.class, intent);
    }

    @Test
    public void listsBookContentsAsTreeAndTapPostsCode() throws Exception {
        ActivityController<ReadBookCampaignActivity> controller = screen();
        EventBus.getDefault().register(this);
        try {
            ListView list = openContents(controller).findViewById(R.id.tlv);
            ListAdapter adapter = list.getAdapter();
            // Row 0 is a header with the book name. The rows after it are flattened to "T:" for a
            // unit title (ll_title visible) or "C:" for a chapter.
            assertEquals("人教版三年级", ((TextView) adapter.getView(0, null, list)).getText().toString());
            StringBuilder rows = new StringBuilder();
            for (int i = 1; i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, list);
                boolean title = row.findViewById(R.id.ll_title).getVisibility() == View.VISIBLE;
                rows.append(title ? "T:" : "C:").append(((TextView) row.findViewById(title ? R.id.title : R.id.chapter_title)).getText()).append('|');
            }
            // Five rows after the header: index 1 is Unit 1, 2 and 3 are its parts A and B, 4 is
            // Unit 2 and 5 is its Part A.
            assertEquals("T:Unit 1 Hello!|C:Part A Let's talk|C:Part B Let's learn|T:Unit 2 Colours|C:Part A Let's talk|", rows.toString());
            // Row 3 is Unit 1's "Part B Let's learn"; tapping its chapter layout must post exactly
            // one event with code 1.
            adapter.getView(3, null, list).findViewById(R.id.chapter_ll).performClick();
            assertEquals("[1]", codes.toString());
        } finally {
            EventBus.getDefault().unregister(this);
            controller.destroy();
        }
    }

    @Test
    public void selectedCodeAtLastEntryMarksThatEntry() throws Exception {
        // Keeps only the first two entries of the first book's contents. Row 2 is then the last
        // row after the header, and the test expects it in common_txt_orange as the marked entry.
        JsonArray contents = server.data().getAsJsonArray("books").get(0).getAsJsonObject().getAsJsonArray("contents");
        while (contents.size() > 2) contents.remove(2);
        ActivityController<ReadBookCampaignActivity> controller = screen();
        try {
            ListView list = openContents(controller).findViewById(R.id.tlv);
            TextView last = list.getAdapter().getView(2, null, list).findViewById(R.id.chapter_title);
            assertEquals(app.getResources().getColor(R.color.common_txt_orange), last.getCurrentTextColor());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void bookWithoutContentsShowsEmptyView() throws Exception {
        // An empty contents array must show empty_view and hide the list.
        server.data().getAsJsonArray("books").get(0).getAsJsonObject().add("contents", new JsonArray());
        ActivityController<ReadBookCampaignActivity> controller = screen();
        try {
            View view = openContents(controller);
            assertEquals(View.VISIBLE, view.findViewById(R.id.empty_view).getVisibility());
            assertEquals(View.GONE, view.findViewById(R.id.tlv).getVisibility());
        } finally {
            controller.destroy();
        }
    }
}
