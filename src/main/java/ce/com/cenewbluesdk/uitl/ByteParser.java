package ce.com.cenewbluesdk.uitl;

/**
 * Reads a watch packet front to back, little-endian, with no bounds checks: reading past the end
 * throws ArrayIndexOutOfBoundsException. The SDK's home of the reader the app also holds in
 * cn.ralravik.activity.device.notification.music; the SDK imports nothing from the app, so the
 * reader lives here with all of that copy's members.
 */
public class ByteParser {
    private byte[] data;
    private int offset;

    public ByteParser(byte[] data) {
        this(data, 0);
    }

    public ByteParser(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }

    public void addOffset(int length) {
        offset += length;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public byte[] readBytes(int length) {
        byte[] value = new byte[length];
        System.arraycopy(data, offset, value, 0, length);
        addOffset(length);
        return value;
    }

    /**
     * Reads 1 to 4 bytes, low byte first, as an unsigned value (a 4-byte value may come back
     * negative).
     */
    public int readInt(int length) {
        if (length < 1 || length > 4)
            throw new RuntimeException("length取值只可为1, 2, 3, 4, length=" + length);
        int value = 0;
        for (int i = 0; i < length; i++) {
            value += (data[offset + i] & 0xff) << (i * 8);
        }
        addOffset(length);
        return value;
    }

    /** Decodes length bytes with the platform default charset. */
    public String readString(int length) {
        String value = new String(data, offset, length);
        addOffset(length);
        return value;
    }
}
