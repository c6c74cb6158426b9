/*
 * Wires WrongWordClassroomActivity to its layout. The constructor finds the recycler view,
 * checkbox, title bar, menu and start button under the source view and stores them in the
 * activity's fields. Clicks on start_study go to viewClick through a debouncing listener. unbind
 * clears every field and that listener.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class WrongWordClassroomActivity_ViewBinding implements Unbinder {
  private WrongWordClassroomActivity target;

  /**
   * Holds the start_study view so unbind can remove its click listener.
   */
  private View view2131232228;

  /**
   * With no source given, the window's decor view is the root for all lookups.
   */
  public WrongWordClassroomActivity_ViewBinding(WrongWordClassroomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WrongWordClassroomActivity_ViewBinding(final WrongWordClassroomActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing from the layout or
    // the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.WrongWord = Utils.findRequiredViewAsType(source, R.id.lately_study_check, "field 'WrongWord'", CheckBox.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'menuView'", ConstraintLayout.class);
    // start_study is found once and used both for the tvStart field and as the click source.
    view = Utils.findRequiredView(source, R.id.start_study, "field 'tvStart' and method 'viewClick'");
    target.tvStart = Utils.castView(view, R.id.start_study, "field 'tvStart'", TextView.class);
    view2131232228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WrongWordClassroomActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.WrongWord = null;
    target.titleBar = null;
    target.menuView = null;
    target.tvStart = null;

    // Removing the listener drops the view's reference to the activity through the click callback.
    view2131232228.setOnClickListener(null);
    view2131232228 = null;
  }
}
