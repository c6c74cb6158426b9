/*
 * Groups one-off server calls and live-room logins used across screens. Each network method builds
 * a parameter map and turns it into a request body with RequestBodyUtil. It then creates the
 * ApiService endpoint from the shared RetrofitManager and passes the Observable to doRequest. The
 * RxObserverListener it supplies forwards to a caller's listener, posts an EventBus event, or does
 * nothing. The upload path first fetches an STS bean from the server and then puts the file
 * through OssService. The two login methods show the activity's loading dialog, register a
 * listener with the live or replay SDK singleton and start login; the SDK callbacks dismiss the
 * dialog and open the player screen.
 */
package com.mirira.module.common;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirafen.lib_base.utils.StringUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.base.BaseActivity;
import com.mirafen.lib_common_ui.base.BaseBean;
import com.mirafen.lib_network.RetrofitManager;
import com.mirafen.lib_network.aliyun_oss.OssService;
import com.mirafen.lib_network.aliyun_oss.OssStsBean;
import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.rx.RxObserverListener;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirafen.lib_version_update.update.model.AppVersionInfoDTO;
import com.mirira.api.ApiService;
import com.mirira.application.QjyApp;
import com.mirira.bean.CCRoomInfo;
import com.mirira.bean.LivingLessonInfoBean;
import com.mirira.cc.activity.LivePlayNewActivity;
import com.mirira.cc.activity.LiveReplayActivity;
import com.mirira.enumeration.CourseRecordType;
import com.mirira.ui.activity.MyLiveCourseDetailActivity;

import io.reactivex.Observable;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Apart from centerStr, no state is kept between calls, so one instance can issue many requests.
 */
public class CommonPresenter {

    /**
     * Receives the outcome of upLoadOss: onSuccess gets the uploaded object's path with a leading
     * slash plus the domain from the STS reply, and onFailure gets the HTTP status code of a
     * failed put.
     */
    public interface UploadListener {
        void onSuccess(String objectPath, String domain);

        void onFailure(int statusCode);
    }

    /**
     * Set on every upLoadOss call and copied into a per-call local before the request, so the
     * response callback uses the value from its own call.
     */
    private String centerStr;

    /**
     * Uploads the file at filePath in two steps: it asks the server for STS credentials for the
     * given type, then puts the file with OssService inside that success callback. The object name
     * is prefix + type segment + path suffix; for example, with prefix "u/7" and type
     * "user_avatar" it is "u/7/avatar" followed by the suffix of filePath, and the listener gets
     * "/u/7/avatar" plus that suffix.
     */
    public void upLoadOss(String type, String filePath, UploadListener listener) {
        centerStr = "";
        // A type not matched here leaves the segment empty, so the name is just the prefix plus
        // the file suffix. Feedback uses the current time so each feedback upload gets a distinct
        // name, while avatar and audio use a fixed segment and so repeat the same name for the
        // same prefix and suffix.
        switch (type) {
            case "user_avatar":
                centerStr = "/avatar";
                break;
            case "user_audio":
                centerStr = "/redux";
                break;
            case "user_feedback":
                centerStr = "/" + System.currentTimeMillis();
                break;
        }
        final String center = centerStr;
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        Observable observable = RetrofitManager.getInstance().getRetrofit().create(ApiService.class).getUploadOss(RequestBodyUtil.getRequestBody(params));
        RetrofitManager.getInstance().doRequest(observable, new RxObserverListener<OssStsBean>() {
            @Override
            public void onSuccess(OssStsBean bean) {
                // objectName is filled in before the bean is handed to OssService; the path later
                // given to the listener repeats the same parts with a leading slash.
                bean.objectName = bean.prefix + center + StringUtils.getPathSuffix(filePath);
                final OssService ossService = new OssService(bean, QjyApp.getContext());

                final OSSAsyncTask task = ossService.asyncPutImage(filePath);
                // Blocks until the put ends so that getResult below returns the finished result or
                // throws the failure as ClientException or ServiceException.
                task.waitUntilFinished();
                try {
                    OSSResult result = task.getResult();
                    // Only HTTP 200 counts as success. Any other code, or an upload that throws, goes
                    // to onFailure and shows a toast.
                    if (result.getStatusCode() == 200) {
                        listener.onSuccess("/" + bean.prefix + center + StringUtils.getPathSuffix(filePath), bean.domain);
                    } else {
                        listener.onFailure(result.getStatusCode());
                        ToastUtils.showCenterToast("上传失败");
                    }
                } catch (ClientException e) {
                    // A failure before any reply (no network) has no HTTP status: it reports 0.
                    e.printStackTrace();
                    listener.onFailure(0);
                    ToastUtils.showCenterToast("上传失败");
                } catch (ServiceException e) {
                    e.printStackTrace();
                    // A ServiceException carries the status the server replied with, and that
                    // status is passed on to the listener.
                    listener.onFailure(e.getStatusCode());
                    ToastUtils.showCenterToast("上传失败");
                }
            }
        });
    }

