package com.pelbelor.xxxx.aphone;

import android.app.Application;
import android.os.Looper;

import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubs.server.ApiServer;
import zhl.common.request.RequestBuilder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test against the app under Robolectric with the API server stand-in on its port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc123";

    protected static ApiServer server;
    protected Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetState() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server.reset();
        OwnApplicationLike.loginOut(app);
    }

    /** Signs out, so the next test's application starts with no user (no requests with this server's tokens). */
    @After
    public void signOut() {
        OwnApplicationLike.loginOut(app);
    }

    /** Runs the main looper until the condition holds, while requests run on their threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Signs the test user in as the login screen does: token grant, then the user of request 2. */
    public static UserEntity signIn() throws Exception {
        assertTrue((Boolean) OwnApplicationLike.loginOauth(RuntimeEnvironment.getApplication(), PHONE, PASSWORD, new ApiResponse<>(), false).getData());
        UserEntity user = (UserEntity) RequestBuilder.build(2).execute().getData();
        OwnApplicationLike.loginUser(user);
        return user;
    }
}
