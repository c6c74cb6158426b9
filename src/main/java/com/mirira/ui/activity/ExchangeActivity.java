/*
 * Lets the user confirm an exchange of one store item for a delivery address. The item arrives as
 * a serializable intent extra from start. initData asks the presenter for the user's address, and
 * showAddress swaps between an add-address prompt and a filled address card. When an address edit
 * succeeds, an EventBus event makes the activity request the address again. Tapping apply needs a
 * loaded address with an area code. After a confirm dialog it sends a one-item request.
 * applySuccess then moves on to the record detail.
 */
package com.mirira.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_image_loader.app.ImageLoaderManager;
import com.mirira.R;
import com.mirira.bean.ApplyExchangeModel;
import com.mirira.bean.StoreListItemBean;
import com.mirira.bean.UserAddressBean;
import com.mirira.module.store.StoreContract;
import com.mirira.module.store.StoreModel;
import com.mirira.module.store.StorePresenter;
import com.mirira.view.ScaleTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeActivity extends BaseActivity<StorePresenter, StoreModel> implements StoreContract.ApplyExchangeView {

    @BindView(R.id.constraintLayout_add_address)
    ConstraintLayout constraintLayoutAddAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.constraintLayout_address)
    ConstraintLayout constraintLayoutAddress;
    @BindView(R.id.iv_pic)
    SimpleDraweeView ivPic;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_apply)
    ScaleTextView tvApply;
    /**
     * Null until showAddress first runs; the apply handler checks for null so that an early tap
     * shows the toast instead of submitting.
     */
    private UserAddressBean addressBean;

    private StoreListItemBean goodModel;


    public static void start(Context context, StoreListItemBean goodModel) {
        Intent intent = new Intent(context, ExchangeActivity.class);
        intent.putExtra("goodModel", goodModel);
        context.startActivity(intent);
    }

    @Override
    protected void initViewAndEvents() {

    }

    @Override
    protected void initData() {
        mPresenter.getUserAddress();

        // Read after the address request has been sent. The "goodModel" extra must be present,
        // because the next two lines read its fields.
        goodModel = (StoreListItemBean) getIntent().getSerializableExtra("goodModel");
        tvGoodName.setText(goodModel.title);
        ImageLoaderManager.display(ivPic, goodModel.image_small_url);
    }


    @Override
    public void showAddress(UserAddressBean bean) {
        addressBean = bean;
        // An empty or null areacode is treated as "no address yet". Only one of the two address
        // layouts is visible at a time.
        if (TextUtils.isEmpty(bean.areacode)) {
            constraintLayoutAddAddress.setVisibility(View.VISIBLE);
            constraintLayoutAddress.setVisibility(View.GONE);
        } else {
            constraintLayoutAddAddress.setVisibility(View.GONE);
            constraintLayoutAddress.setVisibility(View.VISIBLE);
            tvName.setText(bean.name);
            tvMobile.setText(bean.mobile);
            // The parts are joined with no separator, so province "A", city "B", region "C" and
            // street "D" display as "ABCD".
            tvAddress.setText(bean.province + bean.city + bean.region + bean.street);

        }
    }

    @OnClick({R.id.constraintLayout_add_address, R.id.tv_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.constraintLayout_add_address:
                AddressEditActivity.start(this, null);
                break;
            case R.id.tv_apply:
                // This check matches the one in showAddress, so a bean without an area code counts
                // as no address even if it is not null.
                if (addressBean == null || TextUtils.isEmpty(addressBean.areacode)) {
                    ToastUtils.showCenterToast("请添加地址后提交~");
                } else {
                    DialogBean dialogModel = new DialogBean();
                    // The callback builds the request only from goodModel; the address itself is
                    // not put into the request.
                    dialogModel.showCommonDialog(this, 0, "确定兑换此商品?", "", "取消", "确定", null, btnType -> {
                        ApplyExchangeModel applyExchangeModel = new ApplyExchangeModel();
                        // The gift list always holds exactly one entry: the item this screen was
                        // started with.
                        applyExchangeModel.gift_list = new ArrayList<>();
                        ApplyExchangeModel.ApplyExchangeItem applyExchangeItem = new ApplyExchangeModel.ApplyExchangeItem();
                        // Concatenating with "" turns gift_id into the string form that the
                        // request item stores.
                        applyExchangeItem.gift_id = goodModel.gift_id + "";
                        applyExchangeModel.gift_list.add(applyExchangeItem);
                        mPresenter.applyExchange(applyExchangeModel);
                    });
                    new DialogUtils(dialogModel).show();
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseBean event) {
        // The switch matches on the event's string type; other event types fall through and are
        // ignored.
        switch (event.msgType) {
            case "event_edit_address_success":
                // Reloads the address after AddressEditActivity reports a save, so the card
                // reflects the new address when the user returns.
                mPresenter.getUserAddress();
                break;
        }
    }

    @Override
    public void applySuccess(String requestToke) {
        // Passing true makes the detail screen open the exchange record list when the user leaves
        // it. The request token identifies the record to load.
        ExchangeRecordDetailActivity.start(this, requestToke, goodModel.gift_type, true);
        finish();
        // Also closes any open StoreDetailActivity, so the back stack does not lead back to the
        // item that was just exchanged.
        ActivityUtils.get().finish(StoreDetailActivity.class);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_store_exchange;
    }
}
