/*
 * Connects CollinsWordDetailActivity's annotated view fields and its collins_img click handler to
 * views inside a root view, and detaches them again on unbind. The one-argument constructor uses
 * the window's decor view as that root. Each required lookup fails with a message naming the field
 * or method when the id is not found. unbind clears the target first, so a second call throws. It
 * then nulls every bound field and removes the click listener.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirira.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class CollinsWordDetailActivity_ViewBinding implements Unbinder {
  private CollinsWordDetailActivity target;

  /**
   * Keeps the clickable view so that unbind can remove its listener.
   */
  private View view7f08015a;

  public CollinsWordDetailActivity_ViewBinding(CollinsWordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollinsWordDetailActivity_ViewBinding(final CollinsWordDetailActivity target, View source) {
    this.target = target;

    View view;
    target.gramcat = Utils.findRequiredViewAsType(source, R.id.gramcat, "field 'gramcat'", LinearLayout.class);
    target.phrase_container = Utils.findRequiredViewAsType(source, R.id.phrase_container, "field 'phrase_container'", ConstraintLayout.class);
    target.phrase = Utils.findRequiredViewAsType(source, R.id.phrase, "field 'phrase'", LinearLayout.class);
    target.note_list_container = Utils.findRequiredViewAsType(source, R.id.note_list_container, "field 'note_list_container'", ConstraintLayout.class);
    target.note_list = Utils.findRequiredViewAsType(source, R.id.note_list, "field 'note_list'", LinearLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.word_banner_view, "field 'bannerView'", UltraViewPager.class);
    view = Utils.findRequiredView(source, R.id.collins_img, "method 'clickView'");
    view7f08015a = view;
    // The debouncing listener ignores a click that follows another too closely, so one tap opens
    // the related word only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollinsWordDetailActivity target = this.target;
    // Guards against unbinding twice: the target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gramcat = null;
    target.phrase_container = null;
    target.phrase = null;
    target.note_list_container = null;
    target.note_list = null;
    target.bannerView = null;

    view7f08015a.setOnClickListener(null);
    view7f08015a = null;
  }
}
