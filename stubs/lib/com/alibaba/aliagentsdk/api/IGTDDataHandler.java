// Stand-in for Alipay's IoT agent SDK (com.alibaba.aliagentsdk): the app's handler for server (ID2) and watch (GTD) data.
package com.alibaba.aliagentsdk.api;

import com.alibaba.aliagentsdk.domain.SendData;

public interface IGTDDataHandler {

    byte[] handleDispatchId2Data(String topic, String message);

    void handleGTD(SendData sendData, IAli2LpSender sender);
}
