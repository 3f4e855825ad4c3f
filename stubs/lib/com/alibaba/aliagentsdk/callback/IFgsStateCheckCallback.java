// Stand-in for Alipay's IoT agent SDK (com.alibaba.aliagentsdk): told whether the device's certificate check passed.
package com.alibaba.aliagentsdk.callback;

public interface IFgsStateCheckCallback {

    void onFgsCheckSuccess();

    void onFgsCheckError(String message, int code);
}
