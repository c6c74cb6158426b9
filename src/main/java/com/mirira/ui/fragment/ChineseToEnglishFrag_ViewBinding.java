/*
 * Binds ChineseToEnglishFrag's annotated fields to views in the inflated layout and routes clicks
 * on the tip icon and hint button to onViewClicked. The constructor looks up each view by id and
 * fails if one is missing or has the wrong type. unbind clears those fields and the two click
 * listeners, and it can run only once.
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

import com.mirira.R;

public class ChineseToEnglishFrag_ViewBinding implements Unbinder {
    private ChineseToEnglishFrag target;

    /**
     * These two views are kept so unbind can detach the click listeners it attached.
     */
    private View fragC2eTipIvView;
    private View fragChiToEngDontKnowView;

    public ChineseToEnglishFrag_ViewBinding(final ChineseToEnglishFrag target, View source) {
        this.target = target;

        View view;
        target.fragExamType = Utils.findRequiredViewAsType(source, R.id.frag_exam_type, "field 'fragExamType'", TextView.class);
        target.fragExamWord = Utils.findRequiredViewAsType(source, R.id.frag_exam_word, "field 'fragExamWord'", TextView.class);
        target.fragC2eTipTv = Utils.findRequiredViewAsType(source, R.id.frag_c2e_tip_tv, "field 'fragC2eTipTv'", TextView.class);
        // The lookup description names both the field and the click method, because this view
        // serves as both.
        view = Utils.findRequiredView(source, R.id.frag_c2e_tip_iv, "field 'fragC2eTipIv' and method 'onViewClicked'");
        target.fragC2eTipIv = Utils.castView(view, R.id.frag_c2e_tip_iv, "field 'fragC2eTipIv'", ImageView.class);
        fragC2eTipIvView = view;
        // Butter Knife's debouncing listener turns rapid repeat taps into a single onViewClicked
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.fragChiToEngLl = Utils.findRequiredViewAsType(source, R.id.frag_chi_to_eng_ll, "field 'fragChiToEngLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.frag_chi_to_eng_dont_know, "field 'fragChiToEngDontKnow' and method 'onViewClicked'");
        target.fragChiToEngDontKnow = Utils.castView(view, R.id.frag_chi_to_eng_dont_know, "field 'fragChiToEngDontKnow'", TextView.class);
        fragChiToEngDontKnowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.fragC2eTipLl = Utils.findRequiredViewAsType(source, R.id.frag_c2e_tip_ll, "field 'fragC2eTipLl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChineseToEnglishFrag target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the bindings as released before the fields are cleared.
        this.target = null;

        target.fragExamType = null;
        target.fragExamWord = null;
        target.fragC2eTipTv = null;
        target.fragC2eTipIv = null;
        target.fragChiToEngLl = null;
        target.fragChiToEngDontKnow = null;
        target.fragC2eTipLl = null;

        fragC2eTipIvView.setOnClickListener(null);
        fragC2eTipIvView = null;
        fragChiToEngDontKnowView.setOnClickListener(null);
        fragChiToEngDontKnowView = null;
    }
}
