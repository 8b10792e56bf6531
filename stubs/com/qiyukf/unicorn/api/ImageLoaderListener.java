// Stand-in for the customer-service SDK's ImageLoaderListener: written from this app's callers.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/** 异步加载图片的结果 */
public interface ImageLoaderListener {

    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
