/*
 * Binds LoginCompleteInfoActivity's eight annotated view fields from a root view and routes taps
 * on tv_address and tv_go to the activity's onViewClicked, which chooses its action by view id.
 * unbind nulls those fields and removes both listeners, and it may be called only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class LoginCompleteInfoActivity_ViewBinding implements Unbinder {
    private LoginCompleteInfoActivity target;

    /**
     * Kept only so unbind can clear the listeners on the address and submit views.
     */
    private View view7f080681;

    private View view7f0806ef;

    /**
     * Searches the window's decor view, so the activity's content view must already be set.
     */
    public LoginCompleteInfoActivity_ViewBinding(LoginCompleteInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a mismatched view class throws immediately, and the thrown message quotes
     * the description string given with the lookup.
     */
    public LoginCompleteInfoActivity_ViewBinding(final LoginCompleteInfoActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvPhase = Utils.findRequiredViewAsType(source, R.id.tv_phase, "field 'tvPhase'", TextView.class);
        target.recyclerViewPhase = Utils.findRequiredViewAsType(source, R.id.recycler_view_phase, "field 'recyclerViewPhase'", RecyclerView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.recyclerViewGrade = Utils.findRequiredViewAsType(source, R.id.recycler_view_grade, "field 'recyclerViewGrade'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view7f080681 = view;
        // Debounced, so a rapid second tap on the address row cannot open a second picker in the
        // same frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
        target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
        view7f0806ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws, because target is already null by then.
     */
    @Override
    public void unbind() {
        LoginCompleteInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.tvPhase = null;
        target.recyclerViewPhase = null;
        target.tvGrade = null;
        target.recyclerViewGrade = null;
        target.tvAddress = null;
        target.tvAddressTitle = null;
        target.tvGo = null;

        // Uses the kept references, since the activity's fields were nulled just above.
        view7f080681.setOnClickListener(null);
        view7f080681 = null;
        view7f0806ef.setOnClickListener(null);
        view7f0806ef = null;
    }
}
