/*
 * Static request dispatcher. send runs execute on a four-thread pool and posts the outcome to the
 * main looper, where the listener gets onResponse for any Response or onFailure for an
 * IOException. The pending set does the cancelling: a reply is delivered only if its request is
 * still in the set when the main-thread post runs. cancel and clear therefore drop replies without
 * stopping the work. init must be called before the first send, because mainHandler is created
 * only there.
 */
package zhl.common.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求队列：在后台线程执行请求，在主线程回调监听者
 */
public class RequestCache {

    private static final ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * Membership marks a request whose reply should still be delivered; every access synchronizes
     * on this set.
     */
    private static final Set<Request> pending = Collections.synchronizedSet(new HashSet<Request>());
    private static Handler mainHandler;
    private static RequestFactoryProvider requestHandler;

    public static void init(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void setRequestHandler(Class<? extends RequestFactoryProvider> handlerClass) {
        try {
            // The provider class needs an accessible no-argument constructor; any reflection
            // failure is rethrown as IllegalArgumentException.
            requestHandler = handlerClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    static RequestFactoryProvider getRequestHandler() {
        return requestHandler;
    }

    public static void send(final Request request, final RequestListener listener) {
        pending.add(request);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                String error = null;
                try {
                    response = request.execute();
                } catch (IOException e) {
                    error = "网络连接失败，请稍后重试";
                }
                final Response result = response;
                final String errorMsg = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 已取消的请求不再回调
                        if (!pending.remove(request) || listener == null) {
                            return;
                        }
                        if (result != null) {
                            listener.onResponse(request, result);
                        } else {
                            listener.onFailure(request, errorMsg);
                        }
                    }
                });
            }
        });
    }

    /** 丢弃以 tag 标记的请求的应答 */
    public static void cancel(Object tag) {
        synchronized (pending) {
            // Iterates over a copy while holding the set's own lock, so removing entries does not
            // break the loop and send cannot add entries meanwhile. tag must be non-null, because
            // equals is called on it.
            for (Request request : new HashSet<>(pending)) {
                if (tag.equals(request.getTag())) {
                    pending.remove(request);
                }
            }
        }
    }

    /** 丢弃全部未完成请求的应答 */
    public static void clear() {
        pending.clear();
    }
}
