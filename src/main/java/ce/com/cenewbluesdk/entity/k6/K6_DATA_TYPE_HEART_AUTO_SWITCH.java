/*
 * Converts the automatic heart-rate switches between the watch's 2 bytes and two fields: the
 * byte-array constructor decodes a report, and toCEDevData packs the fields, in the same order,
 * into a set packet with one item.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * Automatic heart-rate measuring, data type 128, 2 bytes: timed measuring on/off, then
 * round-the-clock measuring on/off.
 */
public class K6_DATA_TYPE_HEART_AUTO_SWITCH extends BaseData implements Serializable {
    public static final int DATA_TYPE = 128;
    private int autoHROnoff;
    private int hr24hOnoff;

    public K6_DATA_TYPE_HEART_AUTO_SWITCH(int autoHROnoff, int hr24hOnoff) {
        this.autoHROnoff = autoHROnoff;
        this.hr24hOnoff = hr24hOnoff;
    }

    public K6_DATA_TYPE_HEART_AUTO_SWITCH(byte[] b) {
        // Both bytes are read unsigned, so neither value is ever negative; the array must hold at
        // least 2 bytes.
        this(b[0] & 0xff, b[1] & 0xff);
    }

    public int getAutoHROnoff() {
        return autoHROnoff;
    }

    public void setAutoHROnoff(int autoHROnoff) {
        this.autoHROnoff = autoHROnoff;
    }

    public int getHr24hOnoff() {
        return hr24hOnoff;
    }

    public void setHr24hOnoff(int hr24hOnoff) {
        this.hr24hOnoff = hr24hOnoff;
    }

    @Override
    public CEDevData toCEDevData() {
        return packet(DATA_TYPE, new byte[]{(byte) autoHROnoff, (byte) hr24hOnoff}, 2, 1);
    }
}
