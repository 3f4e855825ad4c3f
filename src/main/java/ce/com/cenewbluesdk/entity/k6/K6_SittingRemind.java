/*
 * Holds the sedentary reminder both ways: the byte constructor reads the watch's 7-byte record,
 * the setters change single fields, and toCEDevData writes the current fields back in the same
 * order, so a read-modify-send cycle keeps every field the setters leave alone.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * The sedentary reminder, data type 114, both ways, 7 bytes: on/off, lunch-break pause on/off,
 * repeat days (bit 0 Sunday to bit 6 Saturday), start hour and minute, end hour and minute.
 */
public class K6_SittingRemind extends BaseData implements Serializable {
    public static final int DATA_TYPE = 114;
    private int switch_flag;
    private int noon_onoff;
    /**
     * Kept as a byte so the day bits pass through unchanged, e.g. 0x3E for Monday to Friday (bits
     * 1 to 5).
     */
    private byte repeat;
    private int start_time_hour;
    private int start_time_min;
    private int end_time_hour;
    private int end_time_min;

    public K6_SittingRemind(int switch_flag, int noon_onoff, int repeat, int start_time_hour, int start_time_min,
                            int end_time_hour, int end_time_min) {
        this.switch_flag = switch_flag;
        this.noon_onoff = noon_onoff;
        this.repeat = (byte) repeat;
        this.start_time_hour = start_time_hour;
        this.start_time_min = start_time_min;
        this.end_time_hour = end_time_hour;
        this.end_time_min = end_time_min;
    }

    public K6_SittingRemind(byte[] b) {
        // Every field but repeat is masked to 0 to 255; repeat is passed as the raw byte and the
        // int constructor casts it straight back, so its bits are kept.
        this(b[0] & 0xff, b[1] & 0xff, b[2], b[3] & 0xff, b[4] & 0xff, b[5] & 0xff, b[6] & 0xff);
    }

    public int getSwitch_flag() {
        return switch_flag;
    }

    public void setSwitch_flag(int switch_flag) {
        this.switch_flag = switch_flag;
    }

    public int getNoon_onoff() {
        return noon_onoff;
    }

    public void setNoon_onoff(int noon_onoff) {
        this.noon_onoff = noon_onoff;
    }

    public byte getRepeat() {
        return repeat;
    }

    public void setRepeat(byte repeat) {
        this.repeat = repeat;
    }

    public int getStart_time_hour() {
        return start_time_hour;
    }

    public void setStart_time_hour(int start_time_hour) {
        this.start_time_hour = start_time_hour;
    }

    public int getStart_time_min() {
        return start_time_min;
    }

    public void setStart_time_min(int start_time_min) {
        this.start_time_min = start_time_min;
    }

    public int getEnd_time_hour() {
        return end_time_hour;
    }

    public void setEnd_time_hour(int end_time_hour) {
        this.end_time_hour = end_time_hour;
    }

    public int getEnd_time_min() {
        return end_time_min;
    }

    public void setEnd_time_min(int end_time_min) {
        this.end_time_min = end_time_min;
    }

    @Override
    public CEDevData toCEDevData() {
        // Field order here must match the byte constructor's, index for index; int fields keep
        // only their low 8 bits.
        byte[] b = {(byte) switch_flag, (byte) noon_onoff, repeat, (byte) start_time_hour, (byte) start_time_min,
                (byte) end_time_hour, (byte) end_time_min};
        // Sent as one item whose size is the full 7 bytes.
        return packet(DATA_TYPE, b, b.length, 1);
    }
}
