/*
 * Reads fields in sequence from a byte array through one moving cursor. Each read starts at offset
 * and advances it by the bytes it consumed, so calls must follow the data's field order. addOffset
 * and setOffset skip or reposition without reading.
 */
package cn.ralravik.activity.device.notification.music;

//字节读取  像蓝牙手表这种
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

	/**
	 * 读取byte[]
	 * 
	 * @param length
	 */
	public byte[] readBytes(int length) {
		byte[] value = new byte[length];
		// Throws ArrayIndexOutOfBoundsException when fewer than length bytes remain past offset.
		System.arraycopy(data, offset, value, 0, length);
		addOffset(length);
		return value;
	}

	/**
	 * 读取int<br>
	 * 如果依次读取4个字节
	 * 
	 * @param length
	 *            长度只能为1,2,3,4
	 */
	public int readInt(int length) {
		if (length < 1 && length > 4)
			throw new RuntimeException("length取值只可为1, 2, 3, 4, length=" + length);

		int value = 0;
		for (int i = 0; i < length; i++) {
			// Little-endian: the byte at offset is the lowest, so bytes 0x34, 0x12 with length 2
			// give 0x1234 = 4660.
			value += (data[offset + i] & 0xff) << (i * 8);
		}
		addOffset(length);
		return value;
	}

	/**
	 * 读取string
	 * 
	 * @param length
	 *            长度
	 */
	public String readString(int length) {
		// Decodes with the platform default charset.
		String value = new String(data, offset, length);
		addOffset(length);
		return value;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
