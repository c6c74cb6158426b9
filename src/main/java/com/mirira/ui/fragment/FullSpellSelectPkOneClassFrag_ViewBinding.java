/*
 * Binds the PK spelling fragment's views. The constructor finds each required view in the inflated
 * layout by id and stores it in the fragment's matching field. Clicks on the next button reach
 * onViewClicked through a debouncing listener. unbind clears every bound field, detaches that
 * listener and throws if called a second time.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.ExamSpellContainer;
import com.mirafen.lib_common_ui.view.ExamSpellInputContainer;
import com.mirira.R;

public class FullSpellSelectPkOneClassFrag_ViewBinding implements Unbinder {
    private FullSpellSelectPkOneClassFrag target;

    private View nextView;

    public FullSpellSelectPkOneClassFrag_ViewBinding(final FullSpellSelectPkOneClassFrag target, View source) {
        this.target = target;

        target.fragExamInputLl = Utils.findRequiredViewAsType(source, R.id.frag_exam_input_ll, "field 'fragExamInputLl'", ExamSpellContainer.class);
        // The grid field is bound as a GridView; findRequiredViewAsType throws if the layout's
        // view with this id is not one, naming the field in the error.
        target.fragExamInputGrid = Utils.findRequiredViewAsType(source, R.id.frag_full_spell_word_select, "field 'fragExamInputGrid'", GridView.class);
        target.fragExamInputEt = Utils.findRequiredViewAsType(source, R.id.frag_exam_input_et, "field 'fragExamInputEt'", ExamSpellInputContainer.class);
        target.inputLl = Utils.findRequiredViewAsType(source, R.id.frag_full_spell_input_ll, "field 'inputLl'", LinearLayout.class);
        target.selectLl = Utils.findRequiredViewAsType(source, R.id.frag_full_spell_select_ll, "field 'selectLl'", LinearLayout.class);
        target.fragFullSpellInputTv = Utils.findRequiredViewAsType(source, R.id.frag_full_spell_input_tv, "field 'fragFullSpellInputTv'", TextView.class);
        target.fragFullSpellSelectTv = Utils.findRequiredViewAsType(source, R.id.frag_full_spell_select_tv, "field 'fragFullSpellSelectTv'", TextView.class);
        View view;
        // The next button is looked up as a plain View so the same reference can be cast into
        // tvNext and kept in nextView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tvTitleInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        FullSpellSelectPkOneClassFrag target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeated unbind throws at the check above
        // rather than working on the fragment again.
        this.target = null;

        target.fragExamInputLl = null;
        target.fragExamInputGrid = null;
        target.fragExamInputEt = null;
        target.inputLl = null;
        target.selectLl = null;
        target.fragFullSpellInputTv = null;
        target.fragFullSpellSelectTv = null;
        target.tvNext = null;
        target.tvTitleInfo = null;

        // Removing the listener drops the view's reference to the anonymous listener, which
        // captured the fragment.
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
