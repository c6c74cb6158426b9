/*
 * Checks for a new app version and drives the update prompt. init stores a context once and
 * derives an install action name from its package. checkUpdate either posts to the host's
 * check-update path and parses the reply into UpdateModel, or takes version info directly. Both
 * routes end in updateAction, which decides from the info and isActive whether to show a dialog.
 * The dialog's button starts an AppUpdater download, and the last dialog is kept in a static field
 * so that click handler can dismiss it.
 */
package com.mirafen.lib_version_update.app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.king.app.updater.AppUpdater;
import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_base.utils.ToastUtils;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_network.CommonOkHttpClient;
import com.mirafen.lib_network.listener.DisposeDataHandle;
import com.mirafen.lib_network.listener.DisposeDataListener;
import com.mirafen.lib_network.request.CommonRequest;
import com.mirafen.lib_network.request.RequestParams;
import com.mirafen.lib_network.utils.ResponseEntityToModule;
import com.mirafen.lib_version_update.update.constant.Constants;
import com.mirafen.lib_version_update.update.model.AppVersionInfoDTO;
import com.mirafen.lib_version_update.update.model.UpdateModel;

import java.util.Map;

public final class UpdateHelper {

    /**
     * Set only by the first init call; later calls keep the first context.
     */
    private static Context mContext;
    private static AppUpdater appUpdater;
    public static final String UPDATE_FILE_KEY = "apk";

    public static String UPDATE_ACTION;

    private static DialogUtils dialog;



    public static void init(Context context) {
        if (mContext == null) {
            mContext = context;
        }
        // UPDATE_ACTION is public and may be set before init, and only a null or empty value is
        // replaced. For example, package com.example.app gives com.example.app.INSTALL.
        if(TextUtils.isEmpty(UPDATE_ACTION)) {
            // If the first init call passed null, mContext is still null here and getPackageName
            // throws.
            UPDATE_ACTION = mContext.getPackageName() + ".INSTALL";
        }
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 检查更新，若需要界面提示，请在Activity里调用
     * @param activity
     */
    public static void checkUpdate(final Activity activity, String hostName, Map<String, String> params,final boolean isActive){
        // isActive marks a check the user asked for. It enables the failure toast and lets
        // updateAction show the dialog even when update_force is 2.
        RequestParams requestParams = new RequestParams(params);
        // The URL is hostName with Constants.CHECK_UPDATE appended. The reply is mapped to
        // UpdateModel, which is why onSuccess can cast responseObj.
        CommonOkHttpClient.post(CommonRequest.createPostRequest(hostName+ Constants.CHECK_UPDATE,requestParams),
                new DisposeDataHandle(new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        // A null new_version_info reaches updateAction, which then shows nothing.
                        AppVersionInfoDTO.NewVersionInfoBean info = ((UpdateModel)responseObj).data.new_version_info;
                        updateAction(activity,info,isActive);
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        // report the failure when the user asked for the check
                        if (isActive) {
                            ToastUtils.showCenterToast("检查更新失败");
                        }
                    }
                },UpdateModel.class));
    }

    /**
     * 检查更新，若需要界面提示，请在Activity里调用
     * @param activity
     */
    public static void checkUpdate(final Activity activity, String hostName, Map<String, String> params){
        // Without isActive the check counts as automatic: failures stay silent and update_force 2
        // hides the dialog.
        checkUpdate(activity,hostName,params,false);
    }

    public static void checkUpdate(final Activity activity, AppVersionInfoDTO.NewVersionInfoBean info){
        checkUpdate(activity,info,false);
    }

    public static void checkUpdate(final Activity activity, AppVersionInfoDTO.NewVersionInfoBean info, boolean isActive){
        updateAction(activity, info,isActive);
    }


    private static void updateAction(final Activity context,final AppVersionInfoDTO.NewVersionInfoBean info, boolean isActive){
        if(info != null){
            // A dialog needs a positive check_status, and with update_force 2 it also needs a
            // user-requested check. For example, check_status 1, update_force 2 and isActive false
            // show nothing.
            if(info.check_status>0 && (isActive || info.update_force != 2)) {
                DialogBean dialogBean = new DialogBean();
                // The flag passed after the description is false only when update_force is 1.
                dialogBean.showUpdateDialog(context,6,"发现新版本！（"+info.version +"）",
                        info.description,
                        info.update_force!=1,
                        new DialogUtils.DialogClickListener() {
                    @Override
                    public void onDialogClick(String type) {
                        ToastUtils.showCenterToast("下载中...");
                        // The download is tied to whichever activity is on top at click time, not
                        // to the activity passed in.
                        appUpdater = new AppUpdater(ActivityUtils.get().getTopActivity(), info.official_download_url);
                        appUpdater.start();
                        // When update_force is 1 the dialog stays open after the download starts.
                        if( info.update_force!=1 && dialog!=null) {
                            dialog.dismiss();
                        }
                    }
                });
                // Forced updates also block dismissal by the back key and by touching outside.
                if(info.update_force==1) {
                    dialogBean.setCancelable(false);
                    dialogBean.setCanceledOnTouchOutside(false);
                }
                // Overwrites the static field, so the click handler dismisses the most recently
                // shown dialog.
                dialog = new DialogUtils(dialogBean);
                dialog.show();
            }

        }
    }


}
