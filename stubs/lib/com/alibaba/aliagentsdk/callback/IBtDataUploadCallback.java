// Stand-in for Alipay's IoT agent SDK (com.alibaba.aliagentsdk): takes the watch's Bluetooth data up to the agent.
package com.alibaba.aliagentsdk.callback;

public interface IBtDataUploadCallback {

    void onDataUpload(byte[] data);
}
