/*
 * Copies the first 8 bytes of a data type 121 payload into a K6_UnitSettingStruct and posts it
 * through the proxy under RCVD_DEV_UNITSET_k6. Both result hooks return false.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_UNIT_SETTING extends BaseK6AnalysiDevData<K6_UnitSettingStruct> {
    public ProcessDATA_TYPE_UNIT_SETTING(CEDevK6Proxy p) {
        super(p);
        setDataType(121);
        setMessageType("RCVD_DEV_UNITSET_k6");
    }

    @Override
    protected boolean sendResult(K6_UnitSettingStruct k6UserStruct) {
        proxy.sendMeg(proxy.createMessage(getMessageType(), k6UserStruct));
        return false;
    }

    @Override
    public boolean processResult(K6_UnitSettingStruct k6UserStruct) {
        return false;
    }

    @Override
    public K6_UnitSettingStruct realProcess(byte[] data) {
        // Only bytes 0..7 are passed on and any later bytes are ignored. A payload under 8 bytes
        // makes arraycopy throw IndexOutOfBoundsException.
        byte[] byteUnitSetting = new byte[8];
        System.arraycopy(data, 0, byteUnitSetting, 0, 8);

        return new K6_UnitSettingStruct(byteUnitSetting);

    }
}
