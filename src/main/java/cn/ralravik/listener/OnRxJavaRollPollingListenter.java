/*
 * One no-argument method, so a lambda or small class can supply the repeated action.
 */
package cn.ralravik.listener;

/**
 * 轮询接口
 *
 */

public interface OnRxJavaRollPollingListenter {
    void onRollPolling();
}
