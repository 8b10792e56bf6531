package zhl.common.request;

import android.os.Looper;

import com.pelbelor.xxxx.aphone.AppTestBase;
import com.pelbelor.xxxx.aphone.entity.ApkVersionInfoEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class RequestCacheTest extends AppTestBase {

    private final List<Object> replies = new ArrayList<>();
    private final RequestListener listener = new RequestListener() {
        @Override
        public void onResponse(Request request, Response response) {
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
        Request request = RequestBuilder.build(24);
        assertEquals(24, request.getRequestType());
        RequestCache.send(request, listener);
        waitFor(() -> !replies.isEmpty());
        Response response = (Response) replies.get(0);
        assertTrue(response.isSuccess());
        assertTrue(response.getData() instanceof ApkVersionInfoEntity);
    }
}
