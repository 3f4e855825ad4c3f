/*
 * Holds the wearer's profile for two paths: toCEDevData packs it into a 9-byte single-item packet
 * for the watch, while writeToParcel and CREATOR carry it between processes as a six-int array.
 */
package ce.com.cenewbluesdk.entity.k6;

import android.os.Parcel;
import android.os.Parcelable;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;

/**
 * The wearer, data type 105, 9 bytes: user id (4), sex, age, height in cm, weight in kg, and the
 * hand the watch is worn on (1 each). The app hands it to the link process as a Parcelable.
 */
public class K6_SendUserInfo extends BaseData implements Serializable, Parcelable {
    public static final int DATA_TYPE = 105;
    private final int userId;
    private final int sex;
    private final int age;
    private final int height;
    private final int weight;
    private final int wearHand;

    public K6_SendUserInfo(int userId, int sex, int age, int height, int weight, int wearHand) {
        this.userId = userId;
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.wearHand = wearHand;
    }

    @Override
    public CEDevData toCEDevData() {
        byte[] b = new byte[9];
        System.arraycopy(ByteUtil.intToByte4(userId), 0, b, 0, 4);
        b[4] = (byte) sex;
        b[5] = (byte) age;
        // Height and weight get one byte each, so only 0 to 255 survive; a height of 300 would be
        // sent as 44.
        b[6] = (byte) height;
        b[7] = (byte) weight;
        b[8] = (byte) wearHand;
        return packet(DATA_TYPE, b, b.length, 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel unpacks this array by index, so adding or moving a field means changing
        // both places.
        dest.writeIntArray(new int[]{userId, sex, age, height, weight, wearHand});
    }

    public static final Creator<K6_SendUserInfo> CREATOR = new Creator<K6_SendUserInfo>() {
        @Override
        public K6_SendUserInfo createFromParcel(Parcel in) {
            int[] v = in.createIntArray();
            // v[0] to v[5] map back to userId, sex, age, height, weight and wearHand, matching the
            // write order.
            return new K6_SendUserInfo(v[0], v[1], v[2], v[3], v[4], v[5]);
        }

        @Override
        public K6_SendUserInfo[] newArray(int size) {
            return new K6_SendUserInfo[size];
        }
    };
}
