/*
 * Base activity for presenter/model screens. onCreate wraps the subclass layout in a
 * MultipleStatusView, tints the status bar, binds views, and creates and wires the presenter and
 * model before the init hooks run; onDestroy undoes this. The status methods switch the wrapper
 * between loading, content, error, no-network and empty, and one progress dialog is created lazily
 * for blocking loads. Every instance subscribes to EventBus, and an ErrorBean event makes the top
 * activity show a login-expired dialog.
 */
package com.mirafen.lib_common_ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.mirafen.lib_base.bean.ErrorBean;
import com.mirafen.lib_base.utils.ActivityUtils;
import com.mirafen.lib_base.utils.ClassReflectHelper;
import com.mirafen.lib_base.utils.StatusBarUtil;
import com.mirafen.lib_common_ui.R;
import com.mirafen.lib_common_ui.app.AppStatusManager;
import com.mirafen.lib_common_ui.bean.DialogBean;
import com.mirafen.lib_common_ui.dialog.DialogUtils;
import com.mirafen.lib_common_ui.view.MultipleStatusView;
import com.mirafen.lib_common_ui.view.MyProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel>
        extends FragmentActivity implements IBaseView {

    private Unbinder unBinder;

    public P mPresenter;

    protected M mModel;

    protected Context context;

    protected MultipleStatusView mMultipleStateView;

    private MyProgressDialog dialog;

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewAndEvents();

    protected abstract void initData();

    /**
     * Hook run after EventBus and activity-stack registration and before the layout is inflated.
     */
    protected void beforeSetContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //APP被强制退出  如果不是启动页面  则直接进入启动页
        if (!"SplashActivity".equals(this.getClass().getSimpleName()) && AppStatusManager.getInstance().getAppStatus() == -1) {
            ARouter.getInstance().build("/app/splash_activity").navigation();
            finish();
            return;
        }



        Logger.d(getClass().getSimpleName());
        EventBus.getDefault().register(this);
        context = this;
        ActivityUtils.get().addActivity(this);
        beforeSetContentView();

        if (getContentViewLayoutID() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }

        mMultipleStateView = new MultipleStatusView(this);

        // The subclass layout is inflated into mMultipleStateView, which becomes the content view,
        // so the state switches can cover the layout.
        setContentView(View.inflate(this, getContentViewLayoutID(), mMultipleStateView));

        //沉浸式状态栏
        View mTitleView = mMultipleStateView.findViewWithTag("title_bar_tag");
        // The view tagged title_bar_tag must have a ColorDrawable background or none. Its colour,
        // or 0 when there is none, is passed to the status bar.
        if (mTitleView != null) {
            ColorDrawable mBackground = (ColorDrawable) mTitleView.getBackground();
            StatusBarUtil.transparencyBar(this, mBackground == null ? 0 : mBackground.getColor());
            StatusBarUtil.statusBarLightMode(this);
        } else {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.statusBarLightMode(this);
        }

        unBinder = ButterKnife.bind(this);
        //获取泛型
        mPresenter = (P) ClassReflectHelper.getT(this, 0);
        mModel = (M) ClassReflectHelper.getT(this, 1);
        if (this instanceof IBaseView) {
            if (mPresenter != null && mModel != null) {
                mPresenter.setVM(this, mModel);
            }
        }

        // The init hooks run last, so subclasses can use the bound views, mPresenter and mModel
        // inside them.
        initViewAndEvents();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown removes the activity from the stack, unbinds views and lets the presenter
        // release itself, then unregisters from EventBus.
        ActivityUtils.get().remove(this);

        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
        }
        this.unBinder = null;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请求权限
     *
     * @param requestCode 权限请求码
     * @param permissions 权限
     */
    public void requestPermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * 判断权限集合
     *
     * @param permissions permissions
     * @return 是否已授予全部权限
     */
    public boolean hasPermission(String... permissions) {
        // An empty permissions array returns true, since no entry fails the check.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }


    @Override
    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void showLoading(String message) {
        mMultipleStateView.showLoading();
    }

    @Override
    public void hideLoading() {
        mMultipleStateView.showContent();
        if (dialog != null&&dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showBusinessError(ErrorBean errorBean) {
        mMultipleStateView.showError();
    }

    @Override
    public void showNoNetwork(ErrorBean errorBean) {
        mMultipleStateView.showNoNetwork();
    }

    @Override
    public void showEmptyView() {
        mMultipleStateView.showEmpty();
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }


    @Override
    public void showLoadingDialog(String message) {
        // Null or empty text falls back to the default. For example, "" goes to
        // showLoadingDialog(), which passes "加载中..." back here; that text then reaches the
        // three-argument form with cancelable true and no listener.
        if (TextUtils.isEmpty(message)) {
            showLoadingDialog();
        } else {
            showLoadingDialog(message, true, null);
        }
    }

    @Override
    public void showLoadingDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        try {
            // The dialog is created only once, so cancelable and the cancel listener come from the
            // first call; later calls only show it with the new message. Any exception is printed
            // and swallowed.
            if (dialog == null) {
                dialog = new MyProgressDialog(this, R.style.commonDialog);
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(cancelable);
                dialog.setOnCancelListener(cancelListener);
            }
            dialog.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissDialog() {
        if (dialog != null&&dialog.isShowing()) {
            dialog.dismiss();
        }
        mMultipleStateView.showContent();
    }

    private DialogUtils tokenDialog;

    /**
     * Runs on the main thread in every registered activity for each ErrorBean posted to EventBus.
     * The splash screen ignores it, and only the activity whose simple class name matches the top
     * of the stack goes on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenInvalid(ErrorBean errorBean) {
        if ("SplashActivity".equals(this.getClass().getSimpleName())) {
            return;
        }

        //通过Activity name判断 不是当前Activity 不弹窗
        if (!getClass().getSimpleName().equals(ActivityUtils.get().getTopActivity().getClass().getSimpleName()))
            return;
        // The dialog is built once per activity and shown again later instead of being rebuilt.
        if (tokenDialog != null) {
            if (!tokenDialog.isShowing())
                tokenDialog.show();
            return;
        }
            DialogBean mDialogBean = new DialogBean();
            // The dialog is not cancelable, so the user must press the login button. That button
            // opens the login route with isStartMain true and then clears the loading state.
            mDialogBean.setCancelable(false);
            mDialogBean.showCommonDialog(BaseActivity.this, 0, "提示", "当前登录状态失效，请重新登录", null, "去登录", null, v -> {
                ARouter.getInstance().build("/app/login_activity").withBoolean("isStartMain", true).navigation();
                dismissDialog();
            });
            tokenDialog = new DialogUtils(mDialogBean);
            tokenDialog.show();
        }
    }
