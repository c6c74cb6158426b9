/*
 * Drives the user account screens. Each method starts one server request through the model, wraps
 * it with RetrofitManager.doRequest and an RxObserverListener, and registers the result with
 * rxManager. Most methods show a loading dialog first and call dismissDialog in onComplete.
 * Callbacks test mView against the UserContract view interfaces, so one presenter serves several
 * screens and only calls the callback the current view implements. The profile and startup calls
 * also write user data into QjyApp's shared user info.
 */
package com.mirira.module.my;

import com.mirafen.lib_base.bean.ErrorBean;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.aliyun_oss.OssStsBean;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.application.QjyApp;
import com.mirira.bean.UserNoteBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.UpdateProfileDTO;
import com.mirira.bean.dto.UserInfoDTO;
import com.mirira.bean.dto.UserProfileDTO;
import com.mirira.module.login.LoginContract;

import java.util.HashMap;
import java.util.Map;

public class UserPresenter extends UserContract.Presenter {
    @Override
    public void getUserProfile() {
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.getUserProfile(),
                        new RxObserverListener<UserProfileDTO>() {
                            @Override
                            public void onSuccess(UserProfileDTO data) {
                                // instanceof also returns false when mView is null, so this and
                                // the later type checks need no separate null check.
                                if (mView instanceof UserContract.ProfileView) {
                                    // Requires QjyApp.getUserInfo() to be non-null here; it
                                    // replaces the shared user with the fetched profile before the
                                    // view sees it, and only when the view is a ProfileView.
                                    UserInfoDTO userInfoDTO = QjyApp.getUserInfo();
                                    userInfoDTO.user = data.profile;
                                    ((UserContract.ProfileView) mView).getUserProfile(data);
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // Unlike the instanceof checks, this direct call needs an explicit
                                // null guard.
                                if (mView != null) {
                                    mView.dismissDialog();
                                }
                            }
                        }));
    }

    @Override
    public void updateMySetting(Map<String, String> requestMap) {
        // The dialog opened here is closed in onComplete; the same pairing is repeated in most
        // methods below.
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.updateMySetting(requestMap),
                        new RxObserverListener<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                // The view receives the raw server data as an Object, with no
                                // typed payload.
                                if(mView instanceof UserContract.SettingView){
                                    ((UserContract.SettingView)mView).updateMySettingView(data);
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
    public void getMyNote() {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.getMyNote(),
                        new RxObserverListener<ListDTO<UserNoteBean>>() {
                            @Override
                            public void onSuccess(ListDTO<UserNoteBean> data) {
                                if (mView instanceof UserContract.MyNoteView) {
                                    ((UserContract.MyNoteView) mView).getMyNoteView(data);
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
    public void sendCode(Map<String, String> requestMap,int state) {
        mView.showLoadingDialog();
        // The raw (Map) cast lets the String-valued map satisfy the model's Map<String, Object>
        // parameter; validCode, bindPhone, getUploadOss and postFeedBack use the same cast.
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.sendCode((Map) requestMap),
                        new RxObserverListener<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                // state is captured by the anonymous listener and passed back
                                // unchanged, so sendCode(map, 1) ends with sendCodeView(data, 1).
                                if(mView instanceof UserContract.PhoneManagerView){
                                    ((UserContract.PhoneManagerView) mView).sendCodeView(data,state);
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
    public void validCode(Map<String, String> requestMap) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.validCode((Map) requestMap),
                        new RxObserverListener<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                if(mView instanceof UserContract.PhoneManagerView){
                                    ((UserContract.PhoneManagerView) mView).validCodeView(data);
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
    public void bindPhone(Map<String, String> requestMap) {
        mView.showLoadingDialog();
        // The model method named bindPhoneView is the one that sends the phone update request.
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.bindPhoneView((Map) requestMap),
                        new RxObserverListener<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                if(mView instanceof UserContract.PhoneManagerView){
                                    ((UserContract.PhoneManagerView) mView).bindPhoneView(data);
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
    public void getUploadOss(Map<String, String> requestMap) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.getUploadOss((Map) requestMap),
                        new RxObserverListener<OssStsBean>() {
                            @Override
                            public void onSuccess(OssStsBean data) {
                                // Both ProfileView and FeedBackView take upload credentials.
                                // ProfileView is tested first, so a view implementing both gets
                                // only that callback.
                                if(mView instanceof UserContract.ProfileView){
                                    ((UserContract.ProfileView) mView).getUploadOssView(data);
                                }else if(mView instanceof UserContract.FeedBackView){
                                    ((UserContract.FeedBackView) mView).getUploadOssView(data);
                                }
                            }
                            // Only the base onComplete runs here; dismissDialog is not called.
                            @Override
                            public void onComplete() {
                                super.onComplete();

                            }
                        }));
    }

    @Override
    public void postFeedBack(Map<String, String> requestMap,String content) {
        // No loading dialog is opened before this request.
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.postFeedBack((Map) requestMap),
                        new RxObserverListener<Object>() {
                            // Overrides the response-level onSuccess to reach the server's message
                            // field. It shows that message as a centred toast, then passes only
                            // the data part to a FeedBackView.
                            @Override
                            public void onSuccess(BaseHttpResponse<Object> data) {
                                super.onSuccess(data);
                                ToastUtils.showCenterToast(data.message);
                                if(mView instanceof UserContract.FeedBackView){
                                    ((UserContract.FeedBackView) mView).postFeedBackView(data.data);
                                }
                            }

                            // The typed onSuccess is left empty, so all feedback handling happens
                            // in the response-level overload above.
                            @Override
                            public void onSuccess(Object data) {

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
    public void getMyProfileAndSetting() {
        // Runs with no loading dialog and no onComplete override; its results go only to a splash
        // view and to QjyApp.
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.getMyProfileAndSetting(),
                        new RxObserverListener<UserInfoDTO>() {
                            @Override
                            public void onSuccess(UserInfoDTO data) {
                                // The splash view is called before QjyApp.setUserInfo, so its
                                // callback runs before the new data is stored.
                                if (mView instanceof LoginContract.SplashView) {
                                    ((LoginContract.SplashView) mView).getMyProfileAndSettingView(data);
                                }
                                // Stored for every view type, not only the splash view.
                                QjyApp.setUserInfo(data);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Failures that reach onError are passed to errorToken with their
                                // Throwable. Business errors below pass null instead, so the view
                                // can tell the two apart with a null check.
                                if (mView instanceof LoginContract.SplashView) {
                                    ((LoginContract.SplashView) mView).errorToken(e);
                                }
                            }

                            @Override
                            public void onBusinessError(ErrorBean bean) {
                                super.onBusinessError(bean);
                                // The ErrorBean is not forwarded; errorToken receives null.
                                if (mView instanceof LoginContract.SplashView) {
                                    ((LoginContract.SplashView) mView).errorToken(null);
                                }
                            }
                        }));
    }

    @Override
    public void removeSocialite(String type) {
        // The request body holds only the type key; for type "x" it is {type=x}.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.removeSocialite(map),
                        new RxObserverListener<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                // Passes false to mark an unbind; bindSocialite passes true for a
                                // bind.
                                if (mView instanceof UserContract.ProfileView) {
                                    ((UserContract.ProfileView) mView).handleWechatBindAndUnBindResult(false);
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
    public void bindSocialite(String code, String type) {
        // code and type go into a String map that matches the model's Map<String, String>
        // parameter, so no cast is needed.
        Map<String,String> map = new HashMap<>();
        map.put("type",type);
        map.put("code",code);
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.bindSocialite(map),
                        new RxObserverListener<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                if (mView instanceof UserContract.ProfileView) {
                                    ((UserContract.ProfileView) mView).handleWechatBindAndUnBindResult(true);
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
    public void updateProfile(Map<String, String> requestMap) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.updateMyProfile(requestMap),
                        new RxObserverListener<UpdateProfileDTO>() {
                            @Override
                            public void onSuccess(UpdateProfileDTO bean) {
                                // Two screens share this call. A ProfileView gets the server's
                                // UpdateProfileDTO, while a DefinitionManagerView gets the
                                // default_pron_voice value read back from the request map, which
                                // is null if the caller did not set that key.
                                if (mView instanceof UserContract.ProfileView) {
                                    ((UserContract.ProfileView) mView).refreshProfileView(bean);
                                }else if (mView instanceof UserContract.DefinitionManagerView) {
                                    ((UserContract.DefinitionManagerView) mView).updateMySettingView(requestMap.get("default_pron_voice"));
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
    public void validOriginalPsw(Map<String, String> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.validOriginalPsw(map),
                        new RxObserverListener<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                // The listener captures map, so the password read from its pwd key
                                // is the one sent, as long as the caller does not change the map
                                // before the response arrives.
                                if(mView instanceof UserContract.ProfileView){
                                    ((UserContract.ProfileView) mView).validOriginalPswView(data,map.get("pwd"));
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
    public void updatePsw(Map<String, String> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.updatePsw(map),
                        new RxObserverListener<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                // Only a ChangePasswordView is notified; any other view just has
                                // its dialog dismissed in onComplete.
                                if(mView instanceof UserContract.ChangePasswordView){
                                    ((UserContract.ChangePasswordView) mView).updatePswView(data);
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
