/*
 * Puts ChangePasswordActivity's title bar, both password fields and both eye icons into its
 * fields. It sends clicks on the two icons and the submit button to clickView through debounced
 * listeners. The three clickable views are also kept privately, because unbind nulls the activity
 * fields first and still needs them to remove the listeners. unbind may run only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View eyePswView;

  private View eyePswAgainView;

  /**
   * submit has no field on the activity, so this reference is the only handle unbind has to it.
   */
  private View submitView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches the window's decor view, so the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'psw'", EditText.class);
    target.pswAgain = Utils.findRequiredViewAsType(source, R.id.psw_again, "field 'pswAgain'", EditText.class);
    // The eye icons are both fields and click sources, so each is looked up once untyped and then
    // cast, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.eye_psw, "field 'eyePsw' and method 'clickView'");
    target.eyePsw = Utils.castView(view, R.id.eye_psw, "field 'eyePsw'", ImageView.class);
    eyePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_psw_again, "field 'eyePswAgain' and method 'clickView'");
    target.eyePswAgain = Utils.castView(view, R.id.eye_psw_again, "field 'eyePswAgain'", ImageView.class);
    eyePswAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The message names only the method, because this view fills no activity field.
    view = Utils.findRequiredView(source, R.id.submit, "method 'clickView'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Throws on a second call instead of running over references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.psw = null;
    target.pswAgain = null;
    target.eyePsw = null;
    target.eyePswAgain = null;

    // Listeners are removed after the fields are nulled, using the private references, so the
    // views no longer lead back to the activity.
    eyePswView.setOnClickListener(null);
    eyePswView = null;
    eyePswAgainView.setOnClickListener(null);
    eyePswAgainView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
