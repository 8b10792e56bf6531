/*
 * Runs RequestCache against the ApiServer test server. A built request is sent, and its reply is
 * parsed and delivered on the main thread. Server-side errors and transport failures must arrive
 * through different callbacks. The tests also check that OAuth login checks the password, that an
 * expired token posts LoginExpiredEvent on the default EventBus, and that cancelling by tag drops
 * a pending reply. Each callback records into replies: a Response stands for onResponse and a
 * String for onFailure.
 */
package zhl.common.request;

import android.os.Looper;

import com.pelbelor.xxxx.aphone.AppTestBase;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.entity.ApkVersionInfoEntity;

import org.junit.Test;

import de.greenrobot.event.EventBus;
import stubs.server.ApiServer;
import zhl.common.oauth.LoginExpiredEvent;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RequestCacheTest extends AppTestBase {

    /**
     * JUnit makes a new test instance per method, so each test starts with an empty list.
     */
    private final List<Object> replies = new ArrayList<>();
    private final RequestListener listener = new RequestListener() {
        @Override
        public void onResponse(Request request, Response response) {
            // Only onResponse checks the thread; onFailure does not.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            replies.add(response);
        }

        @Override
        public void onFailure(Request request, String errorMsg) {
            replies.add(errorMsg);
        }
    };

    @Test
    public void requestReachesServerAndReplyIsParsedOnMainThread() throws Exception {
        // The reply to type 24 is expected to parse into ApkVersionInfoEntity.
        Request request = RequestBuilder.build(24);
        assertEquals(24, request.getRequestType());
        RequestCache.send(request, listener);
        waitFor(() -> !replies.isEmpty());
        Response response = (Response) replies.get(0);
        assertTrue(response.isSuccess());
        assertTrue(response.getData() instanceof ApkVersionInfoEntity);
    }

    @Test
    public void serverErrorReachesOnResponseAndTransportErrorOnFailure() throws Exception {
        // Type 221 with 999 asks for a record the server lacks; that server-side error must still
        // come through onResponse, with isSuccess false and the server's message.
        RequestCache.send(RequestBuilder.build(221, 999), listener);
        waitFor(() -> !replies.isEmpty());
        Response response = (Response) replies.get(0);
        assertFalse(response.isSuccess());
        assertEquals("记录不存在", response.getMessage());

        // With the server stopped, the next send fails at transport level and must reach onFailure
        // as a String.
        server.stop();
        try {
            RequestCache.send(RequestBuilder.build(24), listener);
            waitFor(() -> replies.size() == 2);
            assertTrue(replies.get(1) instanceof String);
        } finally {
            // Restarts the server and reassigns the shared field, so that later code using it has
            // a running server even if an assertion failed.
            server = ApiServer.start();
        }
    }

    @Test
    public void loginOauthChecksPassword() {
        // loginOauth returns its result directly, with no waiting; a wrong password gives data
        // false and leaves no access token.
        Response wrong = OwnApplicationLike.loginOauth(app, PHONE, "wrong1", new ApiResponse<>(), false);
        assertEquals(false, wrong.getData());
        assertEquals("手机号或密码错误", wrong.getMessage());
        assertEquals(null, OwnApplicationLike.getAccessToken());
        Response right = OwnApplicationLike.loginOauth(app, PHONE, PASSWORD, new ApiResponse<>(), false);
        assertEquals(true, right.getData());
        // The correct password must store user id 1001 and the phone number as the login account.
        assertEquals(1001, OwnApplicationLike.getUserId());
        assertEquals(PHONE, OwnApplicationLike.getLoginAccount());
    }

    @Test
    public void expiredTokenPostsLoginExpiredEvent() throws Exception {
        signIn();
        server.expireTokens();
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        try {
            // No listener is passed, so the event is the only outcome the test can observe.
            RequestCache.send(RequestBuilder.build(2), null);
            waitFor(() -> subscriber.expired);
        } finally {
            // Unregistering in finally stops this subscriber from getting events in later tests
            // that share the default bus.
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void cancelDropsTaggedReply() throws Exception {
        Request tagged = RequestBuilder.build(24);
        tagged.setTag("page");
        RequestCache.send(tagged, listener);
        RequestCache.cancel("page");
        // The untagged request must still be answered; only the request tagged page is cancelled.
        RequestCache.send(RequestBuilder.build(256, "home_page_web_tab", "home_page_web_tab"), listener);
        waitFor(() -> !replies.isEmpty());
        // The extra 300 ms and looper idle give a late reply to the cancelled request a chance to
        // arrive before counting.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, replies.size());
        // The single reply must be the second request's, not a version entity from the cancelled
        // one.
        assertFalse(((Response) replies.get(0)).getData() instanceof ApkVersionInfoEntity);
    }

    /**
     * EventBus 2 finds the handler by its public onEvent method name, so no annotation is needed.
     */
    public static class Subscriber {
        /**
         * volatile because the event may be delivered on a thread other than the test thread
         * polling this flag.
         */
        volatile boolean expired;

        public void onEvent(LoginExpiredEvent event) {
            expired = true;
        }
    }
}
