package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6SendDataManager;
import ce.com.cenewbluesdk.uitl.ByteParser;

/**
 * The watch's answer to a sync request, data type 122: its records bundled, each as data type
 * (2), length (2) and the data of a packet of that type. Each record goes through the manager to
 * its own processor as if it had come alone; then "sync complete" is posted with the number of
 * records in arg1. A record shorter than its length ends the packet there: the records before
 * it have been delivered, and no "sync complete" is posted.
 */
public final class ProcessDATA_TYPE_DEV_SYNC extends BaseK6AnalysiDevData<Integer> {
    private final K6AnalysiDevRcvDataManager manager;

    public ProcessDATA_TYPE_DEV_SYNC(CEDevK6Proxy proxy, K6AnalysiDevRcvDataManager manager) {
        super(proxy);
        this.manager = manager;
        setDataType(K6SendDataManager.DATA_TYPE_DEV_SYNC);
        setMessageKey("RCVD_DATA_TYPE_DEV_SYNC");
    }

    @Override
    protected Integer realProcess(byte[] data) {
        ByteParser parser = new ByteParser(data);
        int count = 0;
        while (parser.getOffset() + 4 <= data.length) {
            CEDevData record = new CEDevData(CEDevData.CMD_SET, parser.readInt(2));
            record.setData(parser.readBytes(parser.readInt(2)));
            manager.process(record);
            count++;
        }
        return count;
    }

    @Override
    protected boolean sendResult(Integer count) {
        proxy.sendMeg(proxy.createMessage(getMessageKey(), count));
        return false;
    }

    @Override
    protected boolean processResult(Integer count) {
        return false;
    }
}
