/*
 * Binds InterClassActivity's image, text, number input, button and title bar fields to views under
 * a given root with ButterKnife, and routes button taps through a debouncing listener to
 * onViewClicked. The one-argument constructor uses the activity window's decor view as that root.
 * unbind clears every field it set, detaches the click listener, and may run only once.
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
import com.mirira.R;

public class InterClassActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private InterClassActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View tvInterButtonView;

  public InterClassActivity_ViewBinding(InterClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterClassActivity_ViewBinding(final InterClassActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here at bind time.
    target.ivInterClass = Utils.findRequiredViewAsType(source, R.id.iv_inter_class, "field 'ivInterClass'", ImageView.class);
    target.tvInterClass = Utils.findRequiredViewAsType(source, R.id.tv_inter_class, "field 'tvInterClass'", TextView.class);
    target.etClassNumber = Utils.findRequiredViewAsType(source, R.id.et_class_number, "field 'etClassNumber'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_inter_button, "field 'tvInterButton' and method 'onViewClicked'");
    target.tvInterButton = Utils.castView(view, R.id.tv_inter_button, "field 'tvInterButton'", TextView.class);
    tvInterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    InterClassActivity target = this.target;
    // A second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInterClass = null;
    target.tvInterClass = null;
    target.etClassNumber = null;
    target.tvInterButton = null;
    target.titleBar = null;

    tvInterButtonView.setOnClickListener(null);
    tvInterButtonView = null;
  }
}
