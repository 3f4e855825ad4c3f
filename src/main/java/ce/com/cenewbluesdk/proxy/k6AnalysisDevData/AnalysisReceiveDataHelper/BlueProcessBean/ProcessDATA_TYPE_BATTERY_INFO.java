/*
 * Reads the device battery value from the first payload byte for type 0x03, saves it as a string
 * in shared preferences, and posts the number to the proxy.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;

public final class ProcessDATA_TYPE_BATTERY_INFO extends BaseK6AnalysiDevData<Integer> {


    public ProcessDATA_TYPE_BATTERY_INFO(CEDevK6Proxy ceBluetoothProxyBase) {
        super(ceBluetoothProxyBase);
        setDataType(0x03);
        setDataTypeStr("RCVD_battery_k6");
    }

    @Override
    protected boolean sendMessage(Integer batteryInfoStruct) {
        proxy.sendMeg(proxy.createMessage(getDataTypeStr(), batteryInfoStruct));
        return false;
    }

    @Override
    public boolean processResult(Integer b) {
        // Concatenating with the empty string stores the decimal text, so a battery byte of 87 is
        // saved as "87".
        CEBlueSharedPreference.setKEY_DEVICEBATTERY("" + b);
        return false;
    }

    @Override
    public  Integer realProcess(byte[] data) {
        // Masking gives an unsigned value from 0 to 255. Only the first byte is read, and an empty
        // payload throws.
        return (data[0] & 0xff);
    }

}
