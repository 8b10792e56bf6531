/*
 * Checks the change-password screen's validation order and its server round trip. On submit, an
 * empty old password, an empty new password and a malformed new password each give their own
 * toast. A wrong old password gets the server's error and leaves the user signed in. The correct
 * one finishes the screen and sends the user to login, after which the new password must work for
 * a fresh OAuth login.
 */
package com.pelbelor.xxxx.aphone.personal;

import android.view.View;
import android.widget.EditText;

import com.pelbelor.xxxx.aphone.AppTestBase;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.personal.activity.MeUpdatePwdActivity;
import com.pelbelor.xxxx.aphone.personal.activity.login.LoginNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import zhl.common.oauth.OauthApplicationLike;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MeUpdatePwdActivityTest extends AppTestBase {

    @Test
    public void refusesThenChangesPasswordOnServer() throws Exception {
        signIn();
        MeUpdatePwdActivity a = Robolectric.buildActivity(MeUpdatePwdActivity.class).setup().get();
        EditText oldPwd = a.findViewById(R.id.et_pwd_old);
        EditText newPwd = a.findViewById(R.id.et_pwd_new);
        View submit = a.findViewById(R.id.btn_submit);
        // Both fields are empty, and the toast names the old password, so that field is checked
        // first.
        submit.performClick();
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        oldPwd.setText("wrong1");
        submit.performClick();
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        // abc_123 has 7 characters, inside the 6 to 16 range, so the underscore alone makes it
        // invalid.
        newPwd.setText("abc_123");
        submit.performClick();
        assertEquals("新密码须为6-16位字母或数字", ShadowToast.getTextOfLatestToast());

        // newpass1 is 8 letters and digits and passes the local checks, so the request reaches the
        // server with the wrong old password wrong1.
        newPwd.setText("newpass1");
        submit.performClick();
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(OauthApplicationLike.isLogin());

        // PASSWORD is the account's current password, the one signIn logs in with.
        oldPwd.setText(PASSWORD);
        submit.performClick();
        waitFor(a::isFinishing);
        assertEquals(a.getString(R.string.me_update_password_success), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginNewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(OauthApplicationLike.isLogin());
        // A direct login with the new password checks that the server stored it; loginOauth
        // returns a response whose data is TRUE on success.
        assertEquals(Boolean.TRUE, OwnApplicationLike.loginOauth(app, PHONE, "newpass1", new ApiResponse<>(), false).getData());
    }
}
