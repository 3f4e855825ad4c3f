package ce.com.cenewbluesdk.entity.k6;

import android.text.format.DateFormat;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.uitl.ByteUtil;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * The watch clock, data type 104, 9 bytes: time in seconds since 1970 (4), the time zone's offset
 * from UTC in seconds (4), and a style byte whose bit 0 is the time format (0 12-hour, 1 24-hour)
 * and bit 1 the date format (0 month first, 1 day first).
 */
public class K6_CESyncTime extends BaseData implements Serializable {
    public static final int DATA_TYPE = 104;
    private int time;
    private int zoneOffset;
    private int format;
    private int mdFormat;

    public K6_CESyncTime(int time, int zoneOffset, int format, int mdFormat) {
        this.time = time;
        this.zoneOffset = zoneOffset;
        this.format = format;
        this.mdFormat = mdFormat;
    }

    public K6_CESyncTime(byte[] data) {
        this(ByteUtil.byte4ToInt(data), ByteUtil.byte4ToInt(new byte[]{data[4], data[5], data[6], data[7]}),
                data[8] & 1, (data[8] >> 1) & 1);
    }

    /**
     * Now, in this phone's time zone, with the time and date formats the app's user chose, or
     * before any choice the phone clock's time format and month first.
     */
    public static K6_CESyncTime getCurrentTime() {
        long now = System.currentTimeMillis();
        String time = CEBlueSharedPreference.getAppTimeDisplay();
        String date = CEBlueSharedPreference.getAppDateDisplay();
        int format = time.isEmpty() ? (DateFormat.is24HourFormat(BleFactory.getInstance().getContext()) ? 1 : 0) : Integer.parseInt(time);
        return new K6_CESyncTime((int) (now / 1000), TimeZone.getDefault().getOffset(now) / 1000, format,
                date.isEmpty() ? 0 : Integer.parseInt(date));
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getMdFormat() {
        return mdFormat;
    }

    public void setMdFormat(int mdFormat) {
        this.mdFormat = mdFormat;
    }

    public static int getItemSize() {
        return 9;
    }

    @Override
    public CEDevData toCEDevData() {
        byte[] b = new byte[getItemSize()];
        System.arraycopy(ByteUtil.intToByte4(time), 0, b, 0, 4);
        System.arraycopy(ByteUtil.intToByte4(zoneOffset), 0, b, 4, 4);
        b[8] = (byte) ((format & 1) | (mdFormat & 1) << 1);
        return packet(DATA_TYPE, b, getItemSize(), 1);
    }
}
