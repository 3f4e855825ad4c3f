package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

/**
 * The watch's report on a measurement the phone started, data type 21, 2 bytes: which
 * measurement (0 heart rate, 1 ECG, 2 blood pressure, 3 blood oxygen) and its state (1 running,
 * 0 ended).
 */
public class K6_DATA_TYPE_HR_CONTROL implements Serializable {
    public int controlType;
    public int controlState;

    public K6_DATA_TYPE_HR_CONTROL(byte[] data) {
        controlType = data[0] & 0xff;
        controlState = data[1] & 0xff;
    }
}
