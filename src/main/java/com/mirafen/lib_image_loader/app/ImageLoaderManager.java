package com.mirafen.lib_image_loader.app;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Shows images in Fresco's SimpleDraweeView (Fresco must be initialised first).
 */
public class ImageLoaderManager {

    /**
     * A network image; a null url clears the view.
     */
    public static void display(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

    /**
     * A file on this device, by its path.
     */
    public static void displayLocal(SimpleDraweeView view, String path) {
        view.setImageURI(Uri.fromFile(new File(path)));
    }

    /**
     * A network image that may have changed behind the same url (an uploaded avatar keeps its name):
     * the cached copy is dropped first so the current one is fetched.
     */
    public static void displayNoCache(SimpleDraweeView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Fresco.getImagePipeline().evictFromCache(Uri.parse(url));
        }
        view.setImageURI(url);
    }
}
