// Stand-in for Alipay's IoT agent SDK (com.alibaba.aliagentsdk): the agent's way back to the server for a GTD answer; the app calls nothing on it.
package com.alibaba.aliagentsdk.api;

public interface IAli2LpSender {
}
