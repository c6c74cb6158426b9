/*
 * Defines the store feature's contract. It has view interfaces that each screen implements, an
 * abstract Model whose methods return request Observables wrapped in BaseHttpResponse, and an
 * abstract Presenter that joins the two. The Presenter is typed on plain IBaseView, so an
 * implementation must narrow the attached view to one of the sub-interfaces before delivering a
 * result. Presenter methods take plain arguments such as page and size, while most Model methods
 * take a parameter map, which leaves building that map to the implementation.
 */
package com.mirira.module.store;

import com.google.gson.JsonObject;
import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.ApplyExchangeModel;
import com.mirira.bean.ExchangeRecordIDetailBean;
import com.mirira.bean.ExchangeRecordItemBean;
import com.mirira.bean.StoreBean;
import com.mirira.bean.SysAreaBean;
import com.mirira.bean.UserAddressBean;
import com.mirira.bean.VoucherListItemBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.UserAddressDTO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface StoreContract {
    interface StoreView extends IBaseView {
        void showStoreData(StoreBean result);
    }

    /**
     * Both this view and ApplyExchangeView expose showAddress with a UserAddressBean, so one
     * address request can serve either screen. The Model, however, yields a UserAddressDTO.
     */
    interface AddressView extends IBaseView {
        void showAddress(UserAddressBean result);

        void deleteAddressSuccess();
    }

    interface editAddressView extends IBaseView {
        void getSysArea(List<SysAreaBean> areas);
        void saveAddressSuccess();
    }

    interface ApplyExchangeView extends IBaseView {
        void showAddress(UserAddressBean result);
        /**
         * applySuccess takes an order id string, while Model.applyExchange yields a raw JsonObject
         * instead of a typed bean.
         */
        void applySuccess(String orderId);
    }

    interface ExchangeDetailView extends IBaseView {
        void showExchangeDetail(ExchangeRecordIDetailBean result);
    }

    interface VoucherView extends IBaseView {
        void showVoucherList(List<VoucherListItemBean> vouchers);
    }

    interface ExchangeRecordView extends IBaseView {
        void showExchangeRecordList(List<ExchangeRecordItemBean> list);
    }

    /**
     * The abstract methods have no access modifier, so they are package-private. A subclass can
     * implement them only from inside com.mirira.module.store.
     */
    abstract class Model<API> extends BaseModel<API> {
        abstract Observable<BaseHttpResponse<UserAddressDTO>> getUserAddress();

        abstract Observable<BaseHttpResponse<Object>> saveUserAddress(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<Object>> deleteUserAddress();

        abstract Observable<BaseHttpResponse<ListDTO<SysAreaBean>>> getSysArea();

        abstract Observable<BaseHttpResponse<StoreBean>> getStoreData(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<JsonObject>> applyExchange(ApplyExchangeModel params);

        abstract Observable<BaseHttpResponse<ListDTO<VoucherListItemBean>>> getVoucherList(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<ListDTO<ExchangeRecordItemBean>>> getExchangeRecordList(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<ExchangeRecordIDetailBean>> getExchangeRecordDetail(Map<String, Object> params);
    }

    /**
     * Uses the raw Model type, so calls made through the model are not checked against its API
     * type parameter.
     */
    abstract class Presenter extends BasePresenter<IBaseView, Model> {
        public abstract void getUserAddress();

        public abstract void saveUserAddress(String user_name, String mobile, String area, String address);

        public abstract void deleteUserAddress();

        public abstract void getSysArea();

        public abstract void getStoreData(int page, int size);

        public abstract void applyExchange(ApplyExchangeModel params);

        public abstract void getVoucherList(int page, int size);

        public abstract void getExchangeRecordList(int page, int size);

        public abstract  void getExchangeRecordDetail(String orderId);
    }
}
