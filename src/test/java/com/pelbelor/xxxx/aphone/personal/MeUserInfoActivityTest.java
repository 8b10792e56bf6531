/*
 * Checks the profile screen's name labels, its completion bar and the gift row shown until
 * completion is full. With the test user's default data the bar reaches 40 and the gift row is
 * visible. After the server's update_info_process is raised to 100 and the activity is paused and
 * resumed, the gift row hides, the VIP dialog shows and the label changes. A newly created screen
 * must then start with the gift row hidden.
 */
package com.pelbelor.xxxx.aphone.personal;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.AppTestBase;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.personal.activity.MeUserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;

public class MeUserInfoActivityTest extends AppTestBase {

    private static String text(MeUserInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsNamesAndProgressOnBar() throws Exception {
        signIn();
        ActivityController<MeUserInfoActivity> c = Robolectric.buildActivity(MeUserInfoActivity.class).setup();
        MeUserInfoActivity a = c.get();
        assertEquals("张明", text(a, R.id.tv_chinese_name));
        assertEquals("Jimmy", text(a, R.id.tv_english_name));
        // The progress is polled because it arrives after setup, and the label must show the same
        // number as a percentage.
        waitFor(() -> ((SeekBar) a.findViewById(R.id.sb_info_progress)).getProgress() == 40);
        assertEquals("资料完善度 40%", text(a, R.id.tv_info_progress));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_gift).getVisibility());
        c.destroy();
    }

    @Test
    public void fullProgressShowsVipDialogAndHidesGift() throws Exception {
        signIn();
        ActivityController<MeUserInfoActivity> c = Robolectric.buildActivity(MeUserInfoActivity.class).setup();
        MeUserInfoActivity a = c.get();
        // 宝箱图还没载入（无动画）时，回到页面才得知进度已满
        waitFor(() -> ((SeekBar) a.findViewById(R.id.sb_info_progress)).getProgress() == 40);
        // Edits the server's stored user directly, so the screen can learn of the change only from
        // a new fetch.
        server.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("update_info_process", 100);
        // The pause and resume cycle is expected to trigger that fetch.
        c.pause().resume();
        waitFor(() -> a.findViewById(R.id.ll_gift).getVisibility() == View.GONE);
        // The dialog is found by its fragment tag GetVIPDialog and must be showing.
        DialogFragment vip = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("GetVIPDialog");
        assertTrue(vip.getDialog().isShowing());
        assertEquals("已获得VIP会员", text(a, R.id.tv_info_progress));
        c.destroy();
        // This check runs right after setup with no wait, so the gift row must already be hidden
        // when creation ends.
        c = Robolectric.buildActivity(MeUserInfoActivity.class).setup();
        assertEquals(View.GONE, c.get().findViewById(R.id.ll_gift).getVisibility());
        c.destroy();
    }
}
