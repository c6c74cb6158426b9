/*
 * Defers loading to the first onResume, and isLoaded makes later resumes skip lazyLoadData.
 */
package com.mirafen.lib_common_ui.base;

public abstract class LazyFragment<P extends BasePresenter, M extends BaseModel> extends BaseFragment<P, M> {

    protected boolean isLoaded;

    protected abstract void lazyLoadData();

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded) {
            lazyLoadData();
            isLoaded = true;
        }
    }
}