    /**
     * Sends the live-room viewer id to the server; doLiveLogin calls it after a successful login,
     * and the reply is ignored.
     */
    public void bindCcUser(String viewerId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("viewer_id", viewerId);
        Observable<BaseHttpResponse<Object>> observable = RetrofitManager.getInstance().getRetrofit().create(ApiService.class).bindCcUser(RequestBodyUtil.getRequestBody(params));
        RetrofitManager.getInstance().doRequest(observable, new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    public interface HasNewPushMessageListener {
        void hasNewPushMessage(boolean hasNewMessage);
    }

    /**
     * Asks the server whether unread push messages exist and reports the has_message field as a
     * boolean. A null listener skips the parse, and only onSuccess is overridden, so a failed
     * request never reaches the listener.
     */
    public void hasNewPushMessage(HasNewPushMessageListener listener) {
        Observable<BaseHttpResponse<JsonObject>> observable = RetrofitManager.getInstance().getRetrofit().create(ApiService.class).hasNewPushMessage();
        RetrofitManager.getInstance().doRequest(observable, new RxObserverListener<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (listener != null) {
                    JsonElement jsonElement = jsonObject.get("has_message");
                    listener.hasNewPushMessage(jsonElement.getAsBoolean());
                }
            }
        });
    }

    /**
     * Sends the push id to the readPushMessage endpoint; the reply is ignored.
     */
    public void readPushMessage(String pushId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("push_id", pushId);
        Observable<BaseHttpResponse<Object>> observable = RetrofitManager.getInstance().getRetrofit().create(ApiService.class).readPushMessage(RequestBodyUtil.getRequestBody(params));
        RetrofitManager.getInstance().doRequest(observable, new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    /**
     * Reports a finished guide lesson and, only on success, posts a BaseBean named
     * event_finish_guide_course_success on the default EventBus for its subscribers.
     */
    public void finishGuideCourse(int courseId, int lessonId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("course_id", courseId);
        param.put("lession_id", lessonId);
        Observable<BaseHttpResponse<Object>> observable = RetrofitManager.getInstance().getRetrofit().create(ApiService.class).finishGuideCourse(RequestBodyUtil.getRequestBody(param));
        RetrofitManager.getInstance().doRequest(observable, new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                EventBus.getDefault().post(new BaseBean("event_finish_guide_course_success"));
            }
        });
    }

    public interface OnUpdateResultListener {
        void onResult(AppVersionInfoDTO dto);
    }

    /**
     * Sends the app name and version code and hands the server's AppVersionInfoDTO to the listener
     * unchanged; the listener is called only on success.
     */
    public void checkUpdate(String appName, String appVersionCode, OnUpdateResultListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("app_name", appName);
        params.put("app_version_code", appVersionCode);

        Observable<BaseHttpResponse<AppVersionInfoDTO>> observable = RetrofitManager.getInstance().getRetrofit().create(ApiService.class).checkUpdate(RequestBodyUtil.getRequestBody(params));
        RetrofitManager.getInstance().doRequest(observable, new RxObserverListener<AppVersionInfoDTO>() {
            @Override
            public void onSuccess(AppVersionInfoDTO dto) {
                listener.onResult(dto);
            }
        });
    }

