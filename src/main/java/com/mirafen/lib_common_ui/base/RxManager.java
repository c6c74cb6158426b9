package com.mirafen.lib_common_ui.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps a presenter's running requests (the observers RetrofitManager.doRequest returns), so that
 * they can all be disposed of when the presenter is destroyed.
 */
public class RxManager {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void addObserver(Disposable observer) {
        compositeDisposable.add(observer);
    }

    /**
     * Disposes of every request added so far; a request still running reports nothing more.
     */
    public void clear() {
        compositeDisposable.clear();
    }
}
