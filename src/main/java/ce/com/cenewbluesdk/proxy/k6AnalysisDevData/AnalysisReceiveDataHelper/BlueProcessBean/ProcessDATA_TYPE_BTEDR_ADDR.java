package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;

/**
 * The address of the watch's classic Bluetooth (calls and audio), data type 120: 6 bytes, first
 * byte first in "AA:BB:CC:DD:EE:FF". It is kept as the A2DP address the classic connection goes
 * to.
 */
public final class ProcessDATA_TYPE_BTEDR_ADDR extends BaseK6AnalysiDevData<String> {

    public ProcessDATA_TYPE_BTEDR_ADDR(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(K6SendDataManager.DATA_TYPE_BTEDR_ADDR);
        setName("RCVD_DATA_TYPE_BTEDR_ADDR");
    }

    @Override
    protected String realProcess(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(i == 0 ? "" : ":").append(String.format("%02X", data[i] & 0xff));
        }
        return sb.toString();
    }

    @Override
    protected boolean processResult(String address) {
        CEBlueSharedPreference.setA2dpMac(address);
        return false;
    }

    @Override
    protected boolean sendData(String address) {
        proxy.sendMeg(proxy.createMessage(getDataType(), address));
        return false;
    }
}
