/*
 * Binds the views of LiveVideoHomeworkActivity's homework screen into the activity's fields and
 * sends taps on seven of them to its single clickView method. The constructor looks up each view
 * in the given root, casts it where a field needs a type, and keeps the clickable views in its own
 * fields. unbind undoes all of this exactly once: it nulls the activity's view fields, then
 * detaches every listener through those kept references. The activity's layout must already be in
 * place when the constructor runs, and nothing may read the bound fields after unbind.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

/**
 * One instance per bound activity; it stays usable until unbind clears it.
 */
public class LiveVideoHomeworkActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the "still bound" flag: unbind sets it to null and refuses a second call.
     */
    private LiveVideoHomeworkActivity target;

    /**
     * These view fields exist only so unbind can remove the click listeners later; they are kept
     * even where the activity also has a field for the same view.
     */
    private View view7f080276;

    private View view7f08004d;

    private View view7f0807e6;

    private View view7f080396;

    private View view7f080456;

    private View view7f0805ff;

    private View view7f0801c1;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity has set
     * its content view, or every required lookup fails.
     */
    public LiveVideoHomeworkActivity_ViewBinding(LiveVideoHomeworkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws IllegalStateException quoting its description string if the id
     * is absent from source, and castView throws if the view is not of the requested class, so a
     * layout change surfaces here rather than as a later null. target is final so the listener
     * classes below can call it.
     */
    public LiveVideoHomeworkActivity_ViewBinding(final LiveVideoHomeworkActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        // Clickable views follow one pattern: find once, cast into the activity field, keep the
        // raw view for unbind, then attach the listener.
        view = Utils.findRequiredView(source, R.id.first_homework_menu, "field 'first_homework_menu' and method 'clickView'");
        target.first_homework_menu = Utils.castView(view, R.id.first_homework_menu, "field 'first_homework_menu'", TextView.class);
        view7f080276 = view;
        // The debouncing listener ignores further clicks, on any debounced view, until the main
        // thread has run its reset, so a double tap calls clickView only once. Every listener here
        // calls the same method, which therefore has to tell views apart by the id of p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.first_homework_container = Utils.findRequiredViewAsType(source, R.id.first_homework_container, "field 'first_homework_container'", ConstraintLayout.class);
        target.my_homework_con = Utils.findRequiredViewAsType(source, R.id.my_homework_con, "field 'my_homework_con'", ConstraintLayout.class);
        target.my_homework_img_con = Utils.findRequiredViewAsType(source, R.id.my_homework_img_con, "field 'my_homework_img_con'", LinearLayout.class);
        target.correct_wait_con1 = Utils.findRequiredViewAsType(source, R.id.correct_wait_con1, "field 'correct_wait_con1'", ConstraintLayout.class);
        target.remark_con = Utils.findRequiredViewAsType(source, R.id.remark_con, "field 'remark_con'", ConstraintLayout.class);
        target.remark_evaluate = Utils.findRequiredViewAsType(source, R.id.remark_evaluate, "field 'remark_evaluate'", TextView.class);
        target.evaluate_con = Utils.findRequiredViewAsType(source, R.id.evaluate_con, "field 'evaluate_con'", ConstraintLayout.class);
        target.evaluate_star_con = Utils.findRequiredViewAsType(source, R.id.evaluate_star_con, "field 'evaluate_star_con'", LinearLayout.class);
        target.add_homework_con = Utils.findRequiredViewAsType(source, R.id.add_homework_con, "field 'add_homework_con'", ConstraintLayout.class);
        target.homework_img_con = Utils.findRequiredViewAsType(source, R.id.homework_img_con, "field 'homework_img_con'", LinearLayout.class);
        // add_img is an ImageView and not a TextView; its click also goes to clickView.
        view = Utils.findRequiredView(source, R.id.add_img, "field 'add_img' and method 'clickView'");
        target.add_img = Utils.castView(view, R.id.add_img, "field 'add_img'", ImageView.class);
        view7f08004d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.correct_tip_con = Utils.findRequiredViewAsType(source, R.id.correct_tip_con, "field 'correct_tip_con'", ConstraintLayout.class);
        // Second tab menu, wired exactly like first_homework_menu so clickView receives either
        // one.
        view = Utils.findRequiredView(source, R.id.two_homework_menu, "field 'two_homework_menu' and method 'clickView'");
        target.two_homework_menu = Utils.castView(view, R.id.two_homework_menu, "field 'two_homework_menu'", TextView.class);
        view7f0807e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.two_homework_container = Utils.findRequiredViewAsType(source, R.id.two_homework_container, "field 'two_homework_container'", ConstraintLayout.class);
        target.my_homework_con2 = Utils.findRequiredViewAsType(source, R.id.my_homework_con2, "field 'my_homework_con2'", ConstraintLayout.class);
        target.my_homework_img_con2 = Utils.findRequiredViewAsType(source, R.id.my_homework_img_con2, "field 'my_homework_img_con2'", LinearLayout.class);
        target.correct_wait_con2 = Utils.findRequiredViewAsType(source, R.id.correct_wait_con2, "field 'correct_wait_con2'", ConstraintLayout.class);
        target.remark_con2 = Utils.findRequiredViewAsType(source, R.id.remark_con2, "field 'remark_con2'", ConstraintLayout.class);
        target.remark_evaluate2 = Utils.findRequiredViewAsType(source, R.id.remark_evaluate2, "field 'remark_evaluate2'", TextView.class);
        target.evaluate_con2 = Utils.findRequiredViewAsType(source, R.id.evaluate_con2, "field 'evaluate_con2'", ConstraintLayout.class);
        target.evaluate_star_con2 = Utils.findRequiredViewAsType(source, R.id.evaluate_star_con2, "field 'evaluate_star_con2'", LinearLayout.class);
        // titleTv is found under R.id.title, not under an id matching its field name.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.page_count = Utils.findRequiredViewAsType(source, R.id.page_count, "field 'page_count'", TextView.class);
        target.homework_title = Utils.findRequiredViewAsType(source, R.id.homework_title, "field 'homework_title'", TextView.class);
        target.image_con = Utils.findRequiredViewAsType(source, R.id.image_con, "field 'image_con'", LinearLayout.class);
        target.bottom_con = Utils.findRequiredViewAsType(source, R.id.bottom_con, "field 'bottom_con'", ConstraintLayout.class);
        // last, next and submit are all routed to clickView as well, so the paging and submit
        // logic lives in that one method.
        view = Utils.findRequiredView(source, R.id.last, "field 'last' and method 'clickView'");
        target.last = Utils.castView(view, R.id.last, "field 'last'", TextView.class);
        view7f080396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'clickView'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
        view7f080456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'clickView'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        view7f0805ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // correct_question is clickable but has no field on the activity; view7f0801c1 is the only
        // reference kept to it, and it is used just to clear its listener.
        view = Utils.findRequiredView(source, R.id.correct_question, "method 'clickView'");
        view7f0801c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    /**
     * Must be called at most once; the second call throws instead of quietly doing nothing.
     */
    @Override
    public void unbind() {
        LiveVideoHomeworkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, so a failure partway through still leaves the binding
        // marked as cleared.
        this.target = null;

        // After this block every view field on the activity is null, so code that runs after
        // unbind, such as a late callback, must not touch them.
        target.titleBar = null;
        target.first_homework_menu = null;
        target.first_homework_container = null;
        target.my_homework_con = null;
        target.my_homework_img_con = null;
        target.correct_wait_con1 = null;
        target.remark_con = null;
        target.remark_evaluate = null;
        target.evaluate_con = null;
        target.evaluate_star_con = null;
        target.add_homework_con = null;
        target.homework_img_con = null;
        target.add_img = null;
        target.correct_tip_con = null;
        target.two_homework_menu = null;
        target.two_homework_container = null;
        target.my_homework_con2 = null;
        target.my_homework_img_con2 = null;
        target.correct_wait_con2 = null;
        target.remark_con2 = null;
        target.remark_evaluate2 = null;
        target.evaluate_con2 = null;
        target.evaluate_star_con2 = null;
        target.titleTv = null;
        target.page_count = null;
        target.homework_title = null;
        target.image_con = null;
        target.bottom_con = null;
        target.last = null;
        target.next = null;
        target.submit = null;

        // Listeners are removed through this class's own references because the activity's fields
        // are already null, and correct_question never had one; this stops the views from calling
        // back into the activity.
        view7f080276.setOnClickListener(null);
        view7f080276 = null;
        view7f08004d.setOnClickListener(null);
        view7f08004d = null;
        view7f0807e6.setOnClickListener(null);
        view7f0807e6 = null;
        view7f080396.setOnClickListener(null);
        view7f080396 = null;
        view7f080456.setOnClickListener(null);
        view7f080456 = null;
        view7f0805ff.setOnClickListener(null);
        view7f0805ff = null;
        view7f0801c1.setOnClickListener(null);
        view7f0801c1 = null;
    }
}
