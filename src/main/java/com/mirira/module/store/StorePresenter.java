/*
 * Presenter for the store screens: it loads, saves and deletes the user's delivery address, loads
 * the area list, the store item page, vouchers and exchange records, and submits exchange
 * requests. Each method sends a call built by mModel through RetrofitManager.doRequest and hands
 * the result to rxManager.addObserver. Because one presenter serves several screens, every success
 * callback checks which StoreContract view interface mView implements and delivers data only to a
 * matching one. Most calls show a loading dialog first and close it in onComplete.
 */
package com.mirira.module.store;

import com.google.gson.JsonObject;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.bean.ApplyExchangeModel;
import com.mirira.bean.ExchangeRecordIDetailBean;
import com.mirira.bean.ExchangeRecordItemBean;
import com.mirira.bean.StoreBean;
import com.mirira.bean.SysAreaBean;
import com.mirira.bean.VoucherListItemBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.UserAddressDTO;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * All methods read the inherited mView, mModel and rxManager, so the base class must attach the
 * view and model before any request method is called.
 */
public class StorePresenter extends StoreContract.Presenter {

    @Override
    public void getUserAddress() {
        // The dialog opened here is closed in onComplete, which checks mView for null because the
        // view may be detached before the response arrives; this opening call has no such check.
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getUserAddress(), new RxObserverListener<UserAddressDTO>() {
            @Override
            public void onSuccess(UserAddressDTO userAddressDTO) {
                // The two checks are independent, so a view implementing both AddressView and
                // ApplyExchangeView gets showAddress twice, once through each interface.
                if (mView instanceof StoreContract.AddressView) {
                    ((StoreContract.AddressView) mView).showAddress(userAddressDTO.user_address_info);
                }
                if (mView instanceof StoreContract.ApplyExchangeView) {
                    ((StoreContract.ApplyExchangeView) mView).showAddress(userAddressDTO.user_address_info);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        }));
    }

    @Override
    public void saveUserAddress(String name, String mobile, String areaCode, String street) {
        mView.showLoadingDialog();
        // The key names here ("name", "mobile", "areacode", "street") form the request body, so
        // renaming one changes what the server receives.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("areacode", areaCode);
        map.put("street", street);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.saveUserAddress(map), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showCenterToast("保存成功");
                if (mView instanceof StoreContract.editAddressView) {
                    ((StoreContract.editAddressView) mView).saveAddressSuccess();
                }
                // The event is posted only after a successful save, so any EventBus subscriber
                // matching the "event_edit_address_success" tag can refresh its address display
                // even when the current view is not an editAddressView.
                EventBus.getDefault().post(new BaseBean("event_edit_address_success"));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        }));
    }

    @Override
    public void deleteUserAddress() {
        mView.showLoadingDialog();
        // The request carries no parameters, so whatever address the server holds for the current
        // user is the one removed.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.deleteUserAddress(), new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (mView instanceof StoreContract.AddressView) {
                    ((StoreContract.AddressView) mView).deleteAddressSuccess();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        }));
    }

    @Override
    public void getSysArea() {
        // Unlike the other requests, this one shows no loading dialog and does not override
        // onComplete, so it runs without any visible progress indicator.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getSysArea(), new RxObserverListener<ListDTO<SysAreaBean>>() {
            @Override
            public void onSuccess(ListDTO<SysAreaBean> sysAreaBeanDTO) {
                if (mView instanceof StoreContract.editAddressView) {
                    ((StoreContract.editAddressView) mView).getSysArea(sysAreaBeanDTO.list);
                }
            }

        }));
    }

    @Override
    public void getStoreData(int page, int pageSize) {
        mView.showLoadingDialog();
        // Paging is passed straight through, for example page 2 with pageSize 20 sends
        // {"page":2,"page_size":20}; no range check is made on either value.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", pageSize);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getStoreData(map), new RxObserverListener<StoreBean>() {
            @Override
            public void onSuccess(StoreBean storeBean) {
                if (mView instanceof StoreContract.StoreView) {
                    ((StoreContract.StoreView) mView).showStoreData(storeBean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        }));
    }

    @Override
    public void applyExchange(ApplyExchangeModel model) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.applyExchange(model), new RxObserverListener<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // The server response must contain a "request_token" field; the string it holds is
                // what getExchangeRecordDetail later sends back under the same key.
                if (mView instanceof StoreContract.ApplyExchangeView) {
                    ((StoreContract.ApplyExchangeView) mView).applySuccess(jsonObject.get("request_token").getAsString());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        }));
    }

    @Override
    public void getVoucherList(int page, int pageSize) {
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", pageSize);
        // The "order" value is fixed to "useful" on every call, so callers can change only the
        // paging.
        map.put("order", "useful");
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getVoucherList(map), new RxObserverListener<ListDTO<VoucherListItemBean>>() {
            @Override
            public void onSuccess(ListDTO<VoucherListItemBean> listDTO) {
                if (mView instanceof StoreContract.VoucherView) {
                    ((StoreContract.VoucherView) mView).showVoucherList(listDTO.list);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        }));
    }

    @Override
    public void getExchangeRecordList(int page, int pageSize) {
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", pageSize);
        // Only the list field of the ListDTO reaches the view, so any other paging data in the
        // response is not passed on.
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getExchangeRecordList(map), new RxObserverListener<ListDTO<ExchangeRecordItemBean>>() {
            @Override
            public void onSuccess(ListDTO<ExchangeRecordItemBean> exchangeRecordItemBeanListDTO) {
                if (mView instanceof StoreContract.ExchangeRecordView) {
                    ((StoreContract.ExchangeRecordView) mView).showExchangeRecordList(exchangeRecordItemBeanListDTO.list);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        }));
    }

    @Override
    public void getExchangeRecordDetail(String requestToken) {
        mView.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // The token sent here is the same kind of value that applyExchange hands to applySuccess.
        map.put("request_token", requestToken);
        rxManager.addObserver(RetrofitManager.getInstance().doRequest(mModel.getExchangeRecordDetail(map), new RxObserverListener<ExchangeRecordIDetailBean>() {
            @Override
            public void onSuccess(ExchangeRecordIDetailBean exchangeRecordIDetailBean) {
                if (mView instanceof StoreContract.ExchangeDetailView) {
                    ((StoreContract.ExchangeDetailView) mView).showExchangeDetail(exchangeRecordIDetailBean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mView != null) {
                    mView.dismissDialog();
                }
            }
        }));
    }

}
