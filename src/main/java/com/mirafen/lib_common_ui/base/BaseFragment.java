/*
 * Base fragment that mirrors BaseActivity. It registers with EventBus in onCreate, builds its view
 * once inside a MultipleStatusView and keeps it. On that first build it binds views, creates and
 * wires the presenter and model, and runs the init hooks. Later onCreateView calls detach and
 * return the kept view, so setup never repeats for the same instance. The status and
 * progress-dialog methods behave like the activity's, and onDestroy unbinds, releases the
 * presenter and unregisters.
 */
package com.mirafen.lib_common_ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirafen.lib_base.bean.ErrorBean;
import com.mirafen.lib_base.utils.ClassReflectHelper;
import com.mirafen.lib_common_ui.R;
import com.mirafen.lib_common_ui.view.MultipleStatusView;
import com.mirafen.lib_common_ui.view.MyProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel>
        extends Fragment implements IBaseView {

    private Unbinder unBinder;

    protected P mPresenter;

    protected M mModel;

    protected MultipleStatusView mMultipleStateView;

    private MyProgressDialog dialog;

    private View rootView;


    protected abstract int getContentViewLayoutID();

    protected abstract void initViewAndEvents();

    protected abstract void initData();

    /**
     * Hook called from onCreate after EventBus registration, before any view exists.
     */
    protected void initOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initOnCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A kept view may still be attached to an earlier container. It is removed first because a
        // view that has a parent cannot be added to another one.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Only the first build reaches this branch, and a layout id of 0 throws here.
            if (getContentViewLayoutID() == 0) {
                throw new IllegalArgumentException("You must return a right contentView layout resource Id");
            }
            mMultipleStateView = new MultipleStatusView(getActivity());
            rootView = View.inflate(getActivity(), getContentViewLayoutID(), mMultipleStateView);
            unBinder = ButterKnife.bind(this, rootView);

            //获取泛型
            mPresenter = (P) ClassReflectHelper.getT(this, 0);
            mModel = (M) ClassReflectHelper.getT(this, 1);
            if (mPresenter != null && mModel != null) {
                mPresenter.setVM(this, mModel);
            }
            initViewAndEvents();
            initData();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
       super.onActivityCreated(savedInstanceState);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound in onDestroy rather than when the view is destroyed, because the next
        // onCreateView returns the same rootView and its bound fields must stay valid.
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


    @Override
    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    /**
     * The status methods use mMultipleStateView, which is null until the first onCreateView.
     */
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
        if (dialog != null && dialog.isShowing()) {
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
    public void showLoadingDialog(String message) {
        // Always cancelable with no cancel listener; unlike the activity version, empty text is
        // passed through unchanged.
        showLoadingDialog(message, true, null);
    }

    @Override
    public void showLoadingDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        try {
            {
                // Created once with getActivity() as its context, so the cancel settings come from
                // the first call.
                if (dialog == null) {
                    dialog = new MyProgressDialog(getActivity(), R.style.commonDialog);
                    dialog.setCancelable(cancelable);
                    dialog.setCanceledOnTouchOutside(cancelable);
                    dialog.setOnCancelListener(cancelListener);
                }
                dialog.show(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        mMultipleStateView.showContent();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMain(BaseBean baseBean) {

    }


}
