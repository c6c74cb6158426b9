/*
 * Connects MakeLevelActivity's list, refresh layout and title bar fields to the views with their
 * ids, and sets all three back to null on unbind.
 */
package com.mirira.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MakeLevelActivity_ViewBinding implements Unbinder {
	private MakeLevelActivity target;

	public MakeLevelActivity_ViewBinding(MakeLevelActivity target) {
		// The activity window's decor view is the root searched for the three ids.
		this(target, target.getWindow().getDecorView());
	}

	public MakeLevelActivity_ViewBinding(MakeLevelActivity target, View source) {
		this.target = target;

		// Each lookup finds the view by id and casts it to the field's type, so a missing or
		// mistyped view fails here at bind time instead of later.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
	}

	@Override
	public void unbind() {
		MakeLevelActivity target = this.target;
		// After the first unbind target is null, so a second call throws instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.refreshLayout = null;
		target.titleBar = null;
	}
}
