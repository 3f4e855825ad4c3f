/*
 * Holds a one-byte language code, taken either from BleSystemUtils.getSystemLanguageStatus or from
 * a caller's Integer. It packs the code as a single one-byte item in a CEDevData with command 1
 * and data type 0x0067.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.uitl.BleSystemUtils;

import java.io.Serializable;

public class K6_DATA_TYPE_LANGUAGE_SETTING extends BaseData implements Serializable {

    byte language;

    public K6_DATA_TYPE_LANGUAGE_SETTING() {
        //System
        this.language = (byte)(BleSystemUtils.getSystemLanguageStatus()&0xff);
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[getItemSize()];
        bytes[0] = language;
        return bytes;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData data = new CEDevData();
        data.setCmd(1);
        data.setDataType(0x0067);
        data.setData(getBytes());
        data.setItemL(getItemSize());
        data.setItemNumber(1);
        return data;
    }


    public K6_DATA_TYPE_LANGUAGE_SETTING(Integer i) {
        // Only the low 8 bits are kept, so 300 (0x12C) is stored as 0x2C. A null Integer throws on
        // unboxing.
        this.language = (byte)(i&0xff);
    }

    public static int getItemSize() {
        return 1;
    }
}
