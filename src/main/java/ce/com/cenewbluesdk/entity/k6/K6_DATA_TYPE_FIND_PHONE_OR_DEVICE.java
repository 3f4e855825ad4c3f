package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Find-the-watch, data type 11 (the type on which the watch asks to find the phone), 1 byte:
 * 1 start ringing, 0 stop.
 */
public class K6_DATA_TYPE_FIND_PHONE_OR_DEVICE extends BaseData implements Serializable {
    public static final int DATA_TYPE = 11;
    private final int onoff;

    public K6_DATA_TYPE_FIND_PHONE_OR_DEVICE(int onoff) {
        this.onoff = onoff;
    }

    @Override
    public CEDevData toCEDevData() {
        return packet(DATA_TYPE, new byte[]{(byte) onoff}, 1, 1);
    }
}
