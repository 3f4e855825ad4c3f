/*
 * Checks how scan results are recognised as watches and how their names are read.
 * K6ManufacturerInfo.parse takes the advertised service UUIDs and the manufacturer data keyed by
 * company id, while FilterDevice.parseDeviceName reads a name out of raw advertisement bytes. The
 * inputs are built by hand, the advertisement as length-prefixed structures joined by concat.
 */
package ce.com.cenewbluesdk.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.ParcelUuid;
import android.util.SparseArray;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.FilterDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.UUID;

/** The app's Application class is not in the build yet (README), so a plain one runs the SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class K6ManufacturerInfoTest {

    @Test
    public void onlyAdvertisementsWithTheWatchsDataAreWatches() {
        SparseArray<byte[]> data = new SparseArray<>();
        // pid 5 comes first; the two bytes after it give the expected name "0ABC", printed as
        // upper-case hex.
        data.put(K6ManufacturerInfo.COMPANY_ID, new byte[]{5, 0x0A, (byte) 0xBC});
        SparseArray<byte[]> other = new SparseArray<>();
        other.put(0x004C, new byte[]{5});

        K6ManufacturerInfo watch = K6ManufacturerInfo.parse(
                Collections.singletonList(new ParcelUuid(CEDevK6Proxy.SERVICE_UUID)), data);
        assertEquals(5, watch.pid);
        assertEquals("0ABC", watch.name);
        // With null service UUIDs the manufacturer data alone decides; a foreign company id gives
        // null, and so does an unrelated service UUID even when the data matches.
        assertEquals(5, K6ManufacturerInfo.parse(null, data).pid);
        assertNull(K6ManufacturerInfo.parse(null, other));
        assertNull(K6ManufacturerInfo.parse(Collections.singletonList(new ParcelUuid(UUID.randomUUID())), data));
    }

    @Test
    public void theNameIsTheCompleteOneElseTheShortOne() {
        // Each structure is a length byte counting the type byte plus payload, then the type: 0x01
        // flags, 0x08 shortened name, 0x09 complete name.
        byte[] flags = {2, 0x01, 0x06};
        byte[] shortName = {3, 0x08, 'K', '6'};
        byte[] completeName = {5, 0x09, 'K', '6', 'P', 'r'};

        // With both names present the complete one wins.
        assertEquals("K6Pr", FilterDevice.parseDeviceName(concat(flags, shortName, completeName)));
        // The trailing zero-length structure carries no name, so the shortened name is returned.
        assertEquals("K6", FilterDevice.parseDeviceName(concat(flags, shortName, new byte[]{0, 0})));
        // The complete-name structure claims 9 bytes but only 2 follow its length byte, and with
        // no shortened name the result is null.
        assertNull(FilterDevice.parseDeviceName(concat(flags, new byte[]{9, 0x09, 'K'})));
    }

    /**
     * Sums the part lengths first, then copies each part at the running offset i.
     */
    private static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        byte[] all = new byte[n];
        int i = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, all, i, p.length);
            i += p.length;
        }
        return all;
    }
}
