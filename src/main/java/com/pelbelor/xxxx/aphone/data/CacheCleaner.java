/*
 * Empties Fresco's in-memory image caches and does nothing when Fresco has not been initialized;
 * disk caches are left as they are.
 */
package com.pelbelor.xxxx.aphone.data;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 清除内存中的图片缓存
 */
public class CacheCleaner {

    public static void clear() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }
}
