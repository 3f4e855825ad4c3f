/*
 * Decodes the alarm list sent by the device into K6_SendAlarmInfoStruct objects and posts the list
 * to the proxy under the type string RCVD_ALARM_k6.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.io.Serializable;
import java.util.ArrayList;

public final class ProcessDATA_TYPE_ALARM extends BaseK6AnalysiDevData<ArrayList<K6_SendAlarmInfoStruct>> {

    /**
     * The constructor is protected, so only code in this package or subclasses can create the
     * processor; the manager qualifies because it is in the same package.
     */
    protected ProcessDATA_TYPE_ALARM(CEDevK6Proxy ceBluetoothProxyBase) {
        super(ceBluetoothProxyBase);
        setDataType(0x6a);
        setDataTypeStr("RCVD_ALARM_k6");
    }

    @Override
    protected boolean sendMessage(ArrayList<K6_SendAlarmInfoStruct> k6SendAlarmInfoStructs) {
        // ArrayList implements Serializable, so the cast always succeeds. This is the one
        // processor in this group whose sendMessage returns true.
        proxy.sendMeg(proxy.createMessage(getDataTypeStr(), (Serializable) k6SendAlarmInfoStructs));
        return true;
    }

    @Override
    protected ArrayList<K6_SendAlarmInfoStruct>
    realProcess(byte[] data) {
        // The count is read as a signed byte, so a first byte of 0x80 or higher gives a negative
        // count and an empty list.
        int alarmCount = data[0];
        ArrayList<K6_SendAlarmInfoStruct> arrayList = new ArrayList<>();
        for (int i = 0; i < alarmCount; i++) {
            // Records are 5 bytes long and start at offset 1. The first byte of each record is
            // skipped, and the four bytes after it are read. For example, with a count of 2,
            // record 0 reads data[2..5] and record 1 reads data[7..10]. The payload must therefore
            // hold at least 1 + 5*count bytes, or indexing throws.
            int index = i * 5 + 1;
            int id = (data[index + 1] & 0xFF);//闹钟id
            int hour = (data[index + 2] & 0xFF);//时
            int minute = (data[index + 3] & 0xFF);//分
            int state = (data[index + 4] & 0xFF);//闹铃类型和星期
            String id_phone = "";//id_phone 闹钟指向的电话本id
            K6_SendAlarmInfoStruct alarmInfo = new K6_SendAlarmInfoStruct(id, hour, minute, state, id_phone);
            arrayList.add(alarmInfo);
        }
        return arrayList;
    }

    @Override
    public boolean processResult(ArrayList<K6_SendAlarmInfoStruct> t) {
        return false;
    }
}
