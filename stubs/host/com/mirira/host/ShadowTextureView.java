package com.mirira.host;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Host part, stands in for the device's hardware renderer, which gives a TextureView its surface when
 * the view is first drawn on screen (Robolectric draws nothing in hardware, so none ever comes): a
 * Robolectric shadow that, once a TextureView with a listener is attached, gives it a SurfaceTexture
 * and tells the listener it is available, as the device does. Video players then get their surface.
 */
@Implements(TextureView.class)
public class ShadowTextureView extends ShadowView {

    @RealObject
    private TextureView texture;

    @Implementation
    protected void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        reflector(TextureViewReflector.class, texture).setSurfaceTextureListener(listener);
        // runs once the view is attached (at once if it is)
        texture.post(() -> {
            if (!texture.isAvailable() && texture.getSurfaceTextureListener() != null) {
                SurfaceTexture surface = new SurfaceTexture(0);
                texture.setSurfaceTexture(surface);
                texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());
            }
        });
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener);
    }
}
