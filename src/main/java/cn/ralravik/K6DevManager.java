package cn.ralravik;

import android.os.Message;

/**
 * The bound watch's link state as the main process knows it: the link service reports each change
 * (RCVD_BLUE_CONNECT_STATE_CHANGE, the state in arg1: 0 disconnected, 1 connected), and App hands
 * this listener the service's messages before any screen gets them, so screens that ask on the
 * same message see the new state.
 */
public class K6DevManager implements K6BlueHandler.ReceiveBlueDataListener {

    /** The message of a link state change: the hash of its action name, as the service sends it. */
    private static final int CONNECT_STATE_CHANGE = "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode();

    private volatile int devConnState;

    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == CONNECT_STATE_CHANGE) {
            devConnState = msg.arg1;
        }
    }

    /** 1 when the watch is connected. */
    public int getDevConnState() {
        return devConnState;
    }
}
