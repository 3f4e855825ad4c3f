/*
 * Checks the frame queue on both sides of the link. frame() builds an encoded SET frame and join()
 * concatenates byte arrays into one stream. The receive test feeds a stream with junk, a broken
 * frame and a split frame over two calls. The send test drains queued frames in 20-byte chunks and
 * checks when each frame's key comes back from written().
 */
package ce.com.cenewbluesdk.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ce.com.cenewbluesdk.entity.CEDevData;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class CEDevQueueTest {

    private static byte[] frame(int dataType, byte... data) {
        CEDevData d = new CEDevData(CEDevData.CMD_SET, dataType);
        d.setData(data);
        return CEDevQueue.encode(d);
    }

    private static byte[] join(byte[]... parts) {
        byte[] all = new byte[0];
        for (byte[] p : parts) {
            int n = all.length;
            all = Arrays.copyOf(all, n + p.length);
            System.arraycopy(p, 0, all, n, p.length);
        }
        return all;
    }

    @Test
    public void receiveWaitsForWholeFramesAndSkipsWhatIsNotAFrame() {
        CEDevQueue queue = new CEDevQueue();
        byte[] a = frame(3, (byte) 87);
        byte[] broken = frame(14, (byte) 2);
        // Changing the last byte spoils this frame; the test expects receive to drop it and still
        // find the next one.
        broken[broken.length - 1]++;
        byte[] b = frame(0x85, new byte[30]);
        // Two stray bytes lead the stream, so receive must also skip bytes that start no frame.
        byte[] stream = join(new byte[]{0x11, 0x22}, a, broken, b);

        // The first call lacks the last five bytes of b, so only a is complete; the second call
        // supplies them and b comes out alone.
        List<CEDevData> first = queue.receive(Arrays.copyOf(stream, stream.length - 5));
        List<CEDevData> rest = queue.receive(Arrays.copyOfRange(stream, stream.length - 5, stream.length));

        assertEquals(1, first.size());
        assertEquals(3, first.get(0).getDataType());
        assertArrayEquals(new byte[]{87}, first.get(0).getData());
        assertEquals(1, rest.size());
        assertEquals(0x85, rest.get(0).getDataType());
        assertEquals(30, rest.get(0).getData().length);
    }

    @Test
    public void aFrameGoesOutInChunksAndItsKeyComesBackAfterTheLast() {
        CEDevQueue queue = new CEDevQueue();
        CEDevData d = new CEDevData(CEDevData.CMD_SET, 110);
        d.setData(new byte[25]);
        queue.add(d, "SEND_MESSAGE_NOTICE_k6");
        queue.add(new CEDevData(CEDevData.CMD_GET, 2), null);

        byte[] one = queue.nextChunk(20);
        // After only part of a frame has gone out, written() gives null.
        assertNull(queue.written());
        byte[] two = queue.nextChunk(20);
        assertEquals("SEND_MESSAGE_NOTICE_k6", queue.written());
        // A 25-byte payload goes out as 20 + 16 = 36 bytes, so its encoding adds 11 bytes.
        assertEquals(16, two.length);
        assertArrayEquals(CEDevQueue.encode(d), join(one, two));
        queue.nextChunk(20);
        // The GET frame fits in one chunk; since it was queued with a null key, written() gives
        // "". Once the queue is empty, nextChunk gives null.
        assertEquals("", queue.written());
        assertNull(queue.nextChunk(20));
    }
}
