/*
 * Carries one real-time pressure reading together with a time value. The byte[] constructor
 * decodes both from a received buffer. getSendByte and toCEDevData turn them back into a 5-byte
 * payload sent as one item under data type 0x7918.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;

public class K6_DATA_TYPE_REAL_PRESSURE extends BaseData implements Serializable {

    private int pressureValue;
    private int time;

    public K6_DATA_TYPE_REAL_PRESSURE(byte[] buf) {
        byte[] timeTemp = new byte[4];
        timeTemp[0] = buf[0];
        timeTemp[1] = buf[1];
        timeTemp[2] = buf[2];
        timeTemp[3] = buf[3];
        this.time = ByteUtil.byte4ToInt(timeTemp);
        // The reading is one unsigned byte at index 4, so it runs 0-255. The buffer needs at least
        // 5 bytes or this constructor throws.
        this.pressureValue = (buf[4] & 0xff);
    }

    public int getPressureValue() {
        return pressureValue;
    }

    /**
     * Writes time as four bytes, low byte first, into bytes 0-3; pressure is cut to one byte.
     */
    public byte[] getSendByte(){
        byte[] sendByte = new byte[5];
        sendByte [0] = (byte)time;
        sendByte [1] = (byte)(time >> 8);
        sendByte [2] = (byte)(time >> 16);
        sendByte [3] = (byte)(time >> 24);
        // Values above 255 wrap when cast, so 300 is sent as 44.
        sendByte [4] = (byte) pressureValue;
        return sendByte;
    }

    public int getTime() {
        return time;
    }

    public static int getItemSize(){
        return 6;
    }

    public void setPressureValue(int pressureValue) {
        this.pressureValue = pressureValue;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData data = new CEDevData();
        data.setCmd(1);
        data.setDataType(0x7918);
        // The payload is rebuilt on each call, so values changed through the setters before this
        // call are included.
        data.setData(getSendByte());
        data.setItemL(getItemSize());
        data.setItemNumber(1);
        return data;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_REAL_PRESSURE{" +
                "time=" + time +
                ", pressureValue=" + pressureValue +
                '}';
    }
}
