/*
 * Holds the three unit choices and converts them both ways: the byte[] constructor reads the first
 * three bytes, and toCEDevData writes them into an 8-byte buffer whose last five bytes stay 0
 * because Java zero-fills new arrays.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * The units the watch shows, data type 121, both ways, 8 bytes: weight unit, distance unit,
 * temperature unit, then 5 bytes kept 0.
 */
public class K6_UnitSettingStruct extends BaseData implements Serializable {
    public static final int DATA_TYPE = 121;
    private final int mWeightUnit;
    private final int mDistanceUnit;
    private final int mWeatherUnit;

    public K6_UnitSettingStruct(int weightUnit, int distanceUnit, int weatherUnit) {
        this.mWeightUnit = weightUnit;
        this.mDistanceUnit = distanceUnit;
        this.mWeatherUnit = weatherUnit;
    }

    public K6_UnitSettingStruct(byte[] b) {
        // The & 0xff keeps each byte unsigned, so 0xFF gives 255 rather than -1; b needs at least
        // three bytes.
        this(b[0] & 0xff, b[1] & 0xff, b[2] & 0xff);
    }

    public int getmWeightUnit() {
        return mWeightUnit;
    }

    public int getmDistanceUnit() {
        return mDistanceUnit;
    }

    public int getmWeatherUnit() {
        return mWeatherUnit;
    }

    @Override
    public CEDevData toCEDevData() {
        byte[] b = new byte[8];
        // The cast keeps only the low 8 bits, so a unit above 255 wraps; for example, 256 is sent
        // as 0.
        b[0] = (byte) mWeightUnit;
        b[1] = (byte) mDistanceUnit;
        b[2] = (byte) mWeatherUnit;
        return packet(DATA_TYPE, b, b.length, 1);
    }
}