    /**
     * Result of getCourseInfo; an implementer need only write onGetInfoSuccess, since the failure
     * callback has an empty default.
     */
    public interface OnGetInfoListener {
        void onGetInfoSuccess(CCRoomInfo ccRoomInfo);

        /** The room info was refused (business error) or not fetched (network error). */
        default void onGetInfoFail() {
        }
    }

    /**
     * An OnGetInfoListener whose callback is named onSuccess; getCourseInfo takes either.
     */
    public interface OnLiveCallbackListener extends OnGetInfoListener {
        void onSuccess(CCRoomInfo ccRoomInfo);

        @Override
        default void onGetInfoSuccess(CCRoomInfo ccRoomInfo) {
            onSuccess(ccRoomInfo);
        }
    }

    /**
     * Fetches the live-room login data for a lesson. Success goes to onGetInfoSuccess, while a
     * business error and a network error both go to onGetInfoFail, so the caller sees one failure
     * path. With a null listener every outcome is silent.
     */
    public void getCourseInfo(String lessonId, OnGetInfoListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lesson_id", lessonId);
        Observable<BaseHttpResponse<CCRoomInfo>> observable = RetrofitManager.getInstance().getRetrofit().create(ApiService.class).getCourseInfo(RequestBodyUtil.getRequestBody(params));
        RetrofitManager.getInstance().doRequest(observable, new RxObserverListener<CCRoomInfo>() {
            @Override
            public void onSuccess(CCRoomInfo ccRoomInfo) {
                if (listener != null) {
                    listener.onGetInfoSuccess(ccRoomInfo);
                }
            }

            @Override
            public void onBusinessError(BaseHttpResponse<CCRoomInfo> response) {
                if (listener != null) {
                    listener.onGetInfoFail();
                }
            }

            // super.onError runs first so the base listener's own error handling still happens
            // before the caller hears of the failure; onBusinessError above does not call super,
            // so that path reports only to the listener.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (listener != null) {
                    listener.onGetInfoFail();
                }
            }
        });
    }

    /**
     * Result of getLivingLessonInfo; only a success is ever reported.
     */
    public interface OnGetLessonInfoListener {
        void onGetInfoSuccess(LivingLessonInfoBean livingLessonInfoDTO);
    }

    /**
     * An OnGetLessonInfoListener whose callback is named onSuccess; getLivingLessonInfo takes
     * either.
     */
    public interface OnLiveLessonInfoListener extends OnGetLessonInfoListener {
        void onSuccess(LivingLessonInfoBean livingLessonInfoBean);

        @Override
        default void onGetInfoSuccess(LivingLessonInfoBean livingLessonInfoBean) {
            onSuccess(livingLessonInfoBean);
        }
    }

    /**
     * Fetches the lesson currently being streamed, with no parameters. Only onSuccess is
     * overridden, so on any failure the listener is not called.
     */
    public void getLivingLessonInfo(OnGetLessonInfoListener listener) {
        Observable<BaseHttpResponse<LivingLessonInfoBean>> observable = RetrofitManager.getInstance().getRetrofit().
                create(ApiService.class).getLivingLessonInfo();
        RetrofitManager.getInstance().doRequest(observable, new RxObserverListener<LivingLessonInfoBean>() {
            @Override
            public void onSuccess(LivingLessonInfoBean livingLessonInfoDTO) {
                if (listener != null) {
                    listener.onGetInfoSuccess(livingLessonInfoDTO);
                }
            }
        });
    }


    /**
     * 打卡记录
     *
     * @param course_id
     * @param lesson_id
     * @param type
     */
    public void courseRecord(String course_id, String lesson_id, CourseRecordType type) {
        // Sends the course and lesson ids plus the type's toString value; the reply is ignored.
        ApiService apiService = RetrofitManager.getInstance().getRetrofit().create(ApiService.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("course_id", course_id);
        params.put("lesson_id", lesson_id);
        params.put("type", type.toString());
        Observable<BaseHttpResponse<Object>> observable = apiService.courseRecord(RequestBodyUtil.getRequestBody(params));
        RetrofitManager.getInstance().doRequest(observable, new RxObserverListener<Object>() {
            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    /**
     * Live login on the default route, type 0, which opens only the live player.
     */
    public void doLiveLogin(final BaseActivity activity, final String title, final String CourseId, final String lessionId, final int allowEvaluation, CCRoomInfo ccRoomInfo) {
        doLiveLogin(activity, title, CourseId, lessionId, allowEvaluation, ccRoomInfo, 0);
    }

    /**
     * Logs in to the live room described by ccRoomInfo and, on success, opens the player.
     * setDWLiveLoginParams must come before startLogin so the login uses this LoginInfo and
     * reports to this listener. The loading dialog shown first is dismissed on both success and
     * exception.
     */
    public void doLiveLogin(final BaseActivity activity, final String title, final String CourseId, final String lessionId, final int allowEvaluation, CCRoomInfo ccRoomInfo,
                            final int type) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(ccRoomInfo.roomid);
        loginInfo.setUserId(ccRoomInfo.userid);
        loginInfo.setViewerName(ccRoomInfo.viewername);
        loginInfo.setViewerToken(ccRoomInfo.viewertoken);

        activity.showLoadingDialog();
        DWLiveLoginListener loginListen = new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // default sits above case 0 with no break, so every type other than 1 falls
                // through to the plain player start. Type 1 opens the course detail screen first,
                // so the player lands on top of it. It also posts an event asking the main screen
                // to switch to its live tab.
                switch (type) {
                    default:
                    case 0:
                        LivePlayNewActivity.start(activity, title, CourseId, lessionId, allowEvaluation);
                        break;
                    case 1:
                        MyLiveCourseDetailActivity.startPlay(activity, CourseId, lessionId);
                        LivePlayNewActivity.start(activity, title, CourseId, lessionId, allowEvaluation);
                        EventBus.getDefault().post(new BaseBean("event_change_main_activity_tab_live"));
                        break;
                }
                activity.dismissDialog();
                // The viewer id from the SDK is sent to the server only after a successful login.
                bindCcUser(viewer.getId());
            }

            @Override
            public void onException(DWLiveException exception) {
                // A login failure only closes the dialog; no player is opened and no message is
                // shown.
                activity.dismissDialog();
            }
        };
        DWLive.getInstance().setDWLiveLoginParams(loginListen, loginInfo);
        DWLive.getInstance().startLogin();
    }

    /**
     * 直播回放
     *
     * @param activity
     * @param replayLoginInfo
     * @param title
     * @param CourseId
     * @param lessionId
     */
    public void doReplyLiveLogin(final BaseActivity activity, final ReplayLoginInfo replayLoginInfo, final String title, final String CourseId, final String lessionId) {
        // Shows the loading dialog before login; both callbacks below dismiss it.
        activity.showLoadingDialog();

        DWLiveReplayLoginListener loginListen = new DWLiveReplayLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Marquee marquee) {
                activity.dismissDialog();
                // The replay screen is keyed by the recording id from the same ReplayLoginInfo
                // used to log in.
                LiveReplayActivity.start(activity, title, replayLoginInfo.getRecordId(), CourseId, lessionId);
            }

            @Override
            public void onException(DWLiveException exception) {
                activity.dismissDialog();
            }
        };
        // As with the live login, the params are registered on the replay singleton before
        // startLogin.
        DWLiveReplay.getInstance().setLoginParams(loginListen, replayLoginInfo);
        DWLiveReplay.getInstance().startLogin();

    }
}
