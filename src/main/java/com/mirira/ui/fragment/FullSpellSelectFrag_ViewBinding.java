/*
 * Binds the spelling fragment's views. The constructor looks up each required view in the inflated
 * layout by resource id and stores it in the matching field of the target fragment. It also routes
 * clicks on four views (the tip icon, don't-know, skip and OK views) to the fragment's
 * onViewClicked. Those four views are also kept here so that unbind can detach their listeners.
 * unbind works once per instance; after it, every bound field of the fragment is null.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.ExamSpellContainer;
import com.mirafen.lib_common_ui.view.ExamSpellInputContainer;
import com.mirira.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FullSpellSelectFrag_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value here is how a second unbind call
     * is detected.
     */
    private FullSpellSelectFrag target;

    /**
     * Kept only so unbind can remove the click listener set on this view; the other three View
     * fields below serve the same purpose for their views.
     */
    private View spellTipIconView;
    private View notKnowView;
    private View skipView;
    private View okView;

    public FullSpellSelectFrag_ViewBinding(final FullSpellSelectFrag target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the given class, and the quoted text names the field in that error. A layout change that
        // drops or retypes a view therefore fails here at bind time rather than later as a null
        // field.
        target.fragExamInputLl = Utils.findRequiredViewAsType(source, R.id.frag_exam_input_ll, "field 'fragExamInputLl'", ExamSpellContainer.class);
        target.fragSpellTypeTv = Utils.findRequiredViewAsType(source, R.id.frag_spell_type_tv, "field 'fragSpellTypeTv'", TextView.class);
        target.fragExamInputGrid = Utils.findRequiredViewAsType(source, R.id.frag_full_spell_word_select, "field 'fragExamInputGrid'", SwipeRecyclerView.class);
        target.fragSpellAlarmTv = Utils.findRequiredViewAsType(source, R.id.frag_spell_alarm_tv, "field 'fragSpellAlarmTv'", TextView.class);
        target.fragSpellTipTv = Utils.findRequiredViewAsType(source, R.id.frag_spell_tip_tv, "field 'fragSpellTipTv'", TextView.class);
        View view;
        // Clickable views are looked up as plain Views first so the same reference can be cast
        // into the field, given the click listener and kept for unbind.
        view = Utils.findRequiredView(source, R.id.frag_spell_tip_iv, "field 'fragSpellTipIv' and method 'onViewClicked'");
        target.fragSpellTipIv = Utils.castView(view, R.id.frag_spell_tip_iv, "field 'fragSpellTipIv'", ImageView.class);
        spellTipIconView = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the main thread has
        // run its re-enable step after the previous click. Accepted clicks go to the fragment's
        // single onViewClicked handler, with the clicked view as the argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.fragSpellSelectTipLl = Utils.findRequiredViewAsType(source, R.id.frag_spell_select_tip_ll, "field 'fragSpellSelectTipLl'", RelativeLayout.class);
        target.fragSpellInputTipLl = Utils.findRequiredViewAsType(source, R.id.frag_spell_input_tip_ll, "field 'fragSpellInputTipLl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.frag_spell_dont_know, "field 'fragSpellNotKnowTv' and method 'onViewClicked'");
        target.fragSpellNotKnowTv = Utils.castView(view, R.id.frag_spell_dont_know, "field 'fragSpellNotKnowTv'", TextView.class);
        notKnowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_spell_skip_tv, "field 'fragSpellSkipTv' and method 'onViewClicked'");
        target.fragSpellSkipTv = Utils.castView(view, R.id.frag_spell_skip_tv, "field 'fragSpellSkipTv'", TextView.class);
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.fragExamInputEt = Utils.findRequiredViewAsType(source, R.id.frag_exam_input_et, "field 'fragExamInputEt'", ExamSpellInputContainer.class);
        target.inputLl = Utils.findRequiredViewAsType(source, R.id.frag_full_spell_input_ll, "field 'inputLl'", LinearLayout.class);
        target.selectLl = Utils.findRequiredViewAsType(source, R.id.frag_full_spell_select_ll, "field 'selectLl'", LinearLayout.class);
        target.fragFullSpellInputTv = Utils.findRequiredViewAsType(source, R.id.frag_full_spell_input_tv, "field 'fragFullSpellInputTv'", TextView.class);
        target.fragFullSpellSelectTv = Utils.findRequiredViewAsType(source, R.id.frag_full_spell_select_tv, "field 'fragFullSpellSelectTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.frag_spell_ok, "field 'fragSpellOk' and method 'onViewClicked'");
        target.fragSpellOk = Utils.castView(view, R.id.frag_spell_ok, "field 'fragSpellOk'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.textSplit = Utils.findRequiredViewAsType(source, R.id.text_split, "field 'textSplit'", TextView.class);
        target.textSymbol = Utils.findRequiredViewAsType(source, R.id.text_symbol, "field 'textSymbol'", TextView.class);
        // spellSelectAnswer is looked up without a type, so the field receives a plain View and no
        // cast can fail.
        target.spellSelectAnswer = Utils.findRequiredView(source, R.id.spell_select_layout, "field 'spellSelectAnswer'");
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling this.target before clearing anything means a repeated
        // unbind throws at once instead of touching the fragment again.
        FullSpellSelectFrag target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fragExamInputLl = null;
        target.fragSpellTypeTv = null;
        target.fragExamInputGrid = null;
        target.fragSpellAlarmTv = null;
        target.fragSpellTipTv = null;
        target.fragSpellTipIv = null;
        target.fragSpellSelectTipLl = null;
        target.fragSpellInputTipLl = null;
        target.fragSpellNotKnowTv = null;
        target.fragSpellSkipTv = null;
        target.fragExamInputEt = null;
        target.inputLl = null;
        target.selectLl = null;
        target.fragFullSpellInputTv = null;
        target.fragFullSpellSelectTv = null;
        target.fragSpellOk = null;
        target.text = null;
        target.textSplit = null;
        target.textSymbol = null;
        target.spellSelectAnswer = null;

        // Listeners are detached so these views stop referencing the anonymous listeners, which
        // capture the fragment.
        spellTipIconView.setOnClickListener(null);
        spellTipIconView = null;
        notKnowView.setOnClickListener(null);
        notKnowView = null;
        skipView.setOnClickListener(null);
        skipView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
