package com.talsaro.v2.gps.map.gpsutils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.talsaro.v2.gps.map.listenters.OnRxJavaBackProcessorListenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs slow work (geocoding, database) off the main thread for the GPS code.
 */
public class RXJavaUtils {

    /**
     * The listener's subscribe runs on an io thread; each value it emits reaches onNext, and an
     * error reaches onError, both on the main thread.
     */
    @SuppressLint("CheckResult")
    public static <T> void backProcessor(Context context, final OnRxJavaBackProcessorListenter<T> listener) {
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                listener.subscribe(emitter);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) {
                        listener.onNext(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        listener.onError(throwable);
                    }
                });
    }
}
