/*
 * Handles data the agent dispatches: both callbacks only log what they receive, and the ID2
 * handler replies with an empty byte array.
 */
package cn.dradanor.AliAgent;

import ce.com.cenewbluesdk.uitl.Logger;

import com.alibaba.aliagentsdk.api.IAli2LpSender;
import com.alibaba.aliagentsdk.api.IGTDDataHandler;
import com.alibaba.aliagentsdk.domain.SendData;

public class MyCustomGTDDataHandler implements IGTDDataHandler {

    /**
     * 空实现，只记录数据并返回空数组
     */
    @Override
    public byte[] handleDispatchId2Data(String s, String msg) {
        Logger.i("AliAgentSdkHelper", "来自后台的ID2数据==>topic:" + s + "  msg:"
                + msg);
        return new byte[0];
    }

    /**
     * 只记录蓝牙设备发送过来的GTD数据
     */
    @Override
    public void handleGTD(SendData sendData, IAli2LpSender iAli2LpSender) {
        Logger.i("AliAgentSdkHelper", "来自蓝牙设备的GTD数据：" + sendData.toString());
    }
}
