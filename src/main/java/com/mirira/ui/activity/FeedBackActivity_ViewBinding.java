/*
 * Binds a FeedBackActivity's view fields and click handlers to views found under a root view, and
 * clears them again on unbind. Each required lookup throws, quoting the field description, if the
 * id is absent or the view has the wrong type. Both the add_img and submit views send clicks to
 * the activity's clickView with the clicked view, so clickView must tell them apart by that view.
 * The two clickable views are kept in fields only so unbind can detach their listeners.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirafen.lib_common_ui.view.WarpLinearLayout;
import com.mirira.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view7f0b00b5;

  private View view7f0b011f;

  /**
   * Uses the window's decor view as the search root, so this constructor only works once the
   * activity's content view has been set.
   */
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.picCon = Utils.findRequiredViewAsType(source, R.id.pic_con, "field 'picCon'", WarpLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'clickView'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", ImageView.class);
    view7f0b00b5 = view;
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a rapid
    // double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentEt'", EditText.class);
    target.contactEt = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contactEt'", EditText.class);
    target.imgCount = Utils.findRequiredViewAsType(source, R.id.img_count, "field 'imgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'clickView'");
    view7f0b011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // unbind may run once per instance; a second call throws instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.picCon = null;
    target.addImg = null;
    target.contentEt = null;
    target.contactEt = null;
    target.imgCount = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which capture the
    // activity.
    view7f0b00b5.setOnClickListener(null);
    view7f0b00b5 = null;
    view7f0b011f.setOnClickListener(null);
    view7f0b011f = null;
  }
}
