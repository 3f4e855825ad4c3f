/*
 * Handler that passes each message it receives to a static list of listeners, and holds a
 * reflection-based helper that hangs up the current call. Because the list and lock are static,
 * every K6BlueHandler instance shares the same listeners. add, remove and send each lock both the
 * instance and the static lock.
 */
package cn.ralravik;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.util.L;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class K6BlueHandler extends Handler {
    private  static final Object lock=new Object();
    private final static ArrayList<ReceiveBlueDataListener> arrayList = new ArrayList<>();
    @Override
    public void handleMessage(Message msg) {
        // Runs on the looper this handler was created with, so every listener is called on that
        // thread.
        send(msg);
    }


    public interface ReceiveBlueDataListener {
        void OnDataReceived(Message msg);
    }

    /**
     * Null and duplicate listeners are accepted. A listener added twice receives each message
     * twice, and one remove drops only one copy.
     */
    public synchronized void addReceiveBlueDataListen(ReceiveBlueDataListener listen) {
        synchronized (lock){
            arrayList.add(listen);
            L.e("ble", "-- 在 synchronized11_arrayList 中添加一条 ReceiveBlueDataListener 监听 --");
        }
    }

    public synchronized void removeReceiveBlueDataListen(ReceiveBlueDataListener listen) {
        synchronized (lock){

            arrayList.remove(listen);
            L.e("ble", "-- 在 synchronized11_arrayList 中移除一条 ReceiveBlueDataListener 监听 --");

        }
    }

    /**
     * Listeners run while the lock is held, over a copy of the list; a listener that adds or
     * removes a listener from inside OnDataReceived changes the list only, not the current dispatch.
     */
    public synchronized void send(Message msg) {
        synchronized (lock){
            for (ReceiveBlueDataListener listen : new ArrayList<>(arrayList)) {
                // Skips null entries, which addReceiveBlueDataListen allows into the list.
                if (listen != null) {
                    listen.OnDataReceived(msg);
                }
            }
        }
    }

    //通过反射挂断当前通话
    private void endCall(){
        TelephonyManager tm=(TelephonyManager)App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // Calls the hidden TelephonyManager.getITelephony and then ITelephony.endCall by
        // reflection. Any failure, such as a missing method or a denied permission, is logged and
        // returns before the success log.
        try{
            Method getITelephonyMethod= TelephonyManager.class.getDeclaredMethod("getITelephony");
            getITelephonyMethod.setAccessible(true);
            ITelephony iTelephony=(ITelephony)getITelephonyMethod.invoke(tm);
            iTelephony.endCall();
        }catch (Exception e){
            Lg.e("endcall error msg"+e.toString()+" e.getMessage()="+e.getMessage()+" e.getCause"+e.getCause());
            e.printStackTrace();
            return;
        }
        Lg.e("endCall OK");
    }
}
