/*
 * Connects the fragment's annotated fields to the views in its inflated layout. The constructor
 * looks up each of the ten ids in the source view and assigns the view to the matching field,
 * checking its type. unbind sets those fields back to null and detaches the binding from the
 * fragment.
 */
package com.mirira.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;

public class WordAdvancedLearningFrag_ViewBinding implements Unbinder {
  private WordAdvancedLearningFrag target;

  /**
   * Utils.findRequiredViewAsType throws when an id is absent from the layout or has another view
   * type, so the layout must contain all ten views.
   */
  public WordAdvancedLearningFrag_ViewBinding(WordAdvancedLearningFrag target, View source) {
    this.target = target;

    target.basicTransformationCon = Utils.findRequiredViewAsType(source, R.id.basic_transformation_co, "field 'basicTransformationCon'", LinearLayout.class);
    target.baseCon = Utils.findRequiredViewAsType(source, R.id.base_con, "field 'baseCon'", ConstraintLayout.class);
    target.check_points_con = Utils.findRequiredViewAsType(source, R.id.check_points_con, "field 'check_points_con'", ConstraintLayout.class);
    target.word_check_points_con = Utils.findRequiredViewAsType(source, R.id.word_check_points_con, "field 'word_check_points_con'", LinearLayout.class);
    target.wordExtensionCon = Utils.findRequiredViewAsType(source, R.id.word_extension_con, "field 'wordExtensionCon'", LinearLayout.class);
    target.extensionCon = Utils.findRequiredViewAsType(source, R.id.extension_con, "field 'extensionCon'", ConstraintLayout.class);
    target.WordUsageCon = Utils.findRequiredViewAsType(source, R.id.word_usage_con, "field 'WordUsageCon'", LinearLayout.class);
    target.usageCon = Utils.findRequiredViewAsType(source, R.id.usage_con, "field 'usageCon'", ConstraintLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ConstraintLayout.class);
    target.mainCon = Utils.findRequiredViewAsType(source, R.id.main_con, "field 'mainCon'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    WordAdvancedLearningFrag target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fields are cleared after this, so the fragment's row-building methods must not run once
    // unbinding has happened.
    this.target = null;

    target.basicTransformationCon = null;
    target.baseCon = null;
    target.check_points_con = null;
    target.word_check_points_con = null;
    target.wordExtensionCon = null;
    target.extensionCon = null;
    target.WordUsageCon = null;
    target.usageCon = null;
    target.empty = null;
    target.mainCon = null;
  }
}
