/*
 * Exercises JumpHelper.jump, which maps a JumpOpEntity's op_type and redirect_url to a started
 * screen. The test jumps from a real home activity and reads the next started intent from
 * Robolectric's shadow. Web targets are checked end to end: webPage() builds WebViewActivity from
 * the intent and returns the URL its WebView loaded. Other cases cover a jump with no activity,
 * which is expected to reach home and replay there once, and a popup ad saved through PopupManager
 * that shows on home and jumps when tapped.
 */
package com.pelbelor.xxxx.aphone;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.xxxx.aphone.config.AppConstants;
import com.pelbelor.xxxx.aphone.database.PopupManager;
import com.pelbelor.xxxx.aphone.english.activity.discover.WebViewActivity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseAdEntity;
import com.pelbelor.xxxx.aphone.entity.JumpOpEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.personal.activity.MeUpdatePwdActivity;
import com.pelbelor.xxxx.aphone.util.JumpHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JumpHelperTest extends AppTestBase {

    /**
     * The query suffix the member and mall pages are expected to carry, built from the English
     * subject id.
     */
    private static final String PAGE = "?subject_id=" + SubjectEnum.ENGLISH.getSubjectId();

    /**
     * Signs in and builds a new home activity on every call; the tests call it again to see what a
     * second visit does.
     */
    private FrameHomeActivity home() throws Exception {
        signIn();
        return Robolectric.buildActivity(FrameHomeActivity.class, new Intent(app, FrameHomeActivity.class)).setup().get();
    }

    /**
     * Only op_type and redirect_url are set; all other fields keep their defaults.
     */
    private static JumpOpEntity op(int type, String url) {
        JumpOpEntity op = new JumpOpEntity();
        op.op_type = type;
        op.redirect_url = url;
        return op;
    }

    /** 打开跳转到的网页页面，返回它加载的地址 */
    private static String webPage(Intent intent) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The WebView is taken as the first child of the content frame, so this relies on
        // WebViewActivity placing it there.
        return shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call sees only
     * the jump it made.
     */
    private static Intent jump(Activity from, int type, String url, boolean finish) {
        JumpHelper.jump(from, op(type, url), finish);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void jumpsOpenTheirTargets() throws Exception {
        FrameHomeActivity home = home();
        String url = AppConstants.API_HOST + "/page/about";
        // Type 73 loads the given URL unchanged. Types 74 and 75 get a null URL yet load the fixed
        // member and mall pages with the subject suffix.
        assertEquals(url, webPage(jump(home, 73, url, false)));
        assertEquals(AppConstants.MEMBER_PAGE_URL + PAGE, webPage(jump(home, 74, null, false)));
        assertEquals(AppConstants.MALL_URL + PAGE, webPage(jump(home, 75, null, false)));

        // Type 33 hands the URL to the system as ACTION_VIEW instead of opening the in-app web
        // page.
        Intent view = jump(home, 33, url, false);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());

        // Type 77 returns to the home screen with bottom tab 1 and top tab 0. The default of -1
        // proves both extras are really present.
        Intent tab = jump(home, 77, null, false);
        assertEquals(FrameHomeActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(1, tab.getIntExtra("KEY_BOTTOM_TAB_INDEX", -1));
        assertEquals(0, tab.getIntExtra("KEY_TOP_TAB_INDEX", -1));

        assertFalse(home.isFinishing());
        // isFinishing is checked as false first, so the later true comes from the finish flag of
        // this type-28 jump. The target screen is built from the intent before the check.
        Intent pwd = jump(home, 28, null, true);
        Robolectric.buildActivity(MeUpdatePwdActivity.class, pwd).setup();
        assertTrue(home.isFinishing());
    }

    @Test
    public void jumpWithoutScreenRunsOnceAsOpenAdOnHome() throws Exception {
        // With a null activity the jump starts the home screen from the application context. The
        // next home that is built then starts the member page.
        JumpHelper.jump(null, op(74, null), false);
        assertEquals(FrameHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(AppConstants.MEMBER_PAGE_URL + PAGE, webPage(shadowOf(home()).getNextStartedActivity()));
        // A second home starts nothing, so the pending jump is used up by the first home.
        home();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void popupAdShowsOnceAndItsTapJumps() throws Exception {
        // Granted before any home is built; the test then expects the ad popup to be the first
        // dialog shown.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        CourseAdEntity ad = new CourseAdEntity();
        // An ad with position 4 is expected to appear as the home popup, and its op_type 75 makes
        // the tap open the mall page.
        ad.position = 4;
        ad.op_type = 75;
        PopupManager.getInstance().saveAds(Collections.singletonList(ad));
        home();
        Dialog popup = ShadowDialog.getShownDialogs().get(0);
        assertTrue(popup.isShowing());
        // The tap target is the second child of the popup's root layout, so this depends on the
        // order of views in that layout.
        ViewGroup content = (ViewGroup) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0);
        content.getChildAt(1).performClick();
        assertFalse(popup.isShowing());
        assertEquals(AppConstants.MALL_URL + PAGE, webPage(shadowOf(app).getNextStartedActivity()));

        // After the dialog record is cleared, a second home must show only one dialog, so the same
        // ad is not shown twice.
        ShadowDialog.reset();
        home();
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // 只有加载框
    }
}
