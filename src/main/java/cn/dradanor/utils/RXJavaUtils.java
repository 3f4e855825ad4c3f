package cn.dradanor.utils;

import android.content.Context;
import android.util.Log;

import cn.ralravik.listener.OnRxJavaBackProcessorListenter;
import cn.ralravik.view.FitLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs slow work (database, files, network) on the io scheduler and hands each result to the
 * listener on the main thread.
 */
public class RXJavaUtils {

    /**
     * listener.subscribe runs in the background and emits results; onNext gets them on the main
     * thread. An error is logged and closes the loading indicator the caller may have opened on
     * context; context may be null.
     */
    public static <T> void backProcessor(final Context context, final OnRxJavaBackProcessorListenter<T> listener) {
        Observable.<T>create(emitter -> listener.subscribe(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> listener.onNext(result), throwable -> {
                    Log.e("RXJavaUtils", "background work failed", throwable);
                    if (context != null) {
                        FitLoader.stopLoading(context);
                    }
                });
    }
}
