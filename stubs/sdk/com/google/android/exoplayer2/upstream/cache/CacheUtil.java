// Stand-in for ExoPlayer's CacheUtil (removed before the served 2.14.2): hands on to 2.14.2's
// CacheWriter and Cache.removeResource.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheUtil {

    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }

    private CacheUtil() {
    }

    /**
     * The default cache key of a uri: the uri as text.
     */
    public static String generateKey(Uri uri) {
        return uri.toString();
    }

    /**
     * Caches the data of dataSpec through dataSource (which writes into cache), under the key
     * cacheKeyFactory gives. Blocks until done.
     */
    public static void cache(DataSpec dataSpec, Cache cache, CacheKeyFactory cacheKeyFactory,
                             CacheDataSource dataSource, ProgressListener progressListener,
                             AtomicBoolean isCanceled) throws IOException, InterruptedException {
        if (isCanceled != null && isCanceled.get()) {
            throw new InterruptedException();
        }
        DataSpec keyed = dataSpec.buildUpon().setKey(cacheKeyFactory.buildCacheKey(dataSpec)).build();
        CacheWriter.ProgressListener writerListener = progressListener == null ? null : progressListener::onProgress;
        new CacheWriter(dataSource, keyed, null, writerListener).cache();
    }

    public static void remove(Cache cache, String key) {
        cache.removeResource(key);
    }
}
