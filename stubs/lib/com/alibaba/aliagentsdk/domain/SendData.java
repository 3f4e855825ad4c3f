// Stand-in for Alipay's IoT agent SDK (com.alibaba.aliagentsdk): a piece of GTD data from the watch.
package com.alibaba.aliagentsdk.domain;

import java.util.Arrays;

public class SendData {
    private final byte[] data;

    public SendData(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SendData" + Arrays.toString(data);
    }
}
