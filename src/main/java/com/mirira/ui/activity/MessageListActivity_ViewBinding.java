/*
 * Butter Knife binding that finds the message list and its refresh layout by id and assigns them
 * to the activity. A missing or mistyped view fails fast with the field description, and unbind
 * clears both fields and throws if the binding was already cleared.
 */
package com.mirira.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirira.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageListActivity_ViewBinding implements Unbinder {
	private MessageListActivity target;

	@UiThread
	public MessageListActivity_ViewBinding(MessageListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		MessageListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.refreshLayout = null;
	}
}
