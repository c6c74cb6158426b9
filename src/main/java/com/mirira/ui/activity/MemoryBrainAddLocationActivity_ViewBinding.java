/*
 * Connects the activity's layout to its fields and click handler. The constructor looks up each
 * required view by id, stores it into the activity, and attaches debouncing click listeners that
 * forward six ids to onClickView, which switches on the view id. unbind clears those fields and
 * removes every listener it set.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class MemoryBrainAddLocationActivity_ViewBinding implements Unbinder {
  private MemoryBrainAddLocationActivity target;

  /**
   * Clicked views are kept here so unbind can detach their listeners; camera, picture and
   * camera_again have no field on the activity.
   */
  private View lastView;

  private View nextView;

  private View submitView;

  private View cameraView;

  private View pictureView;

  private View cameraAgainView;

  public MemoryBrainAddLocationActivity_ViewBinding(MemoryBrainAddLocationActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  public MemoryBrainAddLocationActivity_ViewBinding(final MemoryBrainAddLocationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.add_con = Utils.findRequiredViewAsType(source, R.id.add_con, "field 'add_con'", ConstraintLayout.class);
    target.edit_con = Utils.findRequiredViewAsType(source, R.id.edit_con, "field 'edit_con'", ConstraintLayout.class);
    target.addressPicture = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressPicture'", SimpleDraweeView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.name, "field 'etName'", EditText.class);
    // These three views are both fields and click sources, so they are found once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.last, "field 'last' and method 'onClickView'");
    target.last = Utils.castView(view, R.id.last, "field 'last'", TextView.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClickView'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClickView'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These three views are bound only for clicks; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.camera, "method 'onClickView'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture, "method 'onClickView'");
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_again, "method 'onClickView'");
    cameraAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemoryBrainAddLocationActivity target = this.target;
    // A second unbind throws; clearing target first marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.add_con = null;
    target.edit_con = null;
    target.addressPicture = null;
    target.etName = null;
    target.last = null;
    target.next = null;
    target.submit = null;

    // Removing the listeners drops the views' references to the activity through this binding.
    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    cameraAgainView.setOnClickListener(null);
    cameraAgainView = null;
  }
}
