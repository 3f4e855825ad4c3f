package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.uitl.ByteUtil;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * A QR code the watch shows, data type 26: slot index (1), code type (1), name length (1), name
 * in UTF-8, content length (2), content. A delete packet of this type names the slot to clear,
 * or none to clear them all.
 */
public class K6_DATA_TYPE_QR_CODE_INFO extends BaseData implements Serializable {
    public static final int DATA_TYPE = 26;
    private int qrIndex;
    private int qrType;
    private String qrName;
    private int qrLength;
    private String qrContent;

    public K6_DATA_TYPE_QR_CODE_INFO(int qrIndex, int qrType, String qrName, int qrLength, String qrContent) {
        this.qrIndex = qrIndex;
        this.qrType = qrType;
        this.qrName = qrName;
        this.qrLength = qrLength;
        this.qrContent = qrContent;
    }

    public int getQrIndex() {
        return qrIndex;
    }

    public int getQrType() {
        return qrType;
    }

    public String getQrName() {
        return qrName;
    }

    public String getQrContent() {
        return qrContent;
    }

    /** The content is cut to qrLength bytes, the length the app measured. */
    @Override
    public CEDevData toCEDevData() {
        byte[] name = qrName.getBytes(StandardCharsets.UTF_8);
        byte[] content = qrContent.getBytes(StandardCharsets.UTF_8);
        int length = Math.min(qrLength, content.length);
        byte[] b = new byte[5 + name.length + length];
        b[0] = (byte) qrIndex;
        b[1] = (byte) qrType;
        b[2] = (byte) name.length;
        System.arraycopy(name, 0, b, 3, name.length);
        System.arraycopy(ByteUtil.int2bytes2(length), 0, b, 3 + name.length, 2);
        System.arraycopy(content, 0, b, 5 + name.length, length);
        return packet(DATA_TYPE, b, b.length, 1);
    }
}
