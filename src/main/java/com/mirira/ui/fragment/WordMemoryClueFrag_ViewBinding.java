/*
 * Binds the fragment's annotated view fields. The constructor looks up each id inside the given
 * root view and assigns it to the matching field of the target. unbind nulls every field and the
 * target reference, so it can run only once per binding.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;

public class WordMemoryClueFrag_ViewBinding implements Unbinder {
    private WordMemoryClueFrag target;

    public WordMemoryClueFrag_ViewBinding(WordMemoryClueFrag target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from the layout or has a different
        // view type, so a layout change shows up at bind time.
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ConstraintLayout.class);
        target.memoryClueCon = Utils.findRequiredViewAsType(source, R.id.memory_clue_con, "field 'memoryClueCon'", LinearLayout.class);
        target.exampleCon = Utils.findRequiredViewAsType(source, R.id.example_con, "field 'exampleCon'", LinearLayout.class);
        target.referCon = Utils.findRequiredViewAsType(source, R.id.refer_con, "field 'referCon'", LinearLayout.class);
        target.referContainer = Utils.findRequiredViewAsType(source, R.id.refer, "field 'referContainer'", LinearLayout.class);
        target.example = Utils.findRequiredViewAsType(source, R.id.example, "field 'example'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        WordMemoryClueFrag target = this.target;
        // A second unbind finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty = null;
        target.memoryClueCon = null;
        target.exampleCon = null;
        target.referCon = null;
        target.referContainer = null;
        target.example = null;
        target.scrollView = null;
    }
}
