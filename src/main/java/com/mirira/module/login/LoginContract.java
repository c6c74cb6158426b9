/*
 * Declares the login module's contract. An abstract Model returns network Observables wrapped in
 * BaseHttpResponse. Several View interfaces carry callbacks for the splash, login, phone-binding,
 * profile-completion and password-reset screens. An abstract Presenter joins a View and a Model
 * through BasePresenter, and each of its eleven methods has the same name as a Model method.
 */
package com.mirira.module.login;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirafen.lib_common_ui.base.IBaseView;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.bean.MessageListBean;
import com.mirira.bean.SysAreaBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.RefreshTokenDTO;
import com.mirira.bean.dto.UserInfoDTO;
import com.mirira.enumeration.LoginType;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface LoginContract {

    /**
     * The methods are package-private abstract, so only classes in this package, such as
     * LoginModel, can implement them. API is the type argument passed on to BaseModel.
     */
    abstract class Model<API> extends BaseModel<API> {
        abstract Observable<BaseHttpResponse<UserInfoDTO>> login(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<Object>> sendCode(Map<String, Object> params);

        /**
         * Unlike sendCode, this takes a String-to-String map, the same as bindSocialite.
         */
        abstract Observable<BaseHttpResponse<Object>> sendLoginCode(Map<String, String> params);

        abstract Observable<BaseHttpResponse<Object>> validCode(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<Object>> resetPassword(Map<String, Object> params);

        abstract Observable<BaseHttpResponse<UserInfoDTO>> getMyProfileAndSetting();

        abstract Observable<BaseHttpResponse<RefreshTokenDTO>> refreshToken();
        //绑定第三方登录
        abstract Observable<BaseHttpResponse<Object>> bindSocialite(Map<String, String> params);

        //获取用户消息列表
        abstract Observable<BaseHttpResponse<MessageListBean>> getMsgList();

        //获取服务器地区列表
        abstract Observable<BaseHttpResponse<ListDTO<SysAreaBean>>> getSysArea();

        //提交用户完善信息
        abstract Observable<BaseHttpResponse<UserInfoDTO>> postMsgInfo(Map<String, Object> params);

    }


    interface View extends IBaseView {

    }


    /**
     * Gets the profile and token-refresh results, and errorToken gets a Throwable instead of a
     * DTO.
     */
    interface SplashView extends View {
        void getMyProfileAndSettingView(UserInfoDTO userInfo);

        void refreshTokenResult(RefreshTokenDTO tokenInfo);

        void errorToken(Throwable e);
    }

    /**
     * The lower-case name is used as declared. showContent pairs the user info with a LoginType,
     * the same enum that Presenter.login takes.
     */
    interface loginView extends View {
        void showContent(UserInfoDTO userInfo, LoginType loginType);

        void bindSocialiteResult(boolean isSuccess);

        void sendLoginCode();
    }
    /**
     * Repeats the sendLoginCode and bindSocialiteResult signatures of loginView without extending
     * it, so a class implementing both interfaces provides one method for each.
     */
    interface BindPhoneView extends View {
        void sendLoginCode();

        void bindSocialiteResult(boolean isSuccess);
    }
    interface CompleteInfoView extends View {
        void getMessageList(MessageListBean data);

        void getSysArea(List<SysAreaBean> data);

        void postMsgInfoSuccess(UserInfoDTO userInfo);
    }

    interface ForgetPswView extends View {
        void validCodeResult(Object data);

        void sendCodeResult(Object data);

        void finishPswResult(Object data);

    }

    /**
     * BasePresenter gets the raw Model type, so no API type is fixed here. The first seven methods
     * are package-private and the last four public, so only those four can be called from other
     * packages.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void login(Map<String, Object> params, LoginType loginType);

        abstract void sendCode(Map<String, Object> params);

        abstract void sendLoginCode(Map<String, String> params);

        abstract void validCode(Map<String, Object> params);

        abstract void resetPassword(Map<String, Object> params);

        abstract void getMyProfileAndSetting();

        abstract void refreshToken();

        /**
         * Takes the social type and openId as two strings, but Model.bindSocialite takes a String
         * map, so an implementation has to build that map itself.
         */
        public abstract void bindSocialite(String socialType, String openId);

        public abstract void getMsgList();

        public abstract void getSysArea();

        public abstract void postMsgInfo(Map<String, Object> params);
    }
}
