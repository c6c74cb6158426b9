/*
 * Drives the login, password-reset, splash and profile-completion screens from a single presenter.
 * Each method gets a request from mModel, passes it with a listener to RetrofitManager.doRequest,
 * and registers the result with rxManager. Several view interfaces share the one mView, so every
 * success or error callback first checks which interface the attached view implements and drops
 * the result if it does not match. Methods that open a loading dialog override onComplete to close
 * it with dismissDialog or hideLoading. Those methods call showLoadingDialog on mView without a
 * null check, so a view must be attached when they are invoked.
 */
package com.mirira.module.login;

import com.mirafen.lib_base.bean.ErrorBean;
import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirira.bean.MessageListBean;
import com.mirira.bean.SysAreaBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.RefreshTokenDTO;
import com.mirira.bean.dto.UserInfoDTO;
import com.mirira.enumeration.LoginType;

import java.util.HashMap;
import java.util.Map;

/**
 * mView, mModel and rxManager are inherited from LoginContract.Presenter; this class only wires
 * requests to listeners and routes results to the right view interface.
 */
public class LoginPresenter extends LoginContract.Presenter {
    /**
     * The map is forwarded unchanged to mModel.login. loginType is not sent with the request; it
     * is handed back to showContent alongside the returned user info, so the view can tell which
     * kind of login produced the result.
     */
    @Override
    public void login(final Map<String, Object> map, LoginType loginType) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.login(map), new RxObserverListener<UserInfoDTO>() {
                    @Override
                    public void onSuccess(UserInfoDTO bean) {
                        // instanceof is false for null, so this test also skips delivery when no
                        // view is attached.
                        if (mView instanceof LoginContract.loginView) {
                            ((LoginContract.loginView) mView).showContent(bean ,loginType);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // mView is null-checked here but not in showLoadingDialog above, so login
                        // must be called while the view is attached, and completion tolerates a
                        // cleared view.
                        if (mView != null)
                            mView.dismissDialog();
                    }
                }));
    }

    /**
     * Only a ForgetPswView receives the untyped response through sendCodeResult; any other view
     * gets no result, but its dialog is still dismissed on completion.
     */
    @Override
    public void sendCode(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.sendCode(map), new RxObserverListener<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        if (mView instanceof LoginContract.ForgetPswView) {
                            ((LoginContract.ForgetPswView) mView).sendCodeResult(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null)
                            mView.dismissDialog();
                    }
                }));
    }

    /**
     * Same shape as sendCode, except that the response goes to validCodeResult.
     */
    @Override
    public void validCode(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.validCode(map), new RxObserverListener<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        if (mView instanceof LoginContract.ForgetPswView) {
                            ((LoginContract.ForgetPswView) mView).validCodeResult(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null)
                            mView.dismissDialog();
                    }
                }));
    }

    /**
     * Same shape as sendCode, except that the response goes to finishPswResult.
     */
    @Override
    public void resetPassword(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.resetPassword(map), new RxObserverListener<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        if (mView instanceof LoginContract.ForgetPswView) {
                            ((LoginContract.ForgetPswView) mView).finishPswResult(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null)
                            mView.dismissDialog();
                    }
                }));
    }

    /**
     * Shows no loading dialog, yet still dismisses one on completion. Both failure paths end in
     * errorToken: a transport error passes the Throwable, and a business error passes null. A
     * SplashView can therefore tell the two apart by checking for null.
     */
    @Override
    public void refreshToken() {
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.refreshToken(), new RxObserverListener<RefreshTokenDTO>() {
                    @Override
                    public void onSuccess(RefreshTokenDTO bean) {
                        if (mView instanceof LoginContract.SplashView) {
                            ((LoginContract.SplashView) mView).refreshTokenResult(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // super runs first, so the base listener handles the error before the view
                        // is told.
                        super.onError(throwable);
                        if (mView instanceof LoginContract.SplashView) {
                            ((LoginContract.SplashView) mView).errorToken(throwable);
                        }
                    }

                    @Override
                    public void onBusinessError(ErrorBean error) {
                        super.onBusinessError(error);
                        if (mView instanceof LoginContract.SplashView) {
                            ((LoginContract.SplashView) mView).errorToken(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null)
                            mView.dismissDialog();
                    }
                }));
    }

    /**
     * Uses the same error mapping as refreshToken, but has no onComplete override, so no dialog is
     * dismissed after the profile arrives.
     */
    @Override
    public void getMyProfileAndSetting() {
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.getMyProfileAndSetting(), new RxObserverListener<UserInfoDTO>() {
                    @Override
                    public void onSuccess(UserInfoDTO bean) {
                        if (mView instanceof LoginContract.SplashView) {
                            ((LoginContract.SplashView) mView).getMyProfileAndSettingView(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (mView instanceof LoginContract.SplashView) {
                            ((LoginContract.SplashView) mView).errorToken(throwable);
                        }
                    }

                    @Override
                    public void onBusinessError(ErrorBean error) {
                        super.onBusinessError(error);
                        if (mView instanceof LoginContract.SplashView) {
                            ((LoginContract.SplashView) mView).errorToken(null);
                        }
                    }
                }));
    }

    /**
     * Only onSuccess is overridden, so errors and completion fall to the RxObserverListener
     * defaults, and no dialog is shown or closed.
     */
    @Override
    public void getMsgList() {
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.getMsgList(), new RxObserverListener<MessageListBean>() {
                    @Override
                    public void onSuccess(MessageListBean bean) {
                        if (mView instanceof LoginContract.CompleteInfoView) {
                            ((LoginContract.CompleteInfoView) mView).getMessageList(bean);
                        }
                    }

                }));
    }

    @Override
    public void getSysArea() {
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.getSysArea(), new RxObserverListener<ListDTO<SysAreaBean>>() {
                    @Override
                    public void onSuccess(ListDTO<SysAreaBean> bean) {
                        // Only the list field of the ListDTO reaches the view, so bean must be
                        // non-null here.
                        if (mView instanceof LoginContract.CompleteInfoView) {
                            ((LoginContract.CompleteInfoView) mView).getSysArea(bean.list);
                        }
                    }

                }));
    }

    /**
     * The returned UserInfoDTO goes only to a CompleteInfoView through postMsgInfoSuccess; the
     * dialog is closed on completion if a view is still attached.
     */
    @Override
    public void postMsgInfo(Map<String, Object> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.postMsgInfo(map), new RxObserverListener<UserInfoDTO>() {
                    @Override
                    public void onSuccess(UserInfoDTO bean) {
                        if (mView instanceof LoginContract.CompleteInfoView) {
                            ((LoginContract.CompleteInfoView) mView).postMsgInfoSuccess(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null)
                            mView.dismissDialog();
                    }
                }));
    }

    /**
     * Takes a String-valued map, unlike the Object-valued maps elsewhere. On success the view gets
     * a no-argument callback. Completion calls hideLoading rather than dismissDialog and has no
     * null check, so mView must still be attached when the request finishes.
     */
    @Override
    public void sendLoginCode(Map<String, String> map) {
        mView.showLoadingDialog();
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.sendLoginCode(map), new RxObserverListener<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                        if (mView instanceof LoginContract.loginView) {
                            ((LoginContract.loginView) mView).sendLoginCode();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void bindSocialite(String code, String type) {
        mView.showLoadingDialog();
        // The request map is built here from exactly two keys, code and type, rather than taken
        // from the caller.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("type", type);
        rxManager.addObserver(RetrofitManager.getInstance()
                .doRequest(mModel.bindSocialite(map), new RxObserverListener<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                        if (mView instanceof LoginContract.loginView) {
                            ((LoginContract.loginView) mView).bindSocialiteResult(true);
                        }
                    }

                    @Override
                    public void onBusinessError(ErrorBean error) {
                        // A false result reaches the view only through a business error; a
                        // transport error goes to the default onError and produces no
                        // bindSocialiteResult call. The view is notified before super runs.
                        if (mView instanceof LoginContract.loginView) {
                            ((LoginContract.loginView) mView).bindSocialiteResult(false);
                        }
                        super.onBusinessError(error);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.hideLoading();
                    }
                }));
    }
}
