/*
 * Reads data type 203 packets as a count at byte 2 followed by that many 20-byte blocks starting
 * at offset 3. Each block is written to the file log through FileLogPrint. No message type is set,
 * sendResult posts nothing, and realProcess returns true instead of a parsed object.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.fileprint.FileLogPrint;

/**
 * 测试通道
 */
@Deprecated
public final class ProcessDATA_TYPE_TEST_DEBUG extends BaseK6AnalysiDevData {
    public ProcessDATA_TYPE_TEST_DEBUG(CEDevK6Proxy p) {
        super(p);
        setDataType(203);
    }

    @Override
    protected boolean sendResult(Object tTemp) {
        return false;
    }

    @Override
    public Object realProcess(byte[] data) {
        CEDevK6Proxy.lge("dealDATA_TYPE_TEST_DEBUG");
        // One 20-byte buffer is refilled for each block, so the logger is handed the same array
        // each time.
        byte[] _item = new byte[20];
        int nItem = data[2] & 0xff;

        int iCurrentIndex = 3;
        for (int i2 = 0; i2 < nItem; i2++) {
            for (int i = 0; i < 20; i++) {
                System.arraycopy(data, iCurrentIndex, _item, 0, 20);
            }
            // Block n starts at 3 + 20 * n, so the third block starts at 43. data must hold 3 + 20
            // * count bytes.
            iCurrentIndex += 20;
            FileLogPrint.PrintBlueTestData(_item);
        }
        return true;
    }

    @Override
    public boolean processResult(Object k6HRHMAStructResult) {
        return false;
    }
}
