/*
 * Relays each handled message to BlueToothService through sendMsgToMain, copying what, arg1, arg2
 * and the Bundle into a fresh Message, since the looper recycles the original afterwards; obj and
 * replyTo are not carried over.
 */
package cn.ralravik.data.blue.blue_thread;

import android.os.Handler;
import android.os.Message;

public class BlueToothHandler extends Handler {

    private BlueToothService service;
    public BlueToothHandler(BlueToothService blueToothService) {
        this.service = blueToothService;
    }

    @Override
    public void handleMessage(Message msg) {
        Message message = Message.obtain();
        message.arg1 = msg.arg1;
        message.arg2 = msg.arg2;
        message.what = msg.what;
        message.setData(msg.getData());
        if(service!=null)
            service.sendMsgToMain(message);
    }
}
