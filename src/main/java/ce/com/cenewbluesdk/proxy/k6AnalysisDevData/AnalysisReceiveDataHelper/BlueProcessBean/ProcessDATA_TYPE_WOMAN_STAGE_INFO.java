package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * The menstrual cycle as the watch holds it, data type 130.
 */
public final class ProcessDATA_TYPE_WOMAN_STAGE_INFO extends BaseK6AnalysiDevData<K6_DATA_TYPE_WOMAN_STAGE_INFO> {

    public ProcessDATA_TYPE_WOMAN_STAGE_INFO(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(K6_DATA_TYPE_WOMAN_STAGE_INFO.DATA_TYPE);
        setName("RCVD_K6_DATA_TYPE_WOMAN_STAGE_INFO");
    }

    @Override
    protected K6_DATA_TYPE_WOMAN_STAGE_INFO realProcess(byte[] data) {
        return new K6_DATA_TYPE_WOMAN_STAGE_INFO(data);
    }

    @Override
    protected boolean sendData(K6_DATA_TYPE_WOMAN_STAGE_INFO info) {
        proxy.sendMeg(proxy.createMessage(getDataType(), info));
        return false;
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_WOMAN_STAGE_INFO info) {
        return false;
    }
}
