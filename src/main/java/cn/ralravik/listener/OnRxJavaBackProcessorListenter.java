/*
 * Pairs a producer method that writes into an RxJava emitter with a consumer method that receives
 * each emitted T.
 */
package cn.ralravik.listener;

import io.reactivex.ObservableEmitter;

/**
 * 标准的RxJava使用
 *
 * 耗时操作，比如数据库或者网络请求等
 * @param <T> 要发射的结果类型，具体由要处理的数据类型确定
 */
public interface OnRxJavaBackProcessorListenter<T> {
    void subscribe(ObservableEmitter<T> observableEmitter);

    void onNext(T result);
}
