/*
 * Finds EditTextActivity's edit field and title bar by id, in the activity's decor view or a given
 * root, and stores them in its fields. unbind nulls them and may run only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class EditTextActivity_ViewBinding implements Unbinder {
    private EditTextActivity target;

    public EditTextActivity_ViewBinding(EditTextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditTextActivity_ViewBinding(EditTextActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once if the layout lacks the id, and castView fails if the
        // view has another type.
        view = Utils.findRequiredView(source, R.id.edit, "field 'edit'");
        target.edit = Utils.castView(view, R.id.edit, "field 'edit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = Utils.castView(view, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
        EditTextActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit = null;
        target.titleBar = null;
    }
}
