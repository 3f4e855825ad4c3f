/*
 * Checks that starting the app in its main process binds the link service and gives the main
 * process a messenger, and that a message the service sends to the main process reaches a listener
 * added with addBlueListen once the main looper is idled.
 */
package cn.ralravik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.ralravik.data.blue.blue_thread.BlueToothService;
import standin.AppHost;

/** App starts in the main process, binds the link service and hands it the reply messenger. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theLinkServiceIsBoundAndAnswersTheMainProcess() throws Exception {
        App app = AppHost.start();
        assertNotNull(app.getDevMessenger());

        List<Integer> received = new ArrayList<>();
        app.addBlueListen(msg -> received.add(msg.what));
        Message msg = Message.obtain();
        // Any what value works here; the listener records only what and the assertion expects this
        // one value alone, so it also proves that no other message arrived.
        msg.what = 4711;
        AppHost.service(BlueToothService.class).sendMsgToMain(msg);
        // sendMsgToMain hands the message over for delivery on the main looper, so the listener
        // has run only after this idle.
        AppHost.idle();

        assertEquals(List.of(4711), received);
    }
}
