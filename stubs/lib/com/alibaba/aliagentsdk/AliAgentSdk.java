// Stand-in for Alipay's IoT agent SDK (com.alibaba.aliagentsdk): Alipay's service cannot be reached, so the agent says so to every request.
package com.alibaba.aliagentsdk;

import android.content.Context;

import com.alibaba.aliagentsdk.api.IAliAgent;
import com.alibaba.aliagentsdk.api.IGTDDataHandler;
import com.alibaba.aliagentsdk.api.IJustDataTransportAliBt;
import com.alibaba.aliagentsdk.callback.IConnectCallback;
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback;

/**
 * The agent takes the app's handlers and Bluetooth link, but with no Alipay service to talk to
 * the certificate check and the connection fail with a message that says so, and data the watch
 * uploads is dropped.
 */
public final class AliAgentSdk {
    private static final String NO_SERVICE = "Alipay IoT service is not available (stand-in)";
    private static final AliAgentSdk INSTANCE = new AliAgentSdk();

    private final IAliAgent agent = new IAliAgent() {
        private IConnectCallback connectCallback;

        @Override
        public void checkFgsState(IFgsStateCheckCallback callback) {
            callback.onFgsCheckError(NO_SERVICE, -1);
        }

        @Override
        public void customGTDDataHandler(IGTDDataHandler handler) {
        }

        @Override
        public void customBtImpl(IJustDataTransportAliBt transport) {
            transport.setBtDataUploadCallback(data -> {
            });
        }

        @Override
        public void setLpConnectedCallback(IConnectCallback callback) {
            connectCallback = callback;
        }

        @Override
        public void connectLp() {
            if (connectCallback != null) {
                connectCallback.onIotConnectFailure(NO_SERVICE, -1);
            }
        }

        @Override
        public void disconnectLp() {
            if (connectCallback != null) {
                connectCallback.onIotDisconnected();
            }
        }
    };

    private AliAgentSdk() {
    }

    public static AliAgentSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean debug) {
    }

    public IAliAgent getAgent() {
        return agent;
    }
}
