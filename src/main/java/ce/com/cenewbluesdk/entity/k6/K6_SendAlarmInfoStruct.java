package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;
import java.util.List;

/**
 * One alarm, a 5-byte record: the device type the record is laid out for ({@link #pidType}), id,
 * hour, minute, and a state byte whose bit 7 is on/off and bits 0-6 the repeat days. The alarms
 * travel together in a data type 0x6a packet: count byte, then the records.
 */
public class K6_SendAlarmInfoStruct extends BaseData implements Serializable {
    public static final int DATA_TYPE = 0x6a;
    public static final int ITEM_SIZE = 5;
    /** Type of the bound device, set when a device is bound or the app starts. */
    public static int pidType;
    private final int id;
    private final int hour;
    private final int min;
    private int state;
    private final String id_phone;

    public K6_SendAlarmInfoStruct(int id, int hour, int min, int state, String id_phone) {
        this.id = id;
        this.hour = hour;
        this.min = min;
        this.state = state;
        this.id_phone = id_phone;
    }

    /** The whole alarm list as one packet. */
    public static CEDevData toCEDevData(List<K6_SendAlarmInfoStruct> alarms) {
        byte[] b = new byte[1 + alarms.size() * ITEM_SIZE];
        b[0] = (byte) alarms.size();
        for (int i = 0; i < alarms.size(); i++) {
            K6_SendAlarmInfoStruct a = alarms.get(i);
            byte[] r = {(byte) pidType, (byte) a.id, (byte) a.hour, (byte) a.min, (byte) a.state};
            System.arraycopy(r, 0, b, 1 + i * ITEM_SIZE, ITEM_SIZE);
        }
        return packet(DATA_TYPE, b, ITEM_SIZE, alarms.size());
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    /** 1 on, 0 off. */
    public int getSwitchState() {
        return state >> 7 & 1;
    }

    /** Switches the alarm on (1) or off (0), keeping its days. */
    public void setSwitchState(int on) {
        state = (on & 1) << 7 | (state & 0x7f);
    }

    public byte getWeek_repeat() {
        return (byte) (state & 0x7f);
    }

    public void setWeek_repeat(byte week_repeat) {
        state = (state & 0x80) | (week_repeat & 0x7f);
    }

    /** A list of this one alarm. */
    @Override
    public CEDevData toCEDevData() {
        return toCEDevData(java.util.Collections.singletonList(this));
    }

    /** The alarm's setting, without its id (its place in the list), so two alarms set alike read alike. */
    @Override
    public String toString() {
        return "K6_SendAlarmInfoStruct{hour=" + hour + ", min=" + min + ", state=" + state
                + ", id_phone=" + id_phone + '}';
    }
}
