/*
 * Packs the current weather into a 4-byte single-item packet, one byte per value.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

/**
 * The weather now, data type 109, 4 bytes: weather code, temperature (signed), wind speed,
 * humidity.
 */
public class K6_SendRealTimeWeather extends BaseData implements Serializable {
    public static final int DATA_TYPE = 109;
    private final int code;
    private final int temperature;
    private final int windSpeed;
    private final int humidity;

    public K6_SendRealTimeWeather(int code, int temperature, int windSpeed, int humidity) {
        this.code = code;
        this.temperature = temperature;
        this.windSpeed = windSpeed;
        this.humidity = humidity;
    }

    @Override
    public CEDevData toCEDevData() {
        // Each cast keeps the low 8 bits, so a temperature of -5 goes out as 0xFB for the watch to
        // read as signed; values outside -128 to 255 wrap.
        return packet(DATA_TYPE, new byte[]{(byte) code, (byte) temperature, (byte) windSpeed, (byte) humidity}, 4, 1);
    }
}
