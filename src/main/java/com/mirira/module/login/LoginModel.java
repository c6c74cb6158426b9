/*
 * Implements the login contract's Model against ApiService. Each override either turns its
 * parameter map into a request body with RequestBodyUtil.getRequestBody or calls ApiService with
 * no arguments, then returns ApiService's Observable unchanged. Nothing is cached or subscribed
 * here, and calls have no required order.
 */
package com.mirira.module.login;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.MessageListBean;
import com.mirira.bean.SysAreaBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.RefreshTokenDTO;
import com.mirira.bean.dto.UserInfoDTO;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel extends LoginContract.Model<ApiService> {


    /**
     * 用户登录接口
     *
     * @param params
     * @return
     */
    @Override
    Observable<BaseHttpResponse<UserInfoDTO>> login(Map<String, Object> params) {
        return getApiService().login(RequestBodyUtil.getRequestBody(params));
    }

    /**
     * 获取refreshToken
     *
     * @return
     */
    @Override
    Observable<BaseHttpResponse<RefreshTokenDTO>> refreshToken() {
        // Takes no parameters, so no request body is built.
        return getApiService().refreshToken();
    }

    /**
     * 发送校验码 忘记密码
     *
     * @param params
     * @return
     */
    @Override
    Observable<BaseHttpResponse<Object>> sendCode(Map<String, Object> params) {
        // The forgot-password code goes through sendSmsCodeForget, while LiveModel.sendCode uses
        // sendSmsCodeOther.
        return getApiService().sendSmsCodeForget(RequestBodyUtil.getRequestBody(params));
    }

    /**
     * 效验校验码 忘记密码
     *
     * @param params
     * @return
     */
    @Override
    Observable<BaseHttpResponse<Object>> validCode(Map<String, Object> params) {
        return getApiService().verifySmsCode(RequestBodyUtil.getRequestBody(params));
    }

    /**
     * 重置密码
     *
     * @param params
     * @return
     */
    @Override
    Observable<BaseHttpResponse<Object>> resetPassword(Map<String, Object> params) {
        // The contract's resetPassword forwards to ApiService.resetPsw.
        return getApiService().resetPsw(RequestBodyUtil.getRequestBody(params));
    }

    /**
     * 获取用户相关信息
     *
     * @return
     */
    @Override
    Observable<BaseHttpResponse<UserInfoDTO>> getMyProfileAndSetting() {
        // The contract's getMyProfileAndSetting forwards to ApiService.getUserInfo and returns the
        // same UserInfoDTO type as login.
        return getApiService().getUserInfo();
    }

    /**
     * 发送登录校验码
     *
     * @param params
     * @return
     */
    @Override
    Observable<BaseHttpResponse<Object>> sendLoginCode(Map<String, String> params) {
        // The map holds String values only, as the contract requires, before the same body
        // conversion as the other calls.
        return getApiService().sendLoginCode(RequestBodyUtil.getRequestBody(params));
    }

    /**
     * 绑定第三方登录
     *
     * @param params
     * @return
     */
    @Override
    Observable<BaseHttpResponse<Object>> bindSocialite(Map<String, String> params) {
        return getApiService().bindSocialite(RequestBodyUtil.getRequestBody(params));
    }

    /**
     * 获取用户消息列表
     *
     * @return
     */
    @Override
    Observable<BaseHttpResponse<MessageListBean>> getMsgList() {
        return getApiService().getMsgList();
    }

    /**
     * 获取服务器地区列表
     *
     * @return
     */
    @Override
    Observable<BaseHttpResponse<ListDTO<SysAreaBean>>> getSysArea() {
        return getApiService().getSysArea();
    }

    /**
     * 提交用户完善信息
     *
     * @param params
     * @return
     */
    @Override
    Observable<BaseHttpResponse<UserInfoDTO>> postMsgInfo(Map<String, Object> params) {
        // Returns a UserInfoDTO, the same type that login and getMyProfileAndSetting return.
        return getApiService().postMsgInfo(RequestBodyUtil.getRequestBody(params));
    }

}
