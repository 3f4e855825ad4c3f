package ce.com.cenewbluesdk.scan;

import android.bluetooth.le.ScanResult;

/**
 * A scan for watches; each advertisement heard goes to the FindBlueTooth5 it was made with.
 */
public abstract class CEScanDevBase {

    public interface FindBlueTooth5 {
        void findDev(int callbackType, ScanResult result);
    }

    public abstract void startScan();

    public abstract void stopScan();
}
