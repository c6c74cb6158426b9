/*
 * Fills MyInterClassActivity's title bar and recycler view fields by their ids, and clears them
 * again in unbind.
 */
package com.mirira.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyInterClassActivity_ViewBinding implements Unbinder {
    private MyInterClassActivity target;

    public MyInterClassActivity_ViewBinding(MyInterClassActivity target) {
        // Looks up ids under the window's decor view, which covers the whole content.
        this(target, target.getWindow().getDecorView());
    }

    public MyInterClassActivity_ViewBinding(MyInterClassActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        MyInterClassActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the guard catches any later call.
        this.target = null;
        target.titleBar = null;
        target.recycleView = null;
    }
}
