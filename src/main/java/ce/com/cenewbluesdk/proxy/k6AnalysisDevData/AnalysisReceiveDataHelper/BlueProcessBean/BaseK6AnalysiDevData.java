package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.proxy.K6BleDataResult;

import java.util.HashMap;
import java.util.Map;

/**
 * A processor of one data type. Every packet is offered to every processor; the one whose data
 * type matches parses it (realProcess), tells the listener attached to its key, keeps what it
 * needs (processResult) and, unless that said it handled everything, posts the result to the app
 * (sendResult, sendData or sendMessage, whichever the processor fills in). A packet that parses
 * to null has nothing to deliver; one the processor cannot parse (too short for what it says it
 * holds) is logged and dropped, and the other processors still get theirs.
 *
 * @param <T> what the processor makes of the packet
 */
public abstract class BaseK6AnalysiDevData<T> {
    /** Data type to the key of its processor, so a message built from a type gets the key's code. */
    private static final Map<Integer, String> KEYS = new HashMap<>();

    protected CEDevK6Proxy proxy;
    private int dataType;
    /** The key (a K6_Action.RCVD string) listeners attach by and messages are posted under. */
    private String dataTypeStr;
    private K6BleDataResult<T> mK6BleDataResult;

    public BaseK6AnalysiDevData(CEDevK6Proxy proxy) {
        this.proxy = proxy;
    }

    public static String keyOf(int dataType) {
        return KEYS.get(dataType);
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getDataTypeStr() {
        return dataTypeStr;
    }

    /** Sets the key; setName, setMessageKey and setMessageType are the same setter. */
    public void setDataTypeStr(String dataTypeStr) {
        this.dataTypeStr = dataTypeStr;
        KEYS.put(dataType, dataTypeStr);
    }

    public void setName(String name) {
        setDataTypeStr(name);
    }

    public String getMessageKey() {
        return dataTypeStr;
    }

    public void setMessageKey(String messageKey) {
        setDataTypeStr(messageKey);
    }

    public String getMessageType() {
        return dataTypeStr;
    }

    public void setMessageType(String messageType) {
        setDataTypeStr(messageType);
    }

    public boolean isMyStr(String str) {
        return str != null && str.equals(dataTypeStr);
    }

    public void setMK6BleDataResult(K6BleDataResult<T> mK6BleDataResult) {
        this.mK6BleDataResult = mK6BleDataResult;
    }

    public void processDevData(CEDevData devData) {
        if (devData.getDataType() != dataType) {
            return;
        }
        T result;
        try {
            result = realProcess(devData);
        } catch (RuntimeException e) {
            CEDevK6Proxy.lge("dropped packet of type " + dataType + ": " + e);
            return;
        }
        if (result == null) {
            return;
        }
        if (mK6BleDataResult != null) {
            mK6BleDataResult.bleDataResult(result);
        }
        if (!processResult(result)) {
            sendResult(result);
            sendData(result);
            sendMessage(result);
        }
    }

    protected T realProcess(CEDevData devData) {
        return realProcess(devData.getData());
    }

    protected abstract T realProcess(byte[] data);

    /** Keeps what the SDK needs from the result; true when nothing is to be posted. */
    protected abstract boolean processResult(T t);

    protected boolean sendResult(T t) {
        return false;
    }

    protected boolean sendData(T t) {
        return false;
    }

    protected boolean sendMessage(T t) {
        return false;
    }
}
