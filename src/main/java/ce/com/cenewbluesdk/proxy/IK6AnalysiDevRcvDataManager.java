package ce.com.cenewbluesdk.proxy;

import ce.com.cenewbluesdk.entity.CEDevData;

/**
 * Where the packets the watch sends end up: each goes to the processor of its data type, and a
 * listener can be attached by the processor's key (a K6_Action.RCVD string).
 */
public interface IK6AnalysiDevRcvDataManager {
    <M> void addBleDataResultListner(String str, K6BleDataResult<M> mK6BleDataResult);

    void process(CEDevData bleDataResult);
}
