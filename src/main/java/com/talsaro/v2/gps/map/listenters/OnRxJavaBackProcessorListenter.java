package com.talsaro.v2.gps.map.listenters;

/**
 * The app's background-work listener (work in subscribe on an io thread, result in onNext on the
 * main thread) with the error path the location code needs: a failed lookup reaches onError.
 */
public interface OnRxJavaBackProcessorListenter<T> extends cn.ralravik.listener.OnRxJavaBackProcessorListenter<T> {
    void onError(Throwable e);
}
