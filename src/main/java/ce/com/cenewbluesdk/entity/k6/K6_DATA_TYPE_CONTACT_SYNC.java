package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * A phone-book entry on the watch, data type 129: position (2), name length (1), name in UTF-8,
 * number length (1), number. The phone reads the book one entry at a time by asking (get) with
 * the position it has reached, 0 at first; the watch answers with the next entry, whose position
 * says where to ask next, or with position 0 when there is none. The phone adds an entry by
 * sending one with position 0, and deletes one by sending a delete packet with its position.
 */
public class K6_DATA_TYPE_CONTACT_SYNC extends BaseData implements Serializable {
    public static final int DATA_TYPE = 129;
    private int position;
    private String phoneName = "";
    private String phoneNumber = "";

    public K6_DATA_TYPE_CONTACT_SYNC() {
    }

    public K6_DATA_TYPE_CONTACT_SYNC(byte[] data) {
        position = ByteUtil.byte2ToInt(data);
        int nameLength = data[2] & 0xff;
        phoneName = new String(data, 3, nameLength, StandardCharsets.UTF_8);
        phoneNumber = new String(data, 4 + nameLength, data[3 + nameLength] & 0xff, StandardCharsets.UTF_8);
    }

    public int getPosition() {
        return position;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public CEDevData toCEDevData() {
        byte[] name = phoneName.getBytes(StandardCharsets.UTF_8);
        byte[] number = phoneNumber.getBytes(StandardCharsets.UTF_8);
        byte[] b = new byte[4 + name.length + number.length];
        System.arraycopy(ByteUtil.int2bytes2(position), 0, b, 0, 2);
        b[2] = (byte) name.length;
        System.arraycopy(name, 0, b, 3, name.length);
        b[3 + name.length] = (byte) number.length;
        System.arraycopy(number, 0, b, 4 + name.length, number.length);
        return packet(DATA_TYPE, b, b.length, 1);
    }
}
