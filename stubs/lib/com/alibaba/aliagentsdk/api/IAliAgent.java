// Stand-in for Alipay's IoT agent SDK (com.alibaba.aliagentsdk): the agent between the watch and Alipay's IoT server.
package com.alibaba.aliagentsdk.api;

import com.alibaba.aliagentsdk.callback.IConnectCallback;
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback;

public interface IAliAgent {

    void checkFgsState(IFgsStateCheckCallback callback);

    void customGTDDataHandler(IGTDDataHandler handler);

    void customBtImpl(IJustDataTransportAliBt transport);

    void setLpConnectedCallback(IConnectCallback callback);

    void connectLp();

    void disconnectLp();
}
