/*
 * Converts the menstrual-cycle settings between the watch's 14 bytes and fields: the byte-array
 * constructor decodes a report by passing it to the full constructor, the setters let the app edit
 * it, and toCEDevData writes every field back at the offsets it was read from. The static list
 * helpers build the choices that pickers show for period length, cycle length and reminder time.
 * The start time travels in seconds but is stored in milliseconds, so decoding multiplies it by
 * 1000 and encoding divides it by 1000.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The menstrual cycle, data type 130, 14 bytes: stage type (1), start of the last period in
 * seconds (4), period length in days (1), cycle length in days (1), reminder on/off (1), reminder
 * time as minute then hour (2), and the four reminders the reminder mode switches: cycle,
 * ovulation, ovulation peak, end of ovulation (1 each). The app keeps the start in milliseconds.
 */
public class K6_DATA_TYPE_WOMAN_STAGE_INFO extends BaseData implements Serializable {
    public static final int DATA_TYPE = 130;
    private int stage_type;
    private long start_time;
    private int day_num;
    private int peroid;
    private int remind_onoff;
    private int[] remind_time;
    private int cycle_remind;
    private int ovulation_remind;
    private int ovulation_peak_remind;
    private int ovulation_end_remind;

    /**
     * The remind_time array must hold at least two bytes; its values are copied into a new int
     * array, so later changes to the array passed in do not reach this object.
     */
    public K6_DATA_TYPE_WOMAN_STAGE_INFO(int stage_type, long start_time, int day_num, int peroid, int remind_onoff,
                                         byte[] remind_time, int cycle_remind, int ovulation_remind,
                                         int ovulation_peak_remind, int ovulation_end_remind) {
        this.stage_type = stage_type;
        this.start_time = start_time;
        this.day_num = day_num;
        this.peroid = peroid;
        this.remind_onoff = remind_onoff;
        // The two bytes are widened to int with sign extension, which leaves values from 0 to 127
        // unchanged, so minute 45 and hour 13 stay 45 and 13.
        this.remind_time = new int[]{remind_time[0], remind_time[1]};
        this.cycle_remind = cycle_remind;
        this.ovulation_remind = ovulation_remind;
        this.ovulation_peak_remind = ovulation_peak_remind;
        this.ovulation_end_remind = ovulation_end_remind;
    }

    public K6_DATA_TYPE_WOMAN_STAGE_INFO(byte[] b) {
        // The four seconds bytes are masked with 0xffffffffL, so the count is read unsigned before
        // it is scaled; 1,700,000,000 seconds becomes 1,700,000,000,000 milliseconds.
        this(b[0] & 0xff, (ByteUtil.byte4ToInt(new byte[]{b[1], b[2], b[3], b[4]}) & 0xffffffffL) * 1000L,
                b[5] & 0xff, b[6] & 0xff, b[7] & 0xff, new byte[]{b[8], b[9]},
                b[10] & 0xff, b[11] & 0xff, b[12] & 0xff, b[13] & 0xff);
    }

    /** Period lengths offered: "1" to "15" days. */
    public static List<String> getDurationDay() {
        return numbers(1, 15, false);
    }

    /** Cycle lengths offered: "10" to "60" days. */
    public static List<String> getCycleDay() {
        return numbers(10, 60, false);
    }

    /** Reminder hours: "00" to "23". */
    public static List<String> getHourData() {
        return numbers(0, 23, true);
    }

    /** Reminder minutes: "00" to "59". */
    public static List<String> getMinData() {
        return numbers(0, 59, true);
    }

    /**
     * Builds the range from "from" to "to", both ends included; with twoDigits a leading zero is
     * added, so 5 gives "05" in the clock pickers but "5" in the day pickers.
     */
    private static List<String> numbers(int from, int to, boolean twoDigits) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(twoDigits ? String.format("%02d", i) : String.valueOf(i));
        }
        return list;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getDay_num() {
        return day_num;
    }

    public void setDay_num(int day_num) {
        this.day_num = day_num;
    }

    public int getPeroid() {
        return peroid;
    }

    public void setPeroid(int peroid) {
        this.peroid = peroid;
    }

    public int getRemind_onoff() {
        return remind_onoff;
    }

    public void setRemind_onoff(int remind_onoff) {
        this.remind_onoff = remind_onoff;
    }

    /** Minute at index 0, hour at index 1. */
    public int[] getRemind_time() {
        return remind_time;
    }

    public void setRemind_time(int[] remind_time) {
        this.remind_time = remind_time;
    }

    public int getCycle_remind() {
        return cycle_remind;
    }

    public void setCycle_remind(int cycle_remind) {
        this.cycle_remind = cycle_remind;
    }

    public int getOvulation_remind() {
        return ovulation_remind;
    }

    public void setOvulation_remind(int ovulation_remind) {
        this.ovulation_remind = ovulation_remind;
    }

    public int getOvulation_peak_remind() {
        return ovulation_peak_remind;
    }

    public void setOvulation_peak_remind(int ovulation_peak_remind) {
        this.ovulation_peak_remind = ovulation_peak_remind;
    }

    public int getOvulation_end_remind() {
        return ovulation_end_remind;
    }

    public void setOvulation_end_remind(int ovulation_end_remind) {
        this.ovulation_end_remind = ovulation_end_remind;
    }

    @Override
    public CEDevData toCEDevData() {
        byte[] b = new byte[14];
        b[0] = (byte) stage_type;
        // The milliseconds are divided back to seconds, which drops any fraction, and then
        // narrowed to int, so a start of 1,700,000,000,123 ms goes out as 1,700,000,000.
        System.arraycopy(ByteUtil.intToByte4((int) (start_time / 1000)), 0, b, 1, 4);
        b[5] = (byte) day_num;
        b[6] = (byte) peroid;
        b[7] = (byte) remind_onoff;
        // Index 0 is the minute and index 1 the hour, the same bytes 8 and 9 the byte-array
        // constructor reads; each is narrowed back to its low 8 bits.
        b[8] = (byte) remind_time[0];
        b[9] = (byte) remind_time[1];
        b[10] = (byte) cycle_remind;
        b[11] = (byte) ovulation_remind;
        b[12] = (byte) ovulation_peak_remind;
        b[13] = (byte) ovulation_end_remind;
        return packet(DATA_TYPE, b, b.length, 1);
    }
}
