/*
 * Connects MyStudyCardNewActivity to its layout. The constructor finds the title bar, the top
 * image, the code field and the conversion button in a source view and stores them in the
 * activity's fields. It also sends conversion-button clicks to onViewClicked through a debouncing
 * listener. unbind undoes this once, clearing the fields, the listener and the target.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class MyStudyCardNewActivity_ViewBinding implements Unbinder {
    private MyStudyCardNewActivity target;
    /**
     * Holds the conversion button so that unbind can remove its click listener.
     */
    private View view7f0800ce;

    public MyStudyCardNewActivity_ViewBinding(MyStudyCardNewActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyStudyCardNewActivity_ViewBinding(final MyStudyCardNewActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
        // A missing id or a view of the wrong type makes these required lookups throw, naming the
        // field.
        view = Utils.findRequiredView(source, R.id.btn_conversion, "field 'btnConversion' and method 'onViewClicked'");
        target.btnConversion = Utils.castView(view, R.id.btn_conversion, "field 'btnConversion'", TextView.class);
        view7f0800ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyStudyCardNewActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ivTop = null;
        target.etCardNum = null;
        target.btnConversion = null;

        // Removes the listener that holds the activity, then drops the view reference.
        view7f0800ce.setOnClickListener(null);
        view7f0800ce = null;
    }
}
