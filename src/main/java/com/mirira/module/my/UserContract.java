/*
 * Declares the contracts for the user account screens: view interfaces for the different screen
 * kinds, one presenter that serves all of them, and a model of server calls. Every view extends
 * the empty View, which is also the presenter's view type, so the presenter finds the right
 * callback at runtime by testing the view against these interfaces. Presenter methods take
 * String-valued maps, while several model methods take Object-valued maps.
 */
package com.mirira.module.my;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.aliyun_oss.OssStsBean;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.UserNoteBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.SettingDTO;
import com.mirira.bean.dto.UpdateProfileDTO;
import com.mirira.bean.dto.UserInfoDTO;
import com.mirira.bean.dto.UserProfileDTO;

import io.reactivex.Observable;

import java.util.Map;

public interface UserContract {

    /**
     * Has no methods; it is the common type the presenter holds, and the sub-interfaces below
     * carry the callbacks.
     */
    interface View extends IBaseView{
    }

    interface MyView extends View{
        void showContent(UserProfileDTO userInfo);
    }

    interface ProfileView extends View{
        void getUserProfile(UserProfileDTO profileDTO);

        void getUploadOssView(OssStsBean stsBean);

        void refreshProfileView(UpdateProfileDTO bean);

        /**
         * psw is the value the request sent under the pwd key, passed back so the view has the
         * password it just checked.
         */
        void validOriginalPswView(Object data,String psw);

        /**
         * Receives true after a successful bind and false after a successful unbind.
         */
        void handleWechatBindAndUnBindResult(boolean bind);
    }

    interface ChangePasswordView extends View{
        void updatePswView(Object data);
    }

    interface SettingView extends View{
        void updateMySettingView(Object data);
    }

    interface DefinitionManagerView extends View{
        /**
         * Receives the default_pron_voice value taken from the update request, not anything from
         * the server response.
         */
        void updateMySettingView(String defaultPronVoice);

        void getMySettingsView(SettingDTO userSettingsBean);
    }

    interface MyNoteView extends View{
        void getMyNoteView(ListDTO<UserNoteBean> data);
    }

    interface PhoneManagerView extends View{
        /**
         * state is the int given to sendCode, returned unchanged so the view can tell which send
         * it started.
         */
        void sendCodeView(Object data,int state);
        void validCodeView(Object data);
        void bindPhoneView(Object data);
    }

    interface FeedBackView extends View{
        void getUploadOssView(OssStsBean stsBean);

        void postFeedBackView(Object data);
    }

    /**
     * Methods not marked public are package-private, so only code in this package can call them.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getUserProfile();

        abstract void updateMySetting(Map<String, String> requestMap);

        abstract void getMyNote();

        abstract void sendCode(Map<String, String> requestMap,int state);

        abstract void validCode(Map<String, String> requestMap);

        abstract void bindPhone(Map<String, String> requestMap);

        abstract void getUploadOss(Map<String, String> requestMap);

        abstract void postFeedBack(Map<String, String> requestMap,String content);

        public abstract void getMyProfileAndSetting();

        public abstract void removeSocialite(String type);

        public abstract void bindSocialite(String code, String type);

        abstract void updateProfile(Map<String, String> requestMap);

        abstract void validOriginalPsw(Map<String,String> map);
        abstract void updatePsw(Map<String,String> map);
    }

    /**
     * Each method returns the observable for one server call; the presenter runs it through
     * RetrofitManager.doRequest.
     */
    abstract class Model<API> extends BaseModel<API>{

        abstract Observable<BaseHttpResponse<UserProfileDTO>> getUserProfile();

        abstract Observable<BaseHttpResponse<Object>> updateMySetting(Map<String, String> requestMap);

        abstract Observable<BaseHttpResponse<ListDTO<UserNoteBean>>> getMyNote();

        /**
         * Takes an Object-valued map, so the presenter passes its String map through a raw Map
         * cast.
         */
        abstract Observable<BaseHttpResponse<Object>> sendCode(Map<String, Object> requestMap);

        abstract Observable<BaseHttpResponse<Object>> validCode(Map<String, Object> requestMap);

        abstract Observable<BaseHttpResponse<Object>> bindPhoneView(Map<String, Object> requestMap);

        abstract Observable<BaseHttpResponse<OssStsBean>> getUploadOss(Map<String, Object> requestMap);

        abstract Observable<BaseHttpResponse<Object>> postFeedBack(Map<String, Object> requestMap);

        abstract Observable<BaseHttpResponse<UserInfoDTO>> getMyProfileAndSetting();

        abstract Observable<BaseHttpResponse<Object>> removeSocialite(Map<String, Object> map);

        abstract Observable<BaseHttpResponse<Object>> bindSocialite(Map<String, String> requestMap);

        abstract Observable<BaseHttpResponse<UpdateProfileDTO>> updateMyProfile(Map<String, String> requestMap);

        abstract Observable<BaseHttpResponse<Object>> validOriginalPsw(Map<String,String> map);

        abstract Observable<BaseHttpResponse<Object>> updatePsw(Map<String,String> map);
    }
}
