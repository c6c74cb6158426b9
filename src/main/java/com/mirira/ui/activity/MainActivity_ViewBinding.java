/*
 * Connects MainActivity's navigation bar and pager fields to the views with the ids
 * R.id.navigation and R.id.viewpager, and clears those fields again on unbind.
 */
package com.mirira.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirafen.lib_common_ui.view.NoSlidingViewPager;
import com.mirira.R;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	public MainActivity_ViewBinding(MainActivity target) {
		// Without a separate root view, the views are looked up under the activity window's decor
		// view.
		this(target, target.getWindow().getDecorView());
	}

	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigationView'", BottomNavigationView.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoSlidingViewPager.class);
	}

	@Override
	public void unbind() {
		MainActivity target = this.target;
		// unbind may run only once; a second call throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.navigationView = null;
		target.viewPager = null;
	}
}
