/*
 * Custom Bluetooth transport for the agent. Data from the agent is handed to AliAgentSdkHelper to
 * be framed and sent over BLE, and device payloads come back through sendDataToLp into the upload
 * callback that the agent registers.
 */
package cn.dradanor.AliAgent;

import ce.com.cenewbluesdk.CEBC;
import ce.com.cenewbluesdk.uitl.Logger;

import com.alibaba.aliagentsdk.api.IJustDataTransportAliBt;
import com.alibaba.aliagentsdk.callback.IBtDataUploadCallback;
import com.alibaba.aliagentsdk.callback.ISend2BtCallback;

/*
   阿里系的蓝牙传输到阿里系的iot 服务端：
        通过 customBtImpl(IJustDataTransportAliBt btImpl) 设置
 */
public class MyIJustDataTransportAliBt extends IJustDataTransportAliBt {
    /**
     * Set by the agent through setBtDataUploadCallback; until then, sendDataToLp does nothing.
     */
    public IBtDataUploadCallback iBtDataUploadCallback;


    @Override
    public void sendData(byte[] data, ISend2BtCallback callback) {
        //接收到的是阿里指令数据
        try {
            Logger.i("AliAgentSdkHelper", "接收到数据长度：" + data.length);
            Logger.i("AliAgentSdkHelper", "接收到数据1：" + CEBC.byte2hex(data));
            Logger.i("AliAgentSdkHelper", "接收到数据2：" + new String(data, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback argument is not invoked in this method.
        AliAgentSdkHelper.getInstance().analysisDataToBl(data);

    }

    /**
     * Called by the helper's queue thread with one rebuilt device payload at a time.
     */
    public void sendDataToLp(byte[] data) {
        //发送数据到阿里
        if (null != iBtDataUploadCallback) {
            Logger.i("AliAgentSdkHelper", "发送蓝牙数据到AL：长度" + data.length);
            iBtDataUploadCallback.onDataUpload(data);
        }
    }

    @Override
    public void setBtDataUploadCallback(IBtDataUploadCallback iBtDataUploadCallback) {
        Logger.i("AliAgentSdkHelper", "========setBtDataUploadCallback==========");
        this.iBtDataUploadCallback = iBtDataUploadCallback;
    }


}
