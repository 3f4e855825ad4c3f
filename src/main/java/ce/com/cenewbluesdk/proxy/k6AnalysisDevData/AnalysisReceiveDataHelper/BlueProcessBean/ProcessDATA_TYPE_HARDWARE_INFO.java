/*
 * Handles the hardware-info reply, data type 23. realProcess builds a K6_DATA_TYPE_HARDWARE_INFO
 * from the record and saves its width, height and RGB value to shared preferences as strings, and
 * sendData forwards the entity in a proxy message. processResult writes the same three values
 * again and returns false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HARDWARE_INFO;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;

public class ProcessDATA_TYPE_HARDWARE_INFO extends BaseK6AnalysiDevData<K6_DATA_TYPE_HARDWARE_INFO> {
    /**
     * 硬件信息（得到或者设置）
     */
    public ProcessDATA_TYPE_HARDWARE_INFO(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        setDataType(23);
        setName("RCVD_DATA_TYPE_HARDWARE_INFO");//表明是接收到数据之后处理，拿出来的一个节点
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_HARDWARE_INFO result) {
        // These three writes repeat the ones in realProcess with the same values, so running
        // either step leaves the preferences in the same state.
        CEBlueSharedPreference.setScreenWidth(result.getWidth() + "");
        CEBlueSharedPreference.setScreenHigh(result.getHeight() + "");
        CEBlueSharedPreference.setScreenRGB(result.getRGB() + "");
        return false;
    }

    @Override
    protected K6_DATA_TYPE_HARDWARE_INFO realProcess(byte[] record) {
        K6_DATA_TYPE_HARDWARE_INFO result = new K6_DATA_TYPE_HARDWARE_INFO(record);
        CEBlueSharedPreference.setScreenWidth(result.getWidth() + "");
        CEBlueSharedPreference.setScreenHigh(result.getHeight() + "");
        CEBlueSharedPreference.setScreenRGB(result.getRGB() + "");
        return result;
    }

    @Override
    protected boolean sendData(K6_DATA_TYPE_HARDWARE_INFO result) {

        proxy.sendMeg(proxy.createMessage(getDataType(), result));
        return false;
    }
}
