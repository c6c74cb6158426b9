/*
 * Implements the user model as thin forwarders to ApiService. Methods with a map turn it into a
 * request body with RequestBodyUtil.getRequestBody, and methods without one call the endpoint
 * directly. Each method returns the resulting observable unchanged. Several methods map to
 * endpoints with a different name, so the contract name alone does not show which server call
 * runs.
 */
package com.mirira.module.my;

import com.mirafen.lib_network.aliyun_oss.OssStsBean;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.UserNoteBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.UpdateProfileDTO;
import com.mirira.bean.dto.UserInfoDTO;
import com.mirira.bean.dto.UserProfileDTO;

import io.reactivex.Observable;

import java.util.Map;

public class UserModel extends UserContract.Model<ApiService> {
    @Override
    Observable<BaseHttpResponse<UserProfileDTO>> getUserProfile() {
        return getApiService().getUserProfile();
    }

    @Override
    Observable<BaseHttpResponse<Object>> updateMySetting(Map<String, String> requestMap) {
        // Goes to the updateUserSetting endpoint; the setting fields are whatever the presenter
        // put in the map.
        return getApiService().updateUserSetting(RequestBodyUtil.getRequestBody(requestMap));
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<UserNoteBean>>> getMyNote() {
        return getApiService().getMyNote();
    }

    @Override
    Observable<BaseHttpResponse<Object>> sendCode(Map<String, Object> requestMap) {
        // Uses the sendSmsCodeOther endpoint.
        return getApiService().sendSmsCodeOther(RequestBodyUtil.getRequestBody(requestMap));
    }

    @Override
    Observable<BaseHttpResponse<Object>> validCode(Map<String, Object> requestMap) {
        // Goes to verifySmsCode and emits the server's reply as an untyped Object.
        return getApiService().verifySmsCode(RequestBodyUtil.getRequestBody(requestMap));
    }

    @Override
    Observable<BaseHttpResponse<Object>> bindPhoneView(Map<String, Object> requestMap) {
        // Despite the name, this sends the body to updatePhoneNum and returns the server result,
        // not a view.
        return getApiService().updatePhoneNum(RequestBodyUtil.getRequestBody(requestMap));
    }

    @Override
    Observable<BaseHttpResponse<OssStsBean>> getUploadOss(Map<String, Object> requestMap) {
        return getApiService().getUploadOss(RequestBodyUtil.getRequestBody(requestMap));
    }

    @Override
    Observable<BaseHttpResponse<Object>> postFeedBack(Map<String, Object> requestMap) {
        return getApiService().postFeedBack(RequestBodyUtil.getRequestBody(requestMap));
    }

    @Override
    Observable<BaseHttpResponse<UserInfoDTO>> getMyProfileAndSetting() {
        // Profile and settings both come from the single getUserInfo call, returned as one
        // UserInfoDTO.
        return getApiService().getUserInfo();
    }

    @Override
    Observable<BaseHttpResponse<Object>> removeSocialite(Map<String, Object> map) {
        return getApiService().removeSocialite(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<Object>> bindSocialite(Map<String, String> requestMap) {

        return getApiService().bindSocialite(RequestBodyUtil.getRequestBody(requestMap));
    }

    @Override
    Observable<BaseHttpResponse<UpdateProfileDTO>> updateMyProfile(Map<String, String> requestMap) {
        // Goes to updateUserProfile; both profile edits and the voice setting change use this
        // endpoint.
        return getApiService().updateUserProfile(RequestBodyUtil.getRequestBody(requestMap));
    }

    @Override
    Observable<BaseHttpResponse<Object>> validOriginalPsw(Map<String, String> map) {
        // Goes to verifyOldPwd; the presenter later reads the password back from the same map
        // under pwd.
        return getApiService().verifyOldPwd(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<Object>> updatePsw(Map<String, String> map) {
        // Goes to updatePwd with the map's fields as the body.
        return getApiService().updatePwd(RequestBodyUtil.getRequestBody(map));
    }
}
