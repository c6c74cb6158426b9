/*
 * Shows one image in a zoomable PhotoView, loaded with Glide from the "imageUrl" string extra of
 * the Intent that started the activity.
 */
package com.mirira.cc.activity;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirira.R;

public class ImageDetailsActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.image_details_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewAndEvents() {
        String imageUrl = getIntent().getStringExtra("imageUrl");
        PhotoView photoView = findViewById(R.id.photo_view);
        // With no "imageUrl" extra the load is skipped and the PhotoView stays empty;
        // Glide.with(this) ties the request to this activity's lifecycle.
        if (imageUrl != null) {
            Glide
                    .with(this)
                    .load(imageUrl)
                    .into(photoView);
        }
    }

}
