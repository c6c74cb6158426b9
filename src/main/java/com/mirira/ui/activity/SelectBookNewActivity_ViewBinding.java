/*
 * Binds the seven TextView fields and the RecyclerView of SelectBookNewActivity to views in a
 * layout, and clears them again on unbind. Each lookup is required and fails when its id is
 * absent, so the binding only works once the activity's content view holds all eight ids.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;

public class SelectBookNewActivity_ViewBinding implements Unbinder {
  private SelectBookNewActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public SelectBookNewActivity_ViewBinding(SelectBookNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBookNewActivity_ViewBinding(SelectBookNewActivity target, View source) {
    this.target = target;

    target.tvPrimarySchool = Utils.findRequiredViewAsType(source, R.id.tv_primary_school, "field 'tvPrimarySchool'", TextView.class);
    target.tvJuniorHighSchool = Utils.findRequiredViewAsType(source, R.id.tv_junior_high_school, "field 'tvJuniorHighSchool'", TextView.class);
    target.tvHighSchool = Utils.findRequiredViewAsType(source, R.id.tv_high_school, "field 'tvHighSchool'", TextView.class);
    target.tv46 = Utils.findRequiredViewAsType(source, R.id.tv_4_6, "field 'tv46'", TextView.class);
    target.tvNewConcept = Utils.findRequiredViewAsType(source, R.id.tv_new_concept, "field 'tvNewConcept'", TextView.class);
    target.tvGraduate = Utils.findRequiredViewAsType(source, R.id.tv_graduate, "field 'tvGraduate'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectBookNewActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws here. After that the
    // fields are dropped, so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrimarySchool = null;
    target.tvJuniorHighSchool = null;
    target.tvHighSchool = null;
    target.tv46 = null;
    target.tvNewConcept = null;
    target.tvGraduate = null;
    target.tvOther = null;
    target.recyclerView = null;
  }
}
