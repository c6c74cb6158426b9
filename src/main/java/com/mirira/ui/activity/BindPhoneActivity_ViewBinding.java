/*
 * Wires BindPhoneActivity's views and taps. The constructor looks up the four required views into
 * the activity's fields and routes taps on the get-code and bind views to onClick through
 * debouncing listeners. unbind reverses this once by nulling the fields and detaching both
 * listeners, and a second call throws.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {

    private BindPhoneActivity target;

    private View getCodeClickView, bindClickView;

    /**
     * The search root is the window's decor view, so the activity's layout must already be set
     * when this runs.
     */
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;


        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);

        // A required lookup throws with a message naming the field and method if the id is missing
        // from the layout.
        View getCodeView = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(getCodeView, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        // Kept so unbind can detach this listener later.
        getCodeClickView = getCodeView;
        // The debouncing listener drops rapid repeat taps, so a double tap does not run onClick
        // twice.
        getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });


        View loginView = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
        target.tvBind = Utils.castView(loginView, R.id.tv_bind, "field 'tvBind'", TextView.class);
        bindClickView = loginView;
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // The target field doubles as the bound flag, where null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etVerifyCode = null;
        target.tvGetCode = null;
        target.tvBind = null;

        getCodeClickView.setOnClickListener(null);
        getCodeClickView = null;
        bindClickView.setOnClickListener(null);
        bindClickView = null;
    }
}
