/*
 * An image loader for the customer-service library that hands all fetching to Fresco's image
 * pipeline. loadImageSync asks only Fresco's bitmap memory cache and returns a copy of the bitmap,
 * or null when there is none. loadImage fetches and decodes in full, then reports success or
 * failure to the listener on the UI thread.
 */
package com.pelbelor.xxxx.aphone.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 客服的图片加载：交给 Fresco
 */
public class UnicornHelper implements UnicornImageLoader {

    private final Context context;

    public UnicornHelper(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchImageFromBitmapCache(ImageRequest.fromUri(Uri.parse(uri)), context);
        // Only the in-memory bitmap cache is asked, so the result is read at once; a miss gives
        // null, and the method returns null.
        CloseableReference<CloseableImage> result = source.getResult();
        try {
            if (result != null && result.get() instanceof CloseableBitmap) {
                Bitmap bitmap = ((CloseableBitmap) result.get()).getUnderlyingBitmap();
                // The bitmap is copied because the original belongs to the cache reference closed
                // below, and Fresco may reuse it once released.
                return bitmap.copy(bitmap.getConfig(), false);
            }
            return null;
        } finally {
            // Closing both the reference and the data source in finally releases them on every
            // path, including the null return.
            CloseableReference.closeSafely(result);
            source.close();
        }
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(uri)), context)
                .subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {
                        listener.onLoadComplete(bitmap);
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        // The failure cause comes straight from Fresco's data source.
                        listener.onLoadFailed(dataSource.getFailureCause());
                    }
                }, UiThreadImmediateExecutorService.getInstance());
    }
}
