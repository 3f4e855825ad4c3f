/*
 * Receives the IoT server link state: true on connect, false on failure, disconnect or manual
 * disconnect.
 */
package cn.dradanor.AliAgent;

public interface OnIOTServerConnectListener {
    void onnIOTServerConnectStatus(boolean isConnect);
}
