/*
 * Looks up the evaluation screen's views under a root view, stores them in the activity's fields,
 * and routes clicks on nineteen views to the activity's single onClickView handler through
 * debouncing listeners. The constructor does all the binding at once, and unbind later clears the
 * activity's fields and detaches every listener the constructor attached. The private view fields
 * exist only so unbind can reach the clickable views again, including submit, which has no field
 * on the activity. The two calls must run in that order and unbind only once, because target also
 * records whether the bindings are still live.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

/**
 * Implements Unbinder so the activity can hold one object whose unbind call undoes everything the
 * constructor set up.
 */
public class LiveCourseEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; unbind reads it to detect a repeated
   * call and then clears it.
   */
  private LiveCourseEvaluateActivity target;

  /**
   * Each view field from here down holds one view that was given a click listener, kept only so
   * unbind can remove it; the constructor assigns them in declaration order.
   */
  private View view7f08022c;

  private View view7f08022d;

  private View view7f08022e;

  private View view7f0805c5;

  private View view7f0805c6;

  private View view7f0805c7;

  private View view7f0805c8;

  private View view7f0805c9;

  private View view7f0802ff;

  private View view7f080300;

  private View view7f080301;

  private View view7f080302;

  private View view7f080303;

  private View view7f08007a;

  private View view7f08007b;

  private View view7f08007c;

  private View view7f08007d;

  private View view7f08007e;

  private View view7f0805ff;

  /**
   * Uses the window's decor view as the search root, so the activity's content layout must already
   * be set; any id below that is missing from it makes the lookup throw rather than leave a null
   * field.
   */
  public LiveCourseEvaluateActivity_ViewBinding(LiveCourseEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains every id looked up below; target is final so the anonymous
   * listeners can call back into it.
   */
  public LiveCourseEvaluateActivity_ViewBinding(final LiveCourseEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and cast; avatar and name get no listener, so no view
    // field is kept for them.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Clickable views are fetched untyped first so the same object can be cast for the activity's
    // field and also kept for unbind; the description string names both the field and the handler
    // for the error message.
    view = Utils.findRequiredView(source, R.id.evaluate1, "field 'evaluate1' and method 'onClickView'");
    target.evaluate1 = Utils.castView(view, R.id.evaluate1, "field 'evaluate1'", ImageView.class);
    // Stored before the listener is attached so unbind later finds the exact view that holds it.
    view7f08022c = view;
    // The debouncing listener drops clicks that arrive before the current click has been released
    // on the main thread, so a rapid double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same onClickView with the clicked
        // view, so the activity has to tell the nineteen sources apart by the view it receives.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate2, "field 'evaluate2' and method 'onClickView'");
    target.evaluate2 = Utils.castView(view, R.id.evaluate2, "field 'evaluate2'", ImageView.class);
    view7f08022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluate3, "field 'evaluate3' and method 'onClickView'");
    target.evaluate3 = Utils.castView(view, R.id.evaluate3, "field 'evaluate3'", ImageView.class);
    view7f08022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The five special stars, then the five interest stars and the five attract stars, follow the
    // same bind-and-listen pattern; each star reports separately to onClickView.
    view = Utils.findRequiredView(source, R.id.special_star_1, "field 'special_star_1' and method 'onClickView'");
    target.special_star_1 = Utils.castView(view, R.id.special_star_1, "field 'special_star_1'", ImageView.class);
    view7f0805c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.special_star_2, "field 'special_star_2' and method 'onClickView'");
    target.special_star_2 = Utils.castView(view, R.id.special_star_2, "field 'special_star_2'", ImageView.class);
    view7f0805c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.special_star_3, "field 'special_star_3' and method 'onClickView'");
    target.special_star_3 = Utils.castView(view, R.id.special_star_3, "field 'special_star_3'", ImageView.class);
    view7f0805c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.special_star_4, "field 'special_star_4' and method 'onClickView'");
    target.special_star_4 = Utils.castView(view, R.id.special_star_4, "field 'special_star_4'", ImageView.class);
    view7f0805c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.special_star_5, "field 'special_star_5' and method 'onClickView'");
    target.special_star_5 = Utils.castView(view, R.id.special_star_5, "field 'special_star_5'", ImageView.class);
    view7f0805c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Stored in view7f0802ff through view7f080303, one per star in order, and unbind clears them
    // in the same order.
    view = Utils.findRequiredView(source, R.id.interest_star_1, "field 'interest_star_1' and method 'onClickView'");
    target.interest_star_1 = Utils.castView(view, R.id.interest_star_1, "field 'interest_star_1'", ImageView.class);
    view7f0802ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interest_star_2, "field 'interest_star_2' and method 'onClickView'");
    target.interest_star_2 = Utils.castView(view, R.id.interest_star_2, "field 'interest_star_2'", ImageView.class);
    view7f080300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interest_star_3, "field 'interest_star_3' and method 'onClickView'");
    target.interest_star_3 = Utils.castView(view, R.id.interest_star_3, "field 'interest_star_3'", ImageView.class);
    view7f080301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interest_star_4, "field 'interest_star_4' and method 'onClickView'");
    target.interest_star_4 = Utils.castView(view, R.id.interest_star_4, "field 'interest_star_4'", ImageView.class);
    view7f080302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interest_star_5, "field 'interest_star_5' and method 'onClickView'");
    target.interest_star_5 = Utils.castView(view, R.id.interest_star_5, "field 'interest_star_5'", ImageView.class);
    view7f080303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Stored in view7f08007a through view7f08007e, one per star in order.
    view = Utils.findRequiredView(source, R.id.attract_star_1, "field 'attract_star_1' and method 'onClickView'");
    target.attract_star_1 = Utils.castView(view, R.id.attract_star_1, "field 'attract_star_1'", ImageView.class);
    view7f08007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attract_star_2, "field 'attract_star_2' and method 'onClickView'");
    target.attract_star_2 = Utils.castView(view, R.id.attract_star_2, "field 'attract_star_2'", ImageView.class);
    view7f08007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attract_star_3, "field 'attract_star_3' and method 'onClickView'");
    target.attract_star_3 = Utils.castView(view, R.id.attract_star_3, "field 'attract_star_3'", ImageView.class);
    view7f08007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attract_star_4, "field 'attract_star_4' and method 'onClickView'");
    target.attract_star_4 = Utils.castView(view, R.id.attract_star_4, "field 'attract_star_4'", ImageView.class);
    view7f08007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attract_star_5, "field 'attract_star_5' and method 'onClickView'");
    target.attract_star_5 = Utils.castView(view, R.id.attract_star_5, "field 'attract_star_5'", ImageView.class);
    view7f08007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // advice and titleBar are bound for the activity's use but take no listener, so unbind only
    // nulls their fields.
    target.advice = Utils.findRequiredViewAsType(source, R.id.advice, "field 'advice'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // submit is looked up only for its click listener; the activity has no field for it, so
    // view7f0805ff is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClickView'");
    view7f0805ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Undoes the constructor by clearing the activity's fields first and then every listener, and
   * leaves this object unusable.
   */
  @Override
  public void unbind() {
    // Copied to a local before target is cleared so the field writes below still reach the
    // activity.
    LiveCourseEvaluateActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity must not read any bound field, because each one is null.
    target.avatar = null;
    target.name = null;
    target.evaluate1 = null;
    target.evaluate2 = null;
    target.evaluate3 = null;
    target.special_star_1 = null;
    target.special_star_2 = null;
    target.special_star_3 = null;
    target.special_star_4 = null;
    target.special_star_5 = null;
    target.interest_star_1 = null;
    target.interest_star_2 = null;
    target.interest_star_3 = null;
    target.interest_star_4 = null;
    target.interest_star_5 = null;
    target.attract_star_1 = null;
    target.attract_star_2 = null;
    target.attract_star_3 = null;
    target.attract_star_4 = null;
    target.attract_star_5 = null;
    target.advice = null;
    target.titleBar = null;

    // Removing each listener drops the anonymous listener objects, which hold the activity through
    // the captured target, and nulling the field releases the view itself.
    view7f08022c.setOnClickListener(null);
    view7f08022c = null;
    view7f08022d.setOnClickListener(null);
    view7f08022d = null;
    view7f08022e.setOnClickListener(null);
    view7f08022e = null;
    view7f0805c5.setOnClickListener(null);
    view7f0805c5 = null;
    view7f0805c6.setOnClickListener(null);
    view7f0805c6 = null;
    view7f0805c7.setOnClickListener(null);
    view7f0805c7 = null;
    view7f0805c8.setOnClickListener(null);
    view7f0805c8 = null;
    view7f0805c9.setOnClickListener(null);
    view7f0805c9 = null;
    view7f0802ff.setOnClickListener(null);
    view7f0802ff = null;
    view7f080300.setOnClickListener(null);
    view7f080300 = null;
    view7f080301.setOnClickListener(null);
    view7f080301 = null;
    view7f080302.setOnClickListener(null);
    view7f080302 = null;
    view7f080303.setOnClickListener(null);
    view7f080303 = null;
    view7f08007a.setOnClickListener(null);
    view7f08007a = null;
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
    view7f08007c.setOnClickListener(null);
    view7f08007c = null;
    view7f08007d.setOnClickListener(null);
    view7f08007d = null;
    view7f08007e.setOnClickListener(null);
    view7f08007e = null;
    view7f0805ff.setOnClickListener(null);
    view7f0805ff = null;
  }
}
