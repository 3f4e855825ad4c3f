package ce.com.cenewbluesdk.proxy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the app's handler, keeping every Message the SDK posts to it.
 */
public class MessageLog extends Handler {
    public final List<Message> messages = new ArrayList<>();

    public MessageLog() {
        super(Looper.getMainLooper());
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        messages.add(msg);
        return true;
    }

    /** The last message posted under key, or null. */
    public Message last(String key) {
        Message found = null;
        for (Message m : messages) {
            if (m.what == key.hashCode()) {
                found = m;
            }
        }
        return found;
    }
}
