package com.jieli.bluetooth_connect.tool;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the registered callbacks of one kind and hands each event to all of them on the main
 * thread, so listeners may touch views whatever thread the Bluetooth stack reported from.
 */
public abstract class BaseCbManager<T> {
    private final List<T> mCallbacks = new ArrayList<>();
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * One event, repeated on every registered callback.
     */
    public interface CallbackImpl<T> {
        void onCallback(T callback);
    }

    /**
     * Adds a callback once; a second registration of the same object is ignored.
     */
    public boolean registerCallback(T callback) {
        if (callback == null) return false;
        synchronized (mCallbacks) {
            return !mCallbacks.contains(callback) && mCallbacks.add(callback);
        }
    }

    public boolean unregisterCallback(T callback) {
        if (callback == null) return false;
        synchronized (mCallbacks) {
            return mCallbacks.remove(callback);
        }
    }

    /**
     * Runs the event on a copy of the list, so a callback may unregister itself while it is being
     * called. Off the main thread the event is posted there.
     */
    protected void callbackEvent(final CallbackImpl<T> impl) {
        if (impl == null) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    callbackEvent(impl);
                }
            });
            return;
        }
        List<T> callbacks;
        synchronized (mCallbacks) {
            callbacks = new ArrayList<>(mCallbacks);
        }
        for (T callback : callbacks) {
            impl.onCallback(callback);
        }
    }
}
