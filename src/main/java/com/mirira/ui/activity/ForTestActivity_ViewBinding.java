/*
 * Binds ForTestActivity's ExamSpellContainer from a root view, which is the window's decor view by
 * default, and clears that field on unbind. A second unbind throws IllegalStateException because
 * the first one drops the target reference.
 */
package com.mirira.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.ExamSpellContainer;
import com.mirira.R;

public class ForTestActivity_ViewBinding implements Unbinder {
  private ForTestActivity target;

  public ForTestActivity_ViewBinding(ForTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForTestActivity_ViewBinding(ForTestActivity target, View source) {
    this.target = target;

    target.examSpellContainer = Utils.findRequiredViewAsType(source, R.id.examSpellContainer, "field 'examSpellContainer'", ExamSpellContainer.class);
  }

  @Override
  public void unbind() {
    ForTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examSpellContainer = null;
  }
}
