// Stand-in for Alipay's IoT agent SDK (com.alibaba.aliagentsdk): told how the long link to Alipay's IoT server fares.
package com.alibaba.aliagentsdk.callback;

public interface IConnectCallback {

    void onIotConnected();

    void onIotConnectFailure(String message, int code);

    void onIotDisconnected();
}
