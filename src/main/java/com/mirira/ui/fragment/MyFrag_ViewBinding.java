package com.mirira.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirira.R;

/**
 * Binds MyFrag's view fields and click targets to the layout. An instance is valid from
 * construction until unbind, which may run only once.
 */
public class MyFrag_ViewBinding implements Unbinder {
	private MyFrag target;

	/**
	 * Each clickable view is kept so unbind can detach its listener.
	 */
	private View headPicView;
	private View headViewView;
	private View aboutUsConView;
	private View feedBackConView;
	private View iconNoteView;
	private View tvNoteView;
	private View ivSettingView;
	private View iconClassView;
	private View tvClassView;
	private View myStoreConView;
	private View myCardConView;
	private View voucherConView;
	private View ivMessageView;
	private View orderConView;
	private View iconCardView;
	private View tvCardView;
	private View updateConView;

	public MyFrag_ViewBinding(final MyFrag target, View source) {
		this.target = target;

		View view;
		// A required lookup: a missing id fails here, with the string naming the field and method,
		// rather than later as a null.
		view = Utils.findRequiredView(source, R.id.head_pic, "field 'headPic' and method 'viewClick'");
		target.headPic = Utils.castView(view, R.id.head_pic, "field 'headPic'", SimpleDraweeView.class);
		headPicView = view;
		// The debouncing listener ignores further taps until the current one is handled, so a
		// quick double tap does not start two screens.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
		// Views with no click handler are only assigned to their fields.
		target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
		target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
		target.ivMessageStatus = Utils.findRequiredViewAsType(source, R.id.iv_message_status, "field 'ivMessageStatus'", ImageView.class);
		target.ivUpdateStatus = Utils.findRequiredViewAsType(source, R.id.iv_update_status, "field 'ivUpdateStatus'", ImageView.class);
		target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
		// Every clickable view gets the same handler, and viewClick tells them apart by view id.
		view = Utils.findRequiredView(source, R.id.head_view, "method 'viewClick'");
		headViewView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.about_us_con, "method 'viewClick'");
		aboutUsConView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.feed_back_con, "method 'viewClick'");
		feedBackConView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.icon_note, "method 'viewClick'");
		iconNoteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_note, "method 'viewClick'");
		tvNoteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_setting, "method 'viewClick'");
		ivSettingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.icon_class, "method 'viewClick'");
		iconClassView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_class, "method 'viewClick'");
		tvClassView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.my_store_con, "method 'viewClick'");
		myStoreConView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.my_card_con, "method 'viewClick'");
		myCardConView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.voucher_con, "method 'viewClick'");
		voucherConView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_message, "method 'viewClick'");
		ivMessageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.order_con, "method 'viewClick'");
		orderConView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.icon_card, "method 'viewClick'");
		iconCardView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_card, "method 'viewClick'");
		tvCardView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.update_con, "method 'viewClick'");
		updateConView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		MyFrag target = this.target;
		// A null target marks the bindings as already cleared, so a second unbind throws instead
		// of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The fields are nulled so the fragment keeps no views after its layout is gone.
		target.headPic = null;
		target.name = null;
		target.mobile = null;
		target.ivMessageStatus = null;
		target.ivUpdateStatus = null;
		target.tv_version = null;

		// The listeners capture target, so they are removed before the views are dropped. This
		// keeps the fragment from being reachable through the views.
		headPicView.setOnClickListener(null);
		headPicView = null;
		headViewView.setOnClickListener(null);
		headViewView = null;
		aboutUsConView.setOnClickListener(null);
		aboutUsConView = null;
		feedBackConView.setOnClickListener(null);
		feedBackConView = null;
		iconNoteView.setOnClickListener(null);
		iconNoteView = null;
		tvNoteView.setOnClickListener(null);
		tvNoteView = null;
		ivSettingView.setOnClickListener(null);
		ivSettingView = null;
		iconClassView.setOnClickListener(null);
		iconClassView = null;
		tvClassView.setOnClickListener(null);
		tvClassView = null;
		myStoreConView.setOnClickListener(null);
		myStoreConView = null;
		myCardConView.setOnClickListener(null);
		myCardConView = null;
		voucherConView.setOnClickListener(null);
		voucherConView = null;
		ivMessageView.setOnClickListener(null);
		ivMessageView = null;
		orderConView.setOnClickListener(null);
		orderConView = null;
		iconCardView.setOnClickListener(null);
		iconCardView = null;
		tvCardView.setOnClickListener(null);
		tvCardView = null;
		updateConView.setOnClickListener(null);
		updateConView = null;
	}
}
