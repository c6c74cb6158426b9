package com.mirira.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.mirafen.lib_base.thread.QjyThreadPool;

import java.util.HashMap;

/**
 * Helpers for picked pictures and videos: the file a picked item can be read from, and a thumbnail
 * frame of a video.
 */
public class MediaUtils {

    public interface OnLoadVideoImageListener {
        /**
         * Called on the main thread; the bitmap is null when no frame could be read.
         */
        void onLoadBitmap(Bitmap bitmap);
    }

    /**
     * The file path of a picked item, best copy first: the compressed file, then the cropped one,
     * then the copy made for Android Q's scoped storage, then the real path, then the path as picked.
     */
    public static String finalLocalMediaPath(LocalMedia localMedia) {
        if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
            return localMedia.getCompressPath();
        }
        if (localMedia.isCut() && !TextUtils.isEmpty(localMedia.getCutPath())) {
            return localMedia.getCutPath();
        }
        if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
            return localMedia.getAndroidQToPath();
        }
        if (!TextUtils.isEmpty(localMedia.getRealPath())) {
            return localMedia.getRealPath();
        }
        return localMedia.getPath();
    }

    /**
     * Reads the first frame of a video, a local file or an http(s) address, on a worker thread and
     * hands it to the listener on the main thread.
     */
    public static void getImageForVideo(String videoPath, OnLoadVideoImageListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        QjyThreadPool.execute(() -> {
            Bitmap bitmap = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (videoPath.startsWith("http")) {
                    retriever.setDataSource(videoPath, new HashMap<>());
                } else {
                    retriever.setDataSource(videoPath);
                }
                bitmap = retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                // a missing file or an unreadable stream leaves the thumbnail empty
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Bitmap frame = bitmap;
            mainHandler.post(() -> listener.onLoadBitmap(frame));
        });
    }
}
