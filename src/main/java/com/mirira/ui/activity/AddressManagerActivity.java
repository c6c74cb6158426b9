/*
 * Shows the user's single saved address, or the add button when there is none, and opens the edit
 * screen to add or change it. initData loads the address through the presenter. showAddress picks
 * which of the two views is visible by whether areacode is empty, and deleteAddressSuccess
 * switches back to the add button. A save on the edit screen arrives as an EventBus event, and the
 * address is then fetched again.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirira.R;
import com.mirira.bean.UserAddressBean;
import com.mirira.module.store.StoreContract;
import com.mirira.module.store.StoreModel;
import com.mirira.module.store.StorePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收货地址: the user's one delivery address, with edit and delete, or a button to add one. Opened
 * with isSelect true (from the confirm-order screen), tapping the address posts it back as
 * EVENT_LIVE_COURSE_ORDER_ADDRESS and closes.
 */
public class AddressManagerActivity extends BaseActivity<StorePresenter, StoreModel> implements StoreContract.AddressView {

    private View llAddress;
    private TextView tvName;
    private TextView tvMobile;
    private TextView tvAddress;
    private View tvAdd;

    /**
     * The last address given to showAddress, set to null after a delete. The edit button passes it
     * on, and a null makes the edit screen add a new address.
     */
    private UserAddressBean addressBean;

    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean isSelect) {
        Intent intent = new Intent(context, AddressManagerActivity.class);
        intent.putExtra("isSelect", isSelect);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_address_manager;
    }

    @Override
    protected void initViewAndEvents() {
        llAddress = findViewById(R.id.ll_address);
        tvName = findViewById(R.id.tv_name);
        tvMobile = findViewById(R.id.tv_mobile);
        tvAddress = findViewById(R.id.tv_address);
        tvAdd = findViewById(R.id.tv_add);

        tvAdd.setOnClickListener(v -> AddressEditActivity.start(this, null));
        findViewById(R.id.tv_edit).setOnClickListener(v -> AddressEditActivity.start(this, addressBean));
        findViewById(R.id.tv_delete).setOnClickListener(v -> {
            DialogBean dialogBean = new DialogBean();
            // The delete request is sent only from the confirm callback; the cancel side is given
            // null.
            dialogBean.showCommonDialog(this, 0, "确定删除此地址?", "", "取消", "确定", null, s -> {
                mPresenter.deleteUserAddress();
            });
            new DialogUtils(dialogBean).show();
        });
        // Only in select mode does tapping the address row do anything. It reuses addressBean and
        // sets its msgType so subscribers can recognise it.
        if (getIntent().getBooleanExtra("isSelect", false)) {
            llAddress.setOnClickListener(v -> {
                addressBean.msgType = "EVENT_LIVE_COURSE_ORDER_ADDRESS";
                EventBus.getDefault().post(addressBean);
                finish();
            });
        }
    }

    @Override
    protected void initData() {
        mPresenter.getUserAddress();
    }

    /**
     * An empty areacode means no address is saved, as on the exchange screen.
     */
    @Override
    public void showAddress(UserAddressBean bean) {
        addressBean = bean;
        // TextUtils.isEmpty also treats a null areacode as empty. The bean itself is used without
        // a null check.
        if (TextUtils.isEmpty(bean.areacode)) {
            llAddress.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            llAddress.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
            tvName.setText(bean.name);
            tvMobile.setText(bean.mobile);
            // The four parts are joined with no separator.
            tvAddress.setText(bean.province + bean.city + bean.region + bean.street);
        }
    }

    @Override
    public void deleteAddressSuccess() {
        addressBean = null;
        llAddress.setVisibility(View.GONE);
        tvAdd.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads after the edit screen saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean event) {
        switch (event.msgType) {
            case "event_edit_address_success":
                // The address is fetched again rather than taken from the edit form, so the view
                // shows what the presenter returns. Other msgTypes are ignored.
                mPresenter.getUserAddress();
                break;
        }
    }
}
