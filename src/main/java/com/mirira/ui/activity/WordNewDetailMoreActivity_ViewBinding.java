/*
 * Binds the views of WordNewDetailMoreActivity's layout into the activity's fields, wires up
 * clicks, and later undoes both. The constructor looks up each required id under a root view and
 * assigns the typed view to the matching target field. The check-points, example and usage menus
 * also get debouncing listeners that forward to target.onClickView. Those three raw views are kept
 * in this object so unbind can remove their listeners after it clears every target field.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.mirira.R;

public class WordNewDetailMoreActivity_ViewBinding implements Unbinder {
  private WordNewDetailMoreActivity target;

  private View check_points_menu;

  private View example_menu;

  private View usage_menu;

  @UiThread
  public WordNewDetailMoreActivity_ViewBinding(WordNewDetailMoreActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordNewDetailMoreActivity_ViewBinding(final WordNewDetailMoreActivity target, View source) {
    this.target = target;

    target.check_point_container = Utils.findRequiredViewAsType(source, R.id.check_point_container, "field 'check_point_container'", ConstraintLayout.class);
    View view;
    // The view is fetched untyped first because it is needed twice: cast to TextView for the
    // activity field, and kept as a plain View for the listener. The lookup throws if the id is
    // absent, and this description appears in the exception message.
    view = Utils.findRequiredView(source, R.id.check_points_menu, "field 'check_points_menu' and method 'onClickView'");
    target.check_points_menu = Utils.castView(view, R.id.check_points_menu, "field 'check_points_menu'", TextView.class);
    check_points_menu = view;
    // Debouncing drops a rapid repeat tap; onClickView receives the tapped view, so one handler
    // serves all three menus.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.check_points_con = Utils.findRequiredViewAsType(source, R.id.check_points_con, "field 'check_points_con'", LinearLayout.class);
    target.example_container = Utils.findRequiredViewAsType(source, R.id.example_container, "field 'example_container'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.example_menu, "field 'example_menu' and method 'onClickView'");
    target.example_menu = Utils.castView(view, R.id.example_menu, "field 'example_menu'", TextView.class);
    example_menu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.example_con = Utils.findRequiredViewAsType(source, R.id.example_con, "field 'example_con'", LinearLayout.class);
    target.usage_container = Utils.findRequiredViewAsType(source, R.id.usage_container, "field 'usage_container'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.usage_menu, "field 'usage_menu' and method 'onClickView'");
    target.usage_menu = Utils.castView(view, R.id.usage_menu, "field 'usage_menu'", TextView.class);
    usage_menu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.usage_con = Utils.findRequiredViewAsType(source, R.id.usage_con, "field 'usage_con'", LinearLayout.class);
    target.basic_container = Utils.findRequiredViewAsType(source, R.id.basic_container, "field 'basic_container'", ConstraintLayout.class);
    // The basic and extension menus are bound as plain fields and get no click listener.
    target.basic_menu = Utils.findRequiredViewAsType(source, R.id.basic_menu, "field 'basic_menu'", TextView.class);
    // These content areas must be FlowLayouts rather than LinearLayouts; a view of another type in
    // the layout makes this lookup throw.
    target.basic_con = Utils.findRequiredViewAsType(source, R.id.basic_con, "field 'basic_con'", FlowLayout.class);
    target.extension_container = Utils.findRequiredViewAsType(source, R.id.extension_container, "field 'extension_container'", ConstraintLayout.class);
    target.extension_menu = Utils.findRequiredViewAsType(source, R.id.extension_menu, "field 'extension_menu'", TextView.class);
    target.extension_con = Utils.findRequiredViewAsType(source, R.id.extension_con, "field 'extension_con'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordNewDetailMoreActivity target = this.target;
    // target is set to null right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_point_container = null;
    target.check_points_menu = null;
    target.check_points_con = null;
    target.example_container = null;
    target.example_menu = null;
    target.example_con = null;
    target.usage_container = null;
    target.usage_menu = null;
    target.usage_con = null;
    target.basic_container = null;
    target.basic_menu = null;
    target.basic_con = null;
    target.extension_container = null;
    target.extension_menu = null;
    target.extension_con = null;

    // Only these three menus had listeners set; removing the listeners stops the views from
    // holding a reference to the activity.
    check_points_menu.setOnClickListener(null);
    check_points_menu = null;
    example_menu.setOnClickListener(null);
    example_menu = null;
    usage_menu.setOnClickListener(null);
    usage_menu = null;
  }
}
