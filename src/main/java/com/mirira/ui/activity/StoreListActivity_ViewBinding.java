/*
 * Binds StoreListActivity's seven annotated view fields to the views found by id, and forwards
 * clicks on the get-coin text to onViewClicked. A lookup throws when a required view is missing or
 * has another type, and the message names the field. unbind reverses every assignment, drops the
 * click listener and refuses to run twice.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StoreListActivity_ViewBinding implements Unbinder {
    private StoreListActivity target;

    /**
     * Kept only so unbind can detach the click listener from it.
     */
    private View tvGetCoinView;

    /**
     * Uses the window decor view, so the content view must already be set.
     */
    public StoreListActivity_ViewBinding(StoreListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StoreListActivity_ViewBinding(StoreListActivity target, View view) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCoinNum = Utils.findRequiredViewAsType(view, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
        // Looked up as a plain View first, because it serves both as the tvGetCoin field and as
        // the click source.
        View view1 = Utils.findRequiredView(view, R.id.tv_get_coin, "field 'tvGetCoin' and method 'onViewClicked'");
        target.tvGetCoin = Utils.castView(view1, R.id.tv_get_coin, "field 'tvGetCoin'", TextView.class);
        tvGetCoinView = view1;
        // Debounced, so rapid repeat taps deliver one onViewClicked call.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        StoreListActivity target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;
        target.titleBar = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvCoinNum = null;
        target.tvGetCoin = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        // Removing the listener stops the view's clicks from reaching the activity after
        // unbinding.
        tvGetCoinView.setOnClickListener(null);
        tvGetCoinView = null;
    }
}
