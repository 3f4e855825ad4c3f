/*
 * Handles the device's find-phone command, data type 11, by reducing the record to its first byte
 * and sending that value on as a proxy message.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_FIND_PHONE extends BaseK6AnalysiDevData<Integer> {

    public ProcessDATA_TYPE_FIND_PHONE(CEDevK6Proxy ceDevK6Proxy) {
        super(ceDevK6Proxy);
        setDataType(11);
        setName("RCVD_FIND_PHONE_k6");//表明是接收到数据之后处理，拿出来的一个节点
    }

    @Override
    protected boolean sendData(Integer findPhone) {
        proxy.sendMeg(proxy.createMessage(getDataType(), findPhone));
        return false;
    }

    @Override
    public Integer realProcess(byte[] record) {
        CEDevK6Proxy.lge("接收到了找手机的命令：" + record[0]);
        // Masking with 0xff reads the byte as unsigned, so a raw -1 becomes 255. An empty record
        // throws.
        return record[0] & 0xff;
    }

    @Override
    public boolean processResult(Integer result) {
        return false;
    }
}
