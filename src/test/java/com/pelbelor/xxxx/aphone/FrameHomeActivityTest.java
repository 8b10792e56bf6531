/*
 * Drives the home screen under Robolectric after a sign-in and checks what it renders from the
 * test server's data: the user header, the tabbed pager, the rows of grade volumes, and the
 * loading label that reports empty or failed loads. Each test builds the screen through home(),
 * which keeps the controller and activity in fields so that pager(), loading() and the intent test
 * can reach them later. Any change to server data has to come before home(), because the screen
 * reads that data while it loads.
 */
package com.pelbelor.xxxx.aphone;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.xxxx.aphone.english.activity.study.ReadBookCampaignActivity;
import com.pelbelor.xxxx.aphone.personal.activity.MeSettingActivity;
import com.pelbelor.xxxx.aphone.personal.activity.MeUserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FrameHomeActivityTest extends AppTestBase {

    /**
     * Kept so that startWithTopIndexSelectsThatTab can deliver a second intent to the same running
     * activity.
     */
    private ActivityController<FrameHomeActivity> controller;
    private FrameHomeActivity home;

    /**
     * Signs in, then creates, starts and resumes the activity. It waits until either the pager has
     * an adapter (data arrived) or the loading label has text (an empty or error result), so
     * callers can assert on either outcome. Each call replaces both fields with a new activity.
     */
    private FrameHomeActivity home(Intent intent) throws Exception {
        signIn();
        controller = Robolectric.buildActivity(FrameHomeActivity.class, intent).setup();
        home = controller.get();
        waitFor(() -> pager().getAdapter() != null || loading().getText().length() > 0);
        return home;
    }

    private ViewPager pager() {
        return home.findViewById(R.id.view_pager);
    }

    private TextView loading() {
        return home.findViewById(R.id.rl_loading);
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsUserAndExerciseTabsWithVolumeRowsThatOpenTheirBook() throws Exception {
        home(new Intent(app, FrameHomeActivity.class));
        // The name and the volume labels below must match the data the test server serves for the
        // signed-in user.
        assertEquals("张明", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        home.findViewById(R.id.img_head).performClick();
        assertEquals(MeUserInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> true);
        home.findViewById(R.id.btn_setting).performClick();
        assertEquals(MeSettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Three pages are expected; only the first and last titles are checked.
        assertEquals(3, pager().getAdapter().getCount());
        assertEquals("课本点读", pager().getAdapter().getPageTitle(0));
        assertEquals("单词听写", pager().getAdapter().getPageTitle(2));
        assertEquals(View.GONE, loading().getVisibility());

        RecyclerView rows = home.findViewById(R.id.rv_choiceness);
        // The rows bind after the pager, so the test waits for exactly two children. Each row
        // holds two volume slots (name1/img1 and name2/img2).
        waitFor(() -> rows.getChildCount() == 2);
        View first = rows.getChildAt(0), second = rows.getChildAt(1);
        assertEquals("三年级上册", text(first, R.id.tv_name1));
        assertEquals("三年级下册", text(first, R.id.tv_name2));
        // The second row has only one volume, so its second image is hidden with INVISIBLE, which
        // keeps its space in the layout; a GONE view would fail this assertion.
        assertEquals("四年级上册(资源准备中)", text(second, R.id.tv_name1));
        assertEquals(View.INVISIBLE, second.findViewById(R.id.sdv_img2).getVisibility());

        // Clicking the second volume of the first row must open the book screen with grade 3,
        // volume 2 and book_type 2 as extras. This ties that slot to the served data.
        first.findViewById(R.id.sdv_img2).performClick();
        Intent book = shadowOf(home).getNextStartedActivity();
        assertEquals(ReadBookCampaignActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(3, book.getIntExtra("grade_id", 0));
        assertEquals(2, book.getIntExtra("volume", 0));
        assertEquals(2, book.getIntExtra("book_type", 0));
    }

    @Test
    public void emptyOrMissingListShowsNoResources() throws Exception {
        // An empty image_configs array and a removed key must both end in the same label and leave
        // it visible, so a missing list is treated like an empty one.
        server.data().add("image_configs", new JsonArray());
        home(new Intent(app, FrameHomeActivity.class));
        assertEquals("暂无资源", loading().getText().toString());
        assertEquals(View.VISIBLE, loading().getVisibility());

        server.data().remove("image_configs");
        home(new Intent(app, FrameHomeActivity.class));
        assertEquals("暂无资源", loading().getText().toString());
    }

    @Test
    public void serverErrorShowsItsMessageAndRetryAsksAgain() throws Exception {
        // A number where a list is expected must surface as an error whose label begins with
        // "服务器错误".
        server.data().add("image_configs", new JsonPrimitive(0));
        home(new Intent(app, FrameHomeActivity.class));
        assertTrue(loading().getText().toString().startsWith("服务器错误"));

        // Restoring the default data before the click means the retry must send a new request,
        // which now succeeds, fills the pager and hides the label.
        server.reset();
        loading().performClick();
        waitFor(() -> pager().getAdapter() != null);
        assertEquals(3, pager().getAdapter().getCount());
        assertEquals(View.GONE, loading().getVisibility());
    }

    @Test
    public void startWithTopIndexSelectsThatTab() throws Exception {
        // The screen is launched through the application context, and the started intent is passed
        // to home(); the last argument is expected to become the selected pager page.
        FrameHomeActivity.start(app, 0, 2);
        home(shadowOf(app).getNextStartedActivity());
        assertEquals(2, pager().getCurrentItem());
        // newIntent delivers a second intent to the running activity, and its KEY_TOP_TAB_INDEX
        // extra must switch the pager to page 1 without recreating the activity.
        controller.newIntent(new Intent(app, FrameHomeActivity.class).putExtra("KEY_TOP_TAB_INDEX", 1));
        assertEquals(1, pager().getCurrentItem());
    }
}
