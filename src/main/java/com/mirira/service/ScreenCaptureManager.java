package com.mirira.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;

import com.mirafen.lib_base.utils.DisplayUtils;

import java.nio.ByteBuffer;

/**
 * 截屏 of the live room through MediaProjection. init asks the user for the capture grant; the
 * activity passes the granted result to start (from Android 8.0 through CaptureScreenService,
 * which must be in the foreground first). The first captured frame goes to the callback.
 */
public class ScreenCaptureManager {

    /**
     * Request code of the capture grant; LivePlayNewActivity matches it in onActivityResult.
     */
    private static final int RECORD_REQUEST_CODE = 1000;

    private static ScreenCaptureManager instance = new ScreenCaptureManager();

    public static ScreenCaptureManager getInstance() {
        return instance;
    }

    private ScreenCaptureManager() {
    }

    public interface ScreenCaptureCallback {
        /**
         * A captured frame of the whole screen, on the main thread.
         */
        void onBitmap(Bitmap bitmap);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private MediaProjectionManager mProjectionManager;
    private ScreenCaptureCallback mCallback;
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;
    private ImageReader mImageReader;

    /**
     * Asks the user for the screen capture grant; the answer arrives in the activity's
     * onActivityResult with request code 1000.
     */
    public void init(Activity activity) {
        mContext = activity.getApplicationContext();
        mProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(mProjectionManager.createScreenCaptureIntent(), RECORD_REQUEST_CODE);
    }

    public void setScreenCaptureCallback(ScreenCaptureCallback callback) {
        mCallback = callback;
    }

    /**
     * Starts mirroring the screen into an image reader with the granted result.
     */
    public void start(int resultCode, Intent data) {
        mMediaProjection = mProjectionManager.getMediaProjection(resultCode, data);
        if (mMediaProjection == null) {
            return;
        }
        // Capture must have a callback registered before the virtual display is made.
        mMediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                release();
            }
        }, mHandler);
        final int width = DisplayUtils.getScreenWidth(mContext);
        final int height = DisplayUtils.getScreenHeight(mContext);
        int dpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        mImageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        mVirtualDisplay = mMediaProjection.createVirtualDisplay("screen-capture", width, height, dpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);
        mImageReader.setOnImageAvailableListener(reader -> {
            Image image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            Bitmap bitmap;
            try {
                Image.Plane plane = image.getPlanes()[0];
                ByteBuffer buffer = plane.getBuffer();
                int pixelStride = plane.getPixelStride();
                // Rows can be wider than the screen; the padding is cut off after copying.
                int rowPadding = plane.getRowStride() - pixelStride * width;
                Bitmap paddedBitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                paddedBitmap.copyPixelsFromBuffer(buffer);
                bitmap = Bitmap.createBitmap(paddedBitmap, 0, 0, width, height);
            } finally {
                image.close();
            }
            if (mCallback != null) {
                mCallback.onBitmap(bitmap);
            }
        }, mHandler);
    }

    /**
     * Ends the capture. Safe to call when none is running.
     */
    public void stop() {
        if (mMediaProjection != null) {
            // onStop of the projection callback releases the rest.
            mMediaProjection.stop();
        }
        release();
    }

    private void release() {
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mImageReader != null) {
            mImageReader.setOnImageAvailableListener(null, null);
            mImageReader.close();
            mImageReader = null;
        }
        mMediaProjection = null;
    }
}
