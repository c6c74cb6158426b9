/*
 * Links PkOneClassDetailActivity's view fields and its PK click handler to the views of its
 * layout, and unbind undoes the link. The one-argument constructor searches the activity's window
 * decor view, and the two-argument one searches any root view it is given. Each required lookup
 * throws if the id is missing or the view has the wrong type.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;
import com.mirira.view.ScaleTextView;

public class PkOneClassDetailActivity_ViewBinding implements Unbinder {
  private PkOneClassDetailActivity target;

  private View tvPkView;

  @UiThread
  public PkOneClassDetailActivity_ViewBinding(PkOneClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PkOneClassDetailActivity_ViewBinding(final PkOneClassDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEntranceTime = Utils.findRequiredViewAsType(source, R.id.tv_entrance_time, "field 'tvEntranceTime'", TextView.class);
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
    // The tv_pk view is kept in tvPkView so that unbind can still remove its listener after it
    // clears the activity's field.
    view = Utils.findRequiredView(source, R.id.tv_pk, "field 'tvPk' and method 'onViewClicked'");
    target.tvPk = Utils.castView(view, R.id.tv_pk, "field 'tvPk'", ScaleTextView.class);
    tvPkView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PkOneClassDetailActivity target = this.target;
    // unbind may run only once. target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvEntranceTime = null;
    target.tvQuestionCount = null;
    target.tvQuestionType = null;
    target.tvPk = null;

    tvPkView.setOnClickListener(null);
    tvPkView = null;
  }
}
