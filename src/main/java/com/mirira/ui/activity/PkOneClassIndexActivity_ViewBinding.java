/*
 * Attaches PkOneClassIndexActivity's view fields and its shared onViewClicked handler to its
 * layout, and unbind detaches them. The total-ranking and select-book views both pass the clicked
 * view to onViewClicked, which switches on its id. The select-book view has no field in the
 * activity, so only this binding holds a reference to it. The one-argument constructor searches
 * the window's decor view.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PkOneClassIndexActivity_ViewBinding implements Unbinder {
  private PkOneClassIndexActivity target;

  private View tvTotalRankingView;

  private View tvSelectBookView;

  @UiThread
  public PkOneClassIndexActivity_ViewBinding(PkOneClassIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PkOneClassIndexActivity_ViewBinding(final PkOneClassIndexActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // tv_total_ranking is both a field and a click source. The same view is cast into the activity
    // field and also kept in tvTotalRankingView.
    view = Utils.findRequiredView(source, R.id.tv_total_ranking, "field 'tvTotalRanking' and method 'onViewClicked'");
    target.tvTotalRanking = Utils.castView(view, R.id.tv_total_ranking, "field 'tvTotalRanking'", TextView.class);
    tvTotalRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single handler tell the two views apart by id.
        target.onViewClicked(p0);
      }
    });
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    // Only the method is bound here, so the view is kept just in tvSelectBookView for later
    // cleanup.
    view = Utils.findRequiredView(source, R.id.tv_select_book, "method 'onViewClicked'");
    tvSelectBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PkOneClassIndexActivity target = this.target;
    // unbind may run only once. target is cleared on the first call, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.titleBar = null;
    target.tvTotalRanking = null;
    target.tvBookName = null;

    // Listeners are removed through the kept view references, because the activity has no field
    // for tv_select_book.
    tvTotalRankingView.setOnClickListener(null);
    tvTotalRankingView = null;
    tvSelectBookView.setOnClickListener(null);
    tvSelectBookView = null;
  }
}
