/*
 * Binds the PK result screen's views to fields of a PkResultActivityNew and routes clicks on five
 * of them to its onViewClicked method, then undoes both in unbind. The constructor looks up each
 * view by id under a source root and throws if a view is missing or has the wrong type. It keeps
 * the clickable views in its own fields so unbind can detach their listeners after the activity's
 * fields are cleared. The activity's view fields are usable only between construction and unbind,
 * and unbind can succeed once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.view.SpellContentView;
import com.mirira.R;
import com.mirira.view.PkExamSelectTextView;
import com.mirira.view.PkScoreView;
import com.mirira.view.ScaleTextView;

public class PkResultActivityNew_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private PkResultActivityNew target;

    /**
     * The clickable views, kept here because unbind nulls the activity's fields first and still
     * needs these views to remove their listeners.
     */
    private View view7f080354;
    private View view7f080376;
    private View view7f0807d8;
    private View view7f08075c;
    private View view7f08072b;

    public PkResultActivityNew_ViewBinding(PkResultActivityNew target) {
        // Uses the window's decor view as the search root, so every bound id must be somewhere in
        // the activity's window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public PkResultActivityNew_ViewBinding(final PkResultActivityNew target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once untyped so the same instance can be
        // cast into the field, stored for unbind and given a listener.
        View view;
        target.avatarMine = Utils.findRequiredViewAsType(source, R.id.avatar_mine, "field 'avatarMine'", SimpleDraweeView.class);
        target.tvNameMine = Utils.findRequiredViewAsType(source, R.id.tv_name_mine, "field 'tvNameMine'", TextView.class);
        target.tvScoreMine = Utils.findRequiredViewAsType(source, R.id.tv_score_mine, "field 'tvScoreMine'", PkScoreView.class);
        target.avatarOther = Utils.findRequiredViewAsType(source, R.id.avatar_other, "field 'avatarOther'", SimpleDraweeView.class);
        target.tvNameOther = Utils.findRequiredViewAsType(source, R.id.tv_name_other, "field 'tvNameOther'", TextView.class);
        target.tvScoreOther = Utils.findRequiredViewAsType(source, R.id.tv_score_other, "field 'tvScoreOther'", PkScoreView.class);
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
        target.cboxPlay = Utils.findRequiredViewAsType(source, R.id.cbox_play, "field 'cboxPlay'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvContentSpell = Utils.findRequiredViewAsType(source, R.id.tv_content_spell, "field 'tvContentSpell'", SpellContentView.class);
        // The description names both the field and the handler, so a failed lookup reports both
        // uses of the view.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        view7f080354 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handed
        // off, so a quick double tap calls onViewClicked once. All five clickable views share that
        // one handler, which has to tell them apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view7f080376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        target.tvOptionOne = Utils.findRequiredViewAsType(source, R.id.tv_option_one, "field 'tvOptionOne'", PkExamSelectTextView.class);
        target.tvOptionTwo = Utils.findRequiredViewAsType(source, R.id.tv_option_two, "field 'tvOptionTwo'", PkExamSelectTextView.class);
        // These three views are cast to ScaleTextView. If the layout declares one of these ids
        // with another type, castView throws here.
        view = Utils.findRequiredView(source, R.id.tv_word_detail, "field 'tvWordDetail' and method 'onViewClicked'");
        target.tvWordDetail = Utils.castView(view, R.id.tv_word_detail, "field 'tvWordDetail'", ScaleTextView.class);
        view7f0807d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
        target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", ScaleTextView.class);
        view7f08075c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_one_more, "field 'tvOneMore' and method 'onViewClicked'");
        target.tvOneMore = Utils.castView(view, R.id.tv_one_more, "field 'tvOneMore'", ScaleTextView.class);
        view7f08072b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The views from here down are bound without listeners.
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
        target.ivAvatarBgLeft = Utils.findRequiredViewAsType(source, R.id.iv_avatar_bg_left, "field 'ivAvatarBgLeft'", ImageView.class);
        target.tvStreakMine = Utils.findRequiredViewAsType(source, R.id.tv_streak_mine, "field 'tvStreakMine'", TextView.class);
        target.tvStreakOther = Utils.findRequiredViewAsType(source, R.id.tv_streak_other, "field 'tvStreakOther'", TextView.class);
        target.tvStreakVictoryMine = Utils.findRequiredViewAsType(source, R.id.tv_streak_victory_mine, "field 'tvStreakVictoryMine'", TextView.class);
        target.tvStreakVictoryOther = Utils.findRequiredViewAsType(source, R.id.tv_streak_victory_other, "field 'tvStreakVictoryOther'", TextView.class);
    }

    @Override
    public void unbind() {
        PkResultActivityNew target = this.target;
        // this.target is cleared before the fields are touched, so any later call trips this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, so the activity no longer holds views from this
        // layout.
        target.avatarMine = null;
        target.tvNameMine = null;
        target.tvScoreMine = null;
        target.avatarOther = null;
        target.tvNameOther = null;
        target.tvScoreOther = null;
        target.ivResult = null;
        target.cboxPlay = null;
        target.tvContent = null;
        target.tvContentSpell = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.ivVoice = null;
        target.tvOptionOne = null;
        target.tvOptionTwo = null;
        target.tvWordDetail = null;
        target.tvQuit = null;
        target.tvOneMore = null;
        target.rlContent = null;
        target.llOptions = null;
        target.ivAvatarBgLeft = null;
        target.tvStreakMine = null;
        target.tvStreakOther = null;
        target.tvStreakVictoryMine = null;
        target.tvStreakVictoryOther = null;

        // Each anonymous listener holds the activity through the captured target, so removing the
        // listeners also drops the views' references to the activity.
        view7f080354.setOnClickListener(null);
        view7f080354 = null;
        view7f080376.setOnClickListener(null);
        view7f080376 = null;
        view7f0807d8.setOnClickListener(null);
        view7f0807d8 = null;
        view7f08075c.setOnClickListener(null);
        view7f08075c = null;
        view7f08072b.setOnClickListener(null);
        view7f08072b = null;
    }
}
