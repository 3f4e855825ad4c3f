/*
 * Converts the goal reminder between the watch's single byte and an on/off field: the byte-array
 * constructor reads the first byte unsigned, and toCEDevData sends the field back as a one-byte
 * set packet with one item.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * The goal-reached reminder, data type 125, 1 byte: on/off.
 */
public class K6_DATA_TYPE_TARGET_ALARM extends BaseData implements Serializable {
    public static final int DATA_TYPE = 125;
    private int onoff;

    public K6_DATA_TYPE_TARGET_ALARM(int onoff) {
        this.onoff = onoff;
    }

    public K6_DATA_TYPE_TARGET_ALARM(byte[] b) {
        this(b[0] & 0xff);
    }

    public int getOnoff() {
        return onoff;
    }

    public void setOnoff(int onoff) {
        this.onoff = onoff;
    }

    @Override
    public CEDevData toCEDevData() {
        return packet(DATA_TYPE, new byte[]{(byte) onoff}, 1, 1);
    }
}
