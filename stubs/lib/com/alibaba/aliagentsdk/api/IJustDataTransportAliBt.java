// Stand-in for Alipay's IoT agent SDK (com.alibaba.aliagentsdk): the app's Bluetooth link to the watch as the agent uses it.
package com.alibaba.aliagentsdk.api;

import com.alibaba.aliagentsdk.callback.IBtDataUploadCallback;
import com.alibaba.aliagentsdk.callback.ISend2BtCallback;

public abstract class IJustDataTransportAliBt {

    /** Sends the agent's data to the watch. */
    public abstract void sendData(byte[] data, ISend2BtCallback callback);

    /** Where the app hands the watch's data for the agent. */
    public abstract void setBtDataUploadCallback(IBtDataUploadCallback callback);
}
