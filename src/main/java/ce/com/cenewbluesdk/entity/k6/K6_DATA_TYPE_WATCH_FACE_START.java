package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

/**
 * The watch's answer to "may a face file come now" (data type 0x86). A reply that never came is
 * reported as one that timed out, which is what a new instance says until the answer sets it.
 */
public class K6_DATA_TYPE_WATCH_FACE_START implements Serializable {
    public static final int DATA_TYPE = 0x86;
    private boolean timeOut = true;

    public boolean isTimeOut() {
        return timeOut;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }
}
