/*
 * Converts the drink reminder between the watch's bytes and fields: the byte-array constructor
 * decodes a report from the watch, the setters let the app edit single fields, and toCEDevData
 * packs the fields back, in the same order, into a set packet with one item.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * The drink-water reminder, data type 126, 6 bytes: on/off, start hour, start minute, end hour,
 * end minute, and the interval in minutes between reminders.
 */
public class K6_DATA_TYPE_DRINK_ALARM extends BaseData implements Serializable {
    public static final int DATA_TYPE = 126;
    private int onoff;
    private int start_hour;
    private int start_min;
    private int end_hour;
    private int end_min;
    private int interval;

    public K6_DATA_TYPE_DRINK_ALARM(int onoff, int start_hour, int start_min, int end_hour, int end_min, int interval) {
        this.onoff = onoff;
        this.start_hour = start_hour;
        this.start_min = start_min;
        this.end_hour = end_hour;
        this.end_min = end_min;
        this.interval = interval;
    }

    public K6_DATA_TYPE_DRINK_ALARM(byte[] b) {
        // Each byte is read unsigned, so 0xF0 gives 240 rather than -16; the array must hold at
        // least 6 bytes, and any bytes past the sixth are ignored.
        this(b[0] & 0xff, b[1] & 0xff, b[2] & 0xff, b[3] & 0xff, b[4] & 0xff, b[5] & 0xff);
    }

    public int getOnoff() {
        return onoff;
    }

    public void setOnoff(int onoff) {
        this.onoff = onoff;
    }

    public int getStart_hour() {
        return start_hour;
    }

    public void setStart_hour(int start_hour) {
        this.start_hour = start_hour;
    }

    public int getStart_min() {
        return start_min;
    }

    public void setStart_min(int start_min) {
        this.start_min = start_min;
    }

    public int getEnd_hour() {
        return end_hour;
    }

    public void setEnd_hour(int end_hour) {
        this.end_hour = end_hour;
    }

    public int getEnd_min() {
        return end_min;
    }

    public void setEnd_min(int end_min) {
        this.end_min = end_min;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public CEDevData toCEDevData() {
        // Each cast keeps only the low 8 bits, so values above 255 wrap: an interval of 300
        // minutes goes out as 44.
        byte[] b = {(byte) onoff, (byte) start_hour, (byte) start_min, (byte) end_hour, (byte) end_min, (byte) interval};
        // The single item is the whole 6-byte array.
        return packet(DATA_TYPE, b, b.length, 1);
    }
}
