package ce.com.cenewbluesdk.proxy;

import ce.com.cenewbluesdk.entity.CEDevData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * The link's framing, written once and used by both ends: {@link #encode} and {@link #decode}
 * turn a {@link CEDevData} into one frame and back, {@link #receive} reassembles frames from the
 * notifications they arrive in, and the queue hands out the frames waiting to be written in
 * chunks that fit the write characteristic.
 * <p>
 * A frame, multi-byte fields little-endian:
 * <pre>
 * offset size field
 *   0     1   0xCE              start byte ({@link #FRAME_START})
 *   1     1   cmd               1 set, 2 get, 3 delete (CEDevData.CMD_*)
 *   2     2   data type         which struct the data holds
 *   4     2   item length       bytes of one item
 *   6     2   item count
 *   8     2   N                 length of the data
 *  10     N   data
 *  10+N   1   checksum          low byte of the sum of bytes 1 .. 9+N
 * </pre>
 * A frame is written in chunks of at most MTU - 3 bytes, each chunk holding bytes of one frame
 * only; the reader appends chunks until a whole frame is there, and skips to the next start byte
 * when what it holds is not a frame.
 */
public class CEDevQueue {
    public static final int FRAME_START = 0xCE;
    public static final int HEADER_LENGTH = 10;
    /** Bytes of a frame besides its data: the header and the checksum. */
    public static final int FRAME_OVERHEAD = HEADER_LENGTH + 1;

    /** Set while a watch face file is being sent; the volume keys are not forwarded then. */
    public static boolean isSyncDial;

    private final LinkedList<Pending> pending = new LinkedList<>();
    private byte[] received = new byte[0];

    /** A frame waiting to be written, the key its result goes under and how much is written. */
    private static class Pending {
        final byte[] frame;
        final String key;
        int written;
        int chunk;

        Pending(byte[] frame, String key) {
            this.frame = frame;
            this.key = key == null ? "" : key;
        }
    }

    public static byte[] encode(CEDevData data) {
        byte[] payload = data.getData() == null ? new byte[0] : data.getData();
        byte[] f = new byte[payload.length + FRAME_OVERHEAD];
        f[0] = (byte) FRAME_START;
        f[1] = (byte) data.getCmd();
        put16(f, 2, data.getDataType());
        put16(f, 4, data.getItemL());
        put16(f, 6, data.getItemNumber());
        put16(f, 8, payload.length);
        System.arraycopy(payload, 0, f, HEADER_LENGTH, payload.length);
        f[f.length - 1] = (byte) checksum(f, f.length - 1);
        return f;
    }

    /**
     * The packet in one whole frame, or null when the bytes are not one: wrong start byte, a
     * length other than the header says, or a wrong checksum.
     */
    public static CEDevData decode(byte[] f) {
        if (f.length < FRAME_OVERHEAD || (f[0] & 0xff) != FRAME_START
                || f.length != get16(f, 8) + FRAME_OVERHEAD || (f[f.length - 1] & 0xff) != checksum(f, f.length - 1)) {
            return null;
        }
        CEDevData data = new CEDevData(f[1] & 0xff, get16(f, 2));
        data.setItemL(get16(f, 4));
        data.setItemNumber(get16(f, 6));
        data.setData(Arrays.copyOfRange(f, HEADER_LENGTH, f.length - 1));
        return data;
    }

    /**
     * Adds a notification to what has come so far and returns the packets of the frames now
     * whole, in order; the bytes of a frame not yet whole are kept for the next call.
     */
    public List<CEDevData> receive(byte[] chunk) {
        byte[] buf = Arrays.copyOf(received, received.length + chunk.length);
        System.arraycopy(chunk, 0, buf, received.length, chunk.length);
        List<CEDevData> packets = new ArrayList<>();
        int start = 0;
        while (true) {
            while (start < buf.length && (buf[start] & 0xff) != FRAME_START) {
                start++;
            }
            if (buf.length - start < HEADER_LENGTH) {
                break;
            }
            int end = start + get16(buf, start + 8) + FRAME_OVERHEAD;
            if (end > buf.length) {
                break;
            }
            CEDevData data = decode(Arrays.copyOfRange(buf, start, end));
            if (data == null) {
                start++;
            } else {
                packets.add(data);
                start = end;
            }
        }
        received = Arrays.copyOfRange(buf, start, buf.length);
        return packets;
    }

    /** Queues a packet; its result is reported under key (null for none). */
    public void add(CEDevData data, String key) {
        pending.add(new Pending(encode(data), key));
    }

    /** The next bytes to write, at most max, or null when nothing waits. */
    public byte[] nextChunk(int max) {
        Pending p = pending.peek();
        if (p == null) {
            return null;
        }
        p.chunk = Math.min(max, p.frame.length - p.written);
        return Arrays.copyOfRange(p.frame, p.written, p.written + p.chunk);
    }

    /**
     * Marks the chunk last handed out as written. Returns null while its frame has more to
     * write, else the frame's key ("" when it has none) and takes the frame off the queue.
     */
    public String written() {
        Pending p = pending.peek();
        if (p == null) {
            return null;
        }
        p.written += p.chunk;
        return p.written < p.frame.length ? null : pending.poll().key;
    }

    /** Takes the frame being written off the queue, unwritten; returns its key, null if none. */
    public String drop() {
        Pending p = pending.poll();
        return p == null ? null : p.key;
    }

    /** Empties the queue and the reassembly buffer; returns the keys of the frames dropped. */
    public List<String> clear() {
        List<String> keys = new ArrayList<>();
        for (Pending p : pending) {
            keys.add(p.key);
        }
        pending.clear();
        received = new byte[0];
        return keys;
    }

    private static int checksum(byte[] f, int end) {
        int sum = 0;
        for (int i = 1; i < end; i++) {
            sum += f[i] & 0xff;
        }
        return sum & 0xff;
    }

    private static void put16(byte[] b, int i, int value) {
        b[i] = (byte) value;
        b[i + 1] = (byte) (value >> 8);
    }

    private static int get16(byte[] b, int i) {
        return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8;
    }
}
