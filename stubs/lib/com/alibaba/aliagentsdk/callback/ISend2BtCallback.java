// Stand-in for Alipay's IoT agent SDK (com.alibaba.aliagentsdk): the agent's handle on one piece of data sent to the watch; the app calls nothing on it.
package com.alibaba.aliagentsdk.callback;

public interface ISend2BtCallback {
}
