// Stand-in for the customer-service SDK's UnicornImageLoader: written from this app's callers.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/** 由应用提供的图片加载 */
public interface UnicornImageLoader {

    /** 已在内存中时返回图片，否则返回 null */
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
