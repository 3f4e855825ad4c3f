package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * The link's state (0 down, 1 up, 2 connecting), handed in by the proxy under its local data
 * type and posted in arg1.
 */
public final class ProcessRCVD_BLUE_CONNECT_STATE_CHANGE extends BaseK6AnalysiDevData<Integer> {

    public ProcessRCVD_BLUE_CONNECT_STATE_CHANGE(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(CEDevK6Proxy.DATA_TYPE_BLUE_CONNECT_STATE);
        setDataTypeStr("RCVD_BLUE_CONNECT_STATE_CHANGE");
    }

    @Override
    protected Integer realProcess(byte[] data) {
        return (int) data[0];
    }

    @Override
    protected boolean sendMessage(Integer state) {
        proxy.sendMeg(proxy.createMessage(getDataTypeStr(), state));
        return false;
    }

    @Override
    protected boolean processResult(Integer state) {
        return false;
    }
}
