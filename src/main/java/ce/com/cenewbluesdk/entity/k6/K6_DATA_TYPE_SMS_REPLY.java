/*
 * Holds an int SMS position, set through the int constructor or setSmsPosition. toCEDevData
 * returns null, so no device record is built from this object.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;

import java.io.Serializable;

public class K6_DATA_TYPE_SMS_REPLY extends BaseData implements Serializable {
    private int smsPosition;

    public K6_DATA_TYPE_SMS_REPLY() {

    }

    public int getSmsPosition() {
        return smsPosition;
    }

    public void setSmsPosition(int smsPosition) {
        this.smsPosition = smsPosition;
    }

    public K6_DATA_TYPE_SMS_REPLY(int smsPosition) {
        this.setSmsPosition(smsPosition);
    }

    @Override
    public CEDevData toCEDevData() {
        return null;
    }
}
