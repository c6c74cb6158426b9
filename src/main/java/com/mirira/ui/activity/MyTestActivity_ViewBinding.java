/*
 * Connects MyTestActivity's video_view1 and title_bar to its fields from a source view. It sets no
 * click listeners, so unbind only clears the two fields and the target, and it throws if called a
 * second time.
 */
package com.mirira.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirafen.lib_audio.view.MyVideoView1;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class MyTestActivity_ViewBinding implements Unbinder {
    private MyTestActivity target;

    public MyTestActivity_ViewBinding(MyTestActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyTestActivity_ViewBinding(MyTestActivity target, View source) {
        this.target = target;

        // Required lookups throw if either id is missing or has the wrong type.
        target.videoView1 = Utils.findRequiredViewAsType(source, R.id.video_view1, "field 'videoView1'", MyVideoView1.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
        MyTestActivity target = this.target;
        // The target is cleared on the first call, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView1 = null;
        target.titleBar = null;
    }
}
