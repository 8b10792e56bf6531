/*
 * Checks the application Robolectric builds: its class and singletons, Tinker and push set-up, and
 * the storage directory. It also checks that a user object from the com.pelbelor.fep package,
 * logged in through OauthApplicationLike, reads back as the current UserEntity with the settings
 * from its English book.
 */
package com.pelbelor.xxxx.aphone;

import com.baidu.android.pushservice.PushManager;
import com.pelbelor.xxxx.aphone.config.AppConstants;
import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.util.AppUtils;
import com.tencent.tinker.lib.tinker.Tinker;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;

import zhl.common.oauth.OauthApplicationLike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class OwnApplicationLikeTest extends AppTestBase {

    @Test
    public void appStartsThroughTinkerDelegate() {
        assertTrue(app instanceof OwnApplication);
        assertSame(app, OwnApplication.getInstance());
        assertSame(app, OwnApplicationLike.getOauthApplicationContext());
        assertTrue(Tinker.with(app).isTinkerInstalled());
        assertTrue(PushManager.isPushEnabled(app));
        // The first entry of DIRECTORIES must exist as a directory under the storage path once the
        // app has started.
        assertTrue(new File(AppUtils.getStoragePath() + AppConstants.DIRECTORIES[0]).isDirectory());
        assertNotNull(OwnApplicationLike.NEED_UPDATE);
    }

    @Test
    public void oldPackageUserConverts() {
        com.pelbelor.fep.aphone.entity.UserEntity old = new com.pelbelor.fep.aphone.entity.UserEntity();
        old.user_id = 7;
        old.phone = "13800000009";
        NewUserBookInfoEntity math = new NewUserBookInfoEntity();
        math.subject_id = SubjectEnum.MATH.getSubjectId();
        math.exercise_type = 9;
        NewUserBookInfoEntity english = new NewUserBookInfoEntity();
        english.subject_id = SubjectEnum.ENGLISH.getSubjectId();
        english.exercise_type = 3;
        english.book_type = 4;
        old.books = Arrays.asList(math, english);
        // The math book comes first with exercise_type 9, and the English book has 3 and 4. The
        // converted user must take 3 and 4 from the English entry, not 9 from the math one.
        OauthApplicationLike.loginUser(old);

        UserEntity user = OwnApplicationLike.getUserInfo();
        assertEquals(7, user.user_id);
        assertEquals("13800000009", user.phone);
        assertEquals(3, user.exercise_type);
        assertEquals(4, user.book_type);
        // class_info must be filled even though the old user set none.
        assertNotNull(user.class_info);
        assertEquals(4, OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId()).book_type);
    }
}
