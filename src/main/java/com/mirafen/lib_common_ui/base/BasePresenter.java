package com.mirafen.lib_common_ui.base;

/**
 * A presenter gets its view and model from BaseActivity / BaseFragment through setVM. Requests it
 * starts are added to rxManager; onDestroy disposes of them and drops the view, so mView is null
 * once the screen is gone.
 */
public abstract class BasePresenter<V, M extends BaseModel> {

    public V mView;

    protected M mModel;

    protected RxManager rxManager = new RxManager();

    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    public void onDestroy() {
        rxManager.clear();
        mView = null;
    }
}
