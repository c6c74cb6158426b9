package com.mirafen.lib_base.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * In-process event bus: one channel per key, built on LiveData. {@code with(key)} or
 * {@code with(key, type)} names a channel (the type only fixes the value type the caller sees;
 * the same key is the same channel whatever type is given).
 * <ul>
 * <li>post and postDelay deliver on the main thread, from any thread;</li>
 * <li>observe sees only values posted after it subscribed; observeSticky also gets the last value
 * posted before;</li>
 * <li>observers follow their owner's lifecycle: they receive values while the owner is at least
 * started (a value posted while it is stopped arrives, latest only, when it starts again) and
 * are dropped when it is destroyed.</li>
 * </ul>
 */
public final class LiveEventBus {

    private static final LiveEventBus DEFAULT_BUS = new LiveEventBus();

    private final Map<String, Observable<Object>> channels = new HashMap<>();

    public static LiveEventBus get() {
        return DEFAULT_BUS;
    }

    public Observable<Object> with(String key) {
        return with(key, Object.class);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> with(String key, Class<T> type) {
        Observable<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Observable<>();
            channels.put(key, channel);
        }
        return (Observable<T>) channel;
    }

    public static class Observable<T> {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final BusLiveData<T> liveData = new BusLiveData<>();

        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveData.setValue(value);
            } else {
                mainHandler.post(() -> liveData.setValue(value));
            }
        }

        public void postDelay(T value, long delay) {
            mainHandler.postDelayed(() -> liveData.setValue(value), delay);
        }

        public void observe(LifecycleOwner owner, Observer<T> observer) {
            liveData.observe(owner, new NewValueObserver<>(liveData, observer));
        }

        public void observeSticky(LifecycleOwner owner, Observer<T> observer) {
            liveData.observe(owner, observer);
        }

        public void removeObserver(Observer<T> observer) {
            liveData.removeObserver(new NewValueObserver<>(liveData, observer));
        }
    }

    // Counts the values set, so an observer can tell values that came after it subscribed.
    private static class BusLiveData<T> extends MutableLiveData<T> {

        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }
    }

    // Passes on only values set after it was made; LiveData would otherwise hand a new observer
    // the last value at once.
    private static class NewValueObserver<T> implements Observer<T> {

        private final BusLiveData<T> liveData;
        private final Observer<T> observer;
        private final int startVersion;

        NewValueObserver(BusLiveData<T> liveData, Observer<T> observer) {
            this.liveData = liveData;
            this.observer = observer;
            this.startVersion = liveData.version;
        }

        @Override
        public void onChanged(T value) {
            if (liveData.version > startVersion) {
                observer.onChanged(value);
            }
        }

        // Equal to any wrapper of the same observer, so removeObserver finds the one observe added.
        @Override
        public boolean equals(Object other) {
            return other instanceof NewValueObserver && ((NewValueObserver<?>) other).observer == observer;
        }

        @Override
        public int hashCode() {
            return observer.hashCode();
        }
    }
}
