/*
 * Connects SwitchBookNewActivity to its layout. Each annotated view is looked up by id under a
 * root view, cast to its field type and assigned to the activity. Clicks on the arrow, the change
 * button and the back icon are all sent to onViewClicked. Those three clickable views are also
 * stored here so unbind can remove their listeners. unbind nulls every field it set and may run
 * only once per binding.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nex3z.flowlayout.FlowLayout;
import com.mirafen.lib_common_ui.view.JudgeNestedScrollView;
import com.mirira.R;

public class SwitchBookNewActivity_ViewBinding implements Unbinder {
  private SwitchBookNewActivity target;

  private View view2131231008;

  private View view2131230839;

  private View view2131231533;

  public SwitchBookNewActivity_ViewBinding(SwitchBookNewActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SwitchBookNewActivity_ViewBinding(final SwitchBookNewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type; the quoted
    // text names the field in that message.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", JudgeNestedScrollView.class);
    target.scrollview_book = Utils.findRequiredViewAsType(source, R.id.scrollview_book, "field 'scrollview_book'", JudgeNestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.grad_menu = Utils.findRequiredViewAsType(source, R.id.grad_menu, "field 'grad_menu'", LinearLayout.class);
    target.book_menu = Utils.findRequiredViewAsType(source, R.id.book_menu, "field 'book_menu'", FlowLayout.class);
    target.iv_book = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'iv_book'", SimpleDraweeView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_word_num = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tv_word_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrow_more, "field 'arrow_more' and method 'onViewClicked'");
    target.arrow_more = Utils.castView(view, R.id.arrow_more, "field 'arrow_more'", ImageView.class);
    view2131231008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'onViewClicked'");
    target.change = Utils.castView(view, R.id.change, "field 'change'", TextView.class);
    view2131231533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon gets a click handler only; the activity declares no field for it, so nothing
    // is cast or assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230839 = view;
    // Debounced like the others, so a repeated tap before the current click is handled does not
    // call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchBookNewActivity target = this.target;
    // A null target means unbind already ran; failing here keeps the listener fields from being
    // used after they were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.scrollView = null;
    target.scrollview_book = null;
    target.recyclerView = null;
    target.grad_menu = null;
    target.book_menu = null;
    target.iv_book = null;
    target.tv_book_name = null;
    target.tv_word_num = null;
    target.arrow_more = null;
    target.change = null;

    // Listeners are removed so these views no longer call into the activity once it is gone.
    view2131231008.setOnClickListener(null);
    view2131231008 = null;
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
  }
}
