/*
 * Serialises a list of daily forecasts: a 5-byte header of time and day count, then each
 * K6WeatherInfoItem packed as 4 bytes in list order.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The forecast, data type 108: time of the forecast in seconds (4), day count (1), then one
 * 4-byte {@link K6WeatherInfoItem} a day from today on.
 */
public class K6_SendWeatherStruct extends BaseData implements Serializable {
    public static final int DATA_TYPE = 108;
    private final int time;
    private final ArrayList<K6WeatherInfoItem> items;

    public K6_SendWeatherStruct(int time, ArrayList<K6WeatherInfoItem> items) {
        this.time = time;
        this.items = items;
    }

    @Override
    public CEDevData toCEDevData() {
        // One header plus one record per day: three days give 5 + 3 × 4 = 17 bytes, and an empty
        // list gives just the 5-byte header.
        byte[] b = new byte[5 + items.size() * K6WeatherInfoItem.ITEM_SIZE];
        System.arraycopy(ByteUtil.intToByte4(time), 0, b, 0, 4);
        // The count is one byte, so more than 255 days would wrap.
        b[4] = (byte) items.size();
        for (int i = 0; i < items.size(); i++) {
            K6WeatherInfoItem item = items.get(i);
            byte[] r = {(byte) item.code, (byte) item.min, (byte) item.max, (byte) item.aqi};
            System.arraycopy(r, 0, b, 5 + i * K6WeatherInfoItem.ITEM_SIZE, K6WeatherInfoItem.ITEM_SIZE);
        }
        // Unlike the single-record packets, the item size passed is the 4-byte record and the
        // count is the number of days, not the whole length.
        return packet(DATA_TYPE, b, K6WeatherInfoItem.ITEM_SIZE, items.size());
    }

    /**
     * One day: weather code, lowest and highest temperature (signed), air quality (0 unknown).
     */
    public static class K6WeatherInfoItem implements Serializable {
        static final int ITEM_SIZE = 4;
        private final int code;
        private final int min;
        private final int max;
        private final int aqi;

        public K6WeatherInfoItem(int code, int min, int max, int aqi) {
            this.code = code;
            this.min = min;
            this.max = max;
            this.aqi = aqi;
        }
    }
}
