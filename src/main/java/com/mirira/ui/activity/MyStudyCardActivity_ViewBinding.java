/*
 * Connects MyStudyCardActivity to its layout. The constructor finds recycler_view, exchange1 and
 * exchange2 in a source view, casts them into the activity's fields, and sends clicks on both
 * buttons to onClickView through debouncing listeners. unbind undoes this once by clearing the
 * fields, the listeners and the target.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyStudyCardActivity_ViewBinding implements Unbinder {
    private MyStudyCardActivity target;

    /**
     * Kept so that unbind can remove the click listener from each button.
     */
    private View view7f080244;
    private View view7f080245;

    public MyStudyCardActivity_ViewBinding(MyStudyCardActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyStudyCardActivity_ViewBinding(final MyStudyCardActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is missing or the view has the wrong type, naming
        // the field in the message.
        target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.exchange1, "field 'exchange1' and method 'onClickView'");
        target.exchange1 = Utils.castView(view, R.id.exchange1, "field 'exchange1'", TextView.class);
        view7f080244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exchange2, "field 'exchange2' and method 'onClickView'");
        target.exchange2 = Utils.castView(view, R.id.exchange2, "field 'exchange2'", TextView.class);
        view7f080245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyStudyCardActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRecyclerView = null;
        target.exchange1 = null;
        target.exchange2 = null;

        // The listeners hold the activity, so removing them breaks that link from the button
        // views.
        view7f080244.setOnClickListener(null);
        view7f080244 = null;
        view7f080245.setOnClickListener(null);
        view7f080245 = null;
    }
}
