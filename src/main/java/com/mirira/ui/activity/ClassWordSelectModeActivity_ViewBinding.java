/*
 * Attaches ClassWordSelectModeActivity's views and its start-button click handler, and detaches
 * them on unbind. The constructor looks up every @BindView field under a root view, which defaults
 * to the activity window's decor view. It routes clicks on tv_start_exercise to onViewClicked.
 * unbind nulls each field and removes the click listener, and it may run only once.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTextView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class ClassWordSelectModeActivity_ViewBinding implements Unbinder {
  private ClassWordSelectModeActivity target;

  /**
   * Keeps the start button so that unbind can still reach it to remove its listener after the
   * activity's field has been nulled.
   */
  private View view7f080791;

  public ClassWordSelectModeActivity_ViewBinding(ClassWordSelectModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassWordSelectModeActivity_ViewBinding(final ClassWordSelectModeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or holds a different view type, so
    // the layout must contain all thirteen ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.cboxEnChina = Utils.findRequiredViewAsType(source, R.id.cbox_en_china, "field 'cboxEnChina'", CheckBox.class);
    target.cboxChinaEn = Utils.findRequiredViewAsType(source, R.id.cbox_china_en, "field 'cboxChinaEn'", CheckBox.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.cboxListenSelect = Utils.findRequiredViewAsType(source, R.id.cbox_listen_select, "field 'cboxListenSelect'", CheckBox.class);
    target.cboxPhonics = Utils.findRequiredViewAsType(source, R.id.cbox_phonics, "field 'cboxPhonics'", CheckBox.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.cboxSimpleSpell = Utils.findRequiredViewAsType(source, R.id.cbox_simple_spell, "field 'cboxSimpleSpell'", CheckBox.class);
    target.cboxFullSpell = Utils.findRequiredViewAsType(source, R.id.cbox_full_spell, "field 'cboxFullSpell'", CheckBox.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.cboxChaoMo = Utils.findRequiredViewAsType(source, R.id.cbox_chao_mo, "field 'cboxChaoMo'", CheckBox.class);
    // The start button is looked up once and used both for the tvStartExercise field and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_start_exercise, "field 'tvStartExercise' and method 'onViewClicked'");
    target.tvStartExercise = Utils.castView(view, R.id.tv_start_exercise, "field 'tvStartExercise'", CommonTextView.class);
    view7f080791 = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the main thread
    // has run its re-enable post. This works alongside the setClickable guard in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassWordSelectModeActivity target = this.target;
    // The null check makes a second unbind fail at once instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv2 = null;
    target.cboxEnChina = null;
    target.cboxChinaEn = null;
    target.tv3 = null;
    target.cboxListenSelect = null;
    target.cboxPhonics = null;
    target.tv4 = null;
    target.cboxSimpleSpell = null;
    target.cboxFullSpell = null;
    target.tv5 = null;
    target.cboxChaoMo = null;
    target.tvStartExercise = null;

    // The listener is removed through the kept reference because target.tvStartExercise was
    // already cleared above.
    view7f080791.setOnClickListener(null);
    view7f080791 = null;
  }
}
