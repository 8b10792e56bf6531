/*
 * Drives the settings screen against the test server and app storage. Each test opens
 * MeSettingActivity through open(), which keeps the controller so that the @After hook can destroy
 * it. The tests cover the version label, the cache-size figure, and clearing cache folders and the
 * download table through a confirm dialog. They also cover the update badge for a higher server
 * version_code, the quiet path when versions match, signing out, and ApkUpdateService asking only
 * once. settle and click are package-visible static helpers.
 */
package com.pelbelor.xxxx.aphone.personal;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.pelbelor.xxxx.aphone.AppTestBase;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.config.AppConstants;
import com.pelbelor.xxxx.aphone.database.BookCacheDao;
import com.pelbelor.xxxx.aphone.entity.BookDownloadInfoEntity;
import com.pelbelor.xxxx.aphone.personal.activity.ApkUpdateActivity;
import com.pelbelor.xxxx.aphone.personal.activity.MeSettingActivity;
import com.pelbelor.xxxx.aphone.personal.activity.login.LoginNewActivity;
import com.pelbelor.xxxx.aphone.service.ApkUpdateService;
import com.pelbelor.xxxx.aphone.util.AppUtils;
import com.pelbelor.xxxx.aphone.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import zhl.common.oauth.OauthApplicationLike;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MeSettingActivityTest extends AppTestBase {

    /**
     * Set by open() so destroy() can tear down whichever activity a test opened; it stays null in
     * the service test, which opens none.
     */
    private ActivityController<MeSettingActivity> controller;

    @After
    public void destroy() {
        if (controller != null) controller.destroy();
    }

    private MeSettingActivity open() {
        controller = Robolectric.buildActivity(MeSettingActivity.class).setup();
        return controller.get();
    }

    /** 等后台请求的应答回到主线程（用于断言“什么也没发生”） */
    static void settle() throws Exception {
        // A fixed 300 ms wait, then the main looper queue is drained so any reply already posted
        // has run; a reply slower than that goes unseen.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first Button whose text matches exactly; it clicks that button
     * and returns performClick's result, or returns false when no button matches.
     */
    static boolean click(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view.performClick();
        }
        // The instanceof check in the loop condition ends the search at once for a leaf view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static String text(MeSettingActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void newerVersion() {
        // Raises the server's version_code to 1011, which these tests expect the app to treat as
        // newer than itself.
        server.data().getAsJsonObject("version").addProperty("version_code", 1011);
    }

    @Test
    public void showsVersionAndCacheSizeAndClearsFoldersAndTables() throws Exception {
        AppConstants.createDirectories();
        // setLength grows each new file to 700 × 1024 bytes without writing content, so the folder
        // sizes are exact.
        for (String dir : AppConstants.DIRECTORIES) {  // 每个文件夹 0.7 兆，合计 4.1 兆
            new RandomAccessFile(AppUtils.getStoragePath() + dir + "f", "rw").setLength(700 * 1024);
        }
        // One empty download record gives the clear step a table row to delete.
        BookCacheDao.getInstance().save(new BookDownloadInfoEntity());
        MeSettingActivity a = open();
        // The version label must be set as soon as setup returns, unlike the cache size, which is
        // waited for.
        assertEquals("版本 " + AppUtils.getVersionName(app), text(a, R.id.tv_version_value));
        // About 4.1 MB of files is expected to read 4兆, so the label drops the decimal part.
        waitFor(() -> text(a, R.id.tv_cache_size).equals("4兆"));

        a.findViewById(R.id.rl_clear_cache).performClick();
        // The clear action first asks for confirmation; click finds the 确定 button inside the
        // latest dialog's window.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> text(a, R.id.tv_cache_size).equals("0兆"));
        for (String dir : AppConstants.DIRECTORIES) {
            // list() returns null for a folder that does not exist, so this also requires every
            // folder to survive the clear with its contents gone.
            assertEquals(0, new File(AppUtils.getStoragePath() + dir).list().length);
        }
        assertTrue(BookCacheDao.getInstance().findAll(Selector.from(BookDownloadInfoEntity.class)).isEmpty());
    }

    @Test
    public void newerVersionShowsBadgeAndOpensUpdateScreen() throws Exception {
        newerVersion();
        MeSettingActivity a = open();
        // The badge appears only once the version reply arrives.
        waitFor(() -> a.findViewById(R.id.iv_new).getVisibility() == View.VISIBLE);
        // The intent started by then is used to build ApkUpdateActivity, so the newer-version
        // reply is expected to open the update screen without a tap.
        Intent update = shadowOf(app).getNextStartedActivity();
        ApkUpdateActivity u = Robolectric.buildActivity(ApkUpdateActivity.class, update).setup().get();
        assertTrue(((TextView) u.findViewById(R.id.tv_update_version)).getText().toString().contains("1.0.1"));
        u.findViewById(R.id.btn_update).performClick();
        // The update button must start an intent whose data is the API host's download/app.apk
        // address.
        assertEquals(AppConstants.API_HOST + "/download/app.apk", shadowOf(u).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameVersionIsQuietUntilVersionRowIsTapped() throws Exception {
        MeSettingActivity a = open();
        // settle rather than waitFor, because the assertions that follow check that nothing
        // visible happened.
        settle();
        // The version check was still sent; only its result stays silent.
        assertNotNull(server.lastParams("app.getnewversion"));
        // The badge is INVISIBLE rather than GONE when versions match.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_new).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Only a tap on the version row must report that the app is already current.
        a.findViewById(R.id.rl_setting_version).performClick();
        waitFor(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signOutThroughDialogOpensLogin() throws Exception {
        signIn();
        MeSettingActivity a = open();
        a.findViewById(R.id.tv_exit).performClick();
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Confirming sign-out must start LoginNewActivity, clear the OAuth login state and finish
        // the settings screen.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(OauthApplicationLike.isLogin());
        assertTrue(a.isFinishing());
    }

    @Test
    public void updateServiceAsksOnceAndNotAgainLately() throws Exception {
        newerVersion();
        // startCommand with start ids 1 and 2 imitates two separate starts of the same service
        // instance.
        ServiceController<ApkUpdateService> service = Robolectric.buildService(ApkUpdateService.class, new Intent(ApkUpdateService.ACTION)).create();
        service.startCommand(0, 1);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ApkUpdateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The first start must record KEY_IS_APK_UPDATE as true after opening the update screen.
        assertTrue(PreferenceUtil.getBoolean(app, "KEY_IS_APK_UPDATE", false));
        // server.reset comes before the second start, so the null check that follows concerns only
        // what happens after it.
        server.reset();
        service.startCommand(0, 2);
        // settle gives any request the second start might send time to reach the server before the
        // check.
        settle();
        assertNull(server.lastParams("app.getnewversion"));
        service.destroy();
    }
}
