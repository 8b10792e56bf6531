/*
 * Drives the login screen through four cases: client-side checks on phone and password, the server
 * calls after a correct login, auto login from a passed user, and the shortcut for a user who is
 * already signed in. login() fills both fields and clicks the button. assertWentHome() waits for
 * the home intent and checks that the login screen is finishing. server.lastParams tells whether a
 * given op was ever requested.
 */
package com.pelbelor.xxxx.aphone;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.xxxx.aphone.personal.activity.login.LoginNewActivity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginNewActivityTest extends AppTestBase {

    private LoginNewActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginNewActivity.class, intent).setup().get();
    }

    /**
     * Both fields are set before every click, so each call replaces what the previous call typed.
     */
    private void login(LoginNewActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_psw)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    private void assertWentHome(LoginNewActivity activity) throws Exception {
        // The wait uses peek so the intent stays queued for getNextStartedActivity on the next
        // line.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FrameHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badInputSendsNothingAndWrongPasswordShowsServerMessage() throws Exception {
        LoginNewActivity activity = open(null);
        // The dialog that is open right after start. The later assertSame shows that bad input
        // opened no further dialog.
        Dialog permissionDialog = ShadowDialog.getLatestDialog();
        login(activity, "", PASSWORD);
        assertEquals("请输入注册时填写的手机号码", ShadowToast.getTextOfLatestToast());
        // A 7-digit number and an 11-digit number starting with 2 must both fail with the same
        // message.
        for (String bad : new String[]{"1380000", "23800000001"}) {
            login(activity, bad, PASSWORD);
            assertEquals(activity.getString(R.string.phonenum_wrongful_toast), ShadowToast.getTextOfLatestToast());
        }
        login(activity, PHONE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertSame(permissionDialog, ShadowDialog.getLatestDialog());
        // No oauth.token request means all four bad inputs were stopped before any network call.
        assertNull(server.lastParams("oauth.token"));

        // A wrong password does reach the server. Its message must appear as a toast, no user info
        // may be fetched, and the app must stay signed out.
        login(activity, PHONE, "wrong");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.lastParams("user.getuserinfo"));
        assertFalse(OwnApplicationLike.isLogin());
    }

    @Test
    public void rightPasswordRunsChainAndGoesHome() throws Exception {
        LoginNewActivity activity = open(null);
        login(activity, PHONE, PASSWORD);
        assertWentHome(activity);
        // Each op must have been requested at least once; their order is not checked.
        for (String op : new String[]{"oauth.token", "resource.ad.getadlist", "user.checkdevice", "user.getuserinfo", "user.getmemberinfo", "resource.book.getbooklist"}) {
            assertNotNull(op, server.lastParams(op));
        }
        UserEntity user = OwnApplicationLike.getUserInfo();
        // Expected from the test server's user data. The typed PHONE must be stored as the login
        // account.
        assertEquals(1001, user.user_id);
        assertEquals(1, user.exercise_type);
        assertEquals(2, user.book_type);
        assertNotNull(user.memberInfo);
        assertEquals(PHONE, OwnApplicationLike.getLoginAccount());
        assertTrue(OwnApplicationLike.isLogin());
    }

    @Test
    public void startAutoLoginSignsInWithoutTyping() throws Exception {
        UserEntity user = new UserEntity();
        user.phone = PHONE;
        user.password = PASSWORD;
        // startAutoLogin starts a new login screen carrying the user, and that intent is built
        // into a second activity that signs in without typing.
        LoginNewActivity.startAutoLogin(open(null), user);
        ActivityController<LoginNewActivity> controller = Robolectric.buildActivity(LoginNewActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertWentHome(controller.get());
        assertEquals(1001, OwnApplicationLike.getUserInfo().user_id);
        // 再回到前台（如权限弹框之后）不再自动登录
        EditText phone = controller.get().findViewById(R.id.et_phone);
        phone.setText("");
        // The field is cleared and the activity paused and resumed. The field must stay empty,
        // which shows that a resume does not run the auto login again.
        controller.pause().resume();
        assertEquals("", phone.getText().toString());
    }

    @Test
    public void signedInUserGoesHomeAtOnce() throws Exception {
        // With a user already signed in, the screen must forward to home and finish at once. No
        // ad-list request means the login chain was skipped.
        signIn();
        LoginNewActivity activity = open(null);
        assertEquals(FrameHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(server.lastParams("resource.ad.getadlist"));
    }
}
