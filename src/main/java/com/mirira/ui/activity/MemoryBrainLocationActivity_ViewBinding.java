/*
 * Butter Knife binding that finds the title bar, the grid and the edit hint by id in the
 * activity's view tree and stores them in its fields. findRequiredViewAsType fails with its field
 * description when a view is missing or of the wrong type, and unbind nulls all three fields.
 */
package com.mirira.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirafen.lib_common_ui.view.CommonTitleBar;
import com.mirira.R;

public class MemoryBrainLocationActivity_ViewBinding implements Unbinder {
	private MemoryBrainLocationActivity target;

	@UiThread
	public MemoryBrainLocationActivity_ViewBinding(MemoryBrainLocationActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MemoryBrainLocationActivity_ViewBinding(MemoryBrainLocationActivity target, View source) {
		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
	}

	@Override
	public void unbind() {
		MemoryBrainLocationActivity target = this.target;
		// A second unbind throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.recyclerView = null;
		target.tv_1 = null;
	}
}
