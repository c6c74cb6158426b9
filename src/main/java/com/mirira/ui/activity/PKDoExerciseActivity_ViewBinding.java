/*
 * Binds the activity's view fields to the views with the matching ids and clears them again. One
 * constructor searches the window's decor view and the other searches a given view. Each lookup
 * passes the field's name to findRequiredViewAsType for its error message when a view is missing
 * or of the wrong type. unbind sets every field to null, which the activity's null guards read as
 * the page being gone.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.mirira.view.PkProgressView;
import com.mirira.view.PkScoreView;

public class PKDoExerciseActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; unbind uses this to reject a second call.
   */
  private PKDoExerciseActivity target;

  public PKDoExerciseActivity_ViewBinding(PKDoExerciseActivity target) {
    // Searches the whole window content, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PKDoExerciseActivity_ViewBinding(PKDoExerciseActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.avatarMine = Utils.findRequiredViewAsType(source, R.id.avatar_mine, "field 'avatarMine'", SimpleDraweeView.class);
    target.avatarOther = Utils.findRequiredViewAsType(source, R.id.avatar_other, "field 'avatarOther'", SimpleDraweeView.class);
    target.tvNameMine = Utils.findRequiredViewAsType(source, R.id.tv_name_mine, "field 'tvNameMine'", TextView.class);
    target.tvNameOther = Utils.findRequiredViewAsType(source, R.id.tv_name_other, "field 'tvNameOther'", TextView.class);
    target.tvAddScoreMine = Utils.findRequiredViewAsType(source, R.id.tv_add_score_mine, "field 'tvAddScoreMine'", TextView.class);
    target.tvAddScoreOther = Utils.findRequiredViewAsType(source, R.id.tv_add_score_other, "field 'tvAddScoreOther'", TextView.class);
    target.pkProgressView = Utils.findRequiredViewAsType(source, R.id.pk_progress_view, "field 'pkProgressView'", PkProgressView.class);
    target.tvScoreMine = Utils.findRequiredViewAsType(source, R.id.tv_score_mine, "field 'tvScoreMine'", PkScoreView.class);
    target.tvScoreOther = Utils.findRequiredViewAsType(source, R.id.tv_score_other, "field 'tvScoreOther'", PkScoreView.class);
    target.tvStreakMine = Utils.findRequiredViewAsType(source, R.id.tv_streak_mine, "field 'tvStreakMine'", TextView.class);
    target.tvStreakOther = Utils.findRequiredViewAsType(source, R.id.tv_streak_other, "field 'tvStreakOther'", TextView.class);
  }

  @Override
  public void unbind() {
    PKDoExerciseActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.avatarMine = null;
    target.avatarOther = null;
    target.tvNameMine = null;
    target.tvNameOther = null;
    target.tvAddScoreMine = null;
    target.tvAddScoreOther = null;
    target.pkProgressView = null;
    target.tvScoreMine = null;
    target.tvScoreOther = null;
    target.tvStreakMine = null;
    target.tvStreakOther = null;
  }
}
