/*
 * Tries to end the current phone call by several routes. endCall reaches the hidden ITelephony
 * binder through reflection on TelephonyManager; if that fails, it runs a shell service call on a
 * background thread. endCall1 chains endCall, a second reflective attempt and, on API level P and
 * later, TelecomManager.endCall, which it calls only when ANSWER_PHONE_CALLS is granted. asdf and
 * killCall are standalone variants that fetch the binder through ServiceManager or
 * TelephonyManager and swallow their failures.
 */
package cn.ralravik.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import ce.com.cenewbluesdk.uitl.Lg;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HangUpTelephonyUtil {

    public static void asdf() {
        try {
            // ServiceManager is a hidden class, so getService is looked up by name and invoked
            // statically with a null receiver. Any failure along the way is only printed.
            Method method = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
            IBinder binder = (IBinder) method.invoke(null, Context.TELEPHONY_SERVICE);
            ITelephony telephony = ITelephony.Stub.asInterface(binder);
            telephony.endCall();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static boolean disconnectCall() {
        boolean runResult = true;
        try {
            String keyCommand = "service call phone 5 \n";
            Runtime runtime = Runtime.getRuntime();
            // The command runs in its own process. waitFor blocks the calling thread until that
            // process exits, and finally destroys the process even if waiting is interrupted. The
            // exit status is not checked, so true only means the command launched.
            Process process = runtime.exec(keyCommand);
            try {
                process.waitFor();
            } finally {
                process.destroy();
            }
        } catch (Exception e) {
            runResult = false;
            e.printStackTrace();
        }
        return runResult;
    }

    public static boolean endCall(Context mContext) {
        boolean result;
        ITelephony iTelephony = getTelephonyService(mContext);

        if (iTelephony != null) {
            try {
                //利用反射的方式得到TelephonyManager类的私有方法并调用endCall方法,用于挂断电话
                result = iTelephony.endCall();
            } catch (Exception e) {
                result = false;
                e.printStackTrace();
            }
        } else {
            result = false;
        }

        // A false return or an exception from the direct call both land here.
        if (!result) {
            //挂断失败时在线程池中改用 shell 命令挂断
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    disconnectCall();
                }
            });
            // shutdown lets the queued task run to completion and then lets the single thread end,
            // so creating an executor per call leaves no thread behind.
            executor.shutdown();

            // endCall therefore returns true on every path. A direct failure only schedules the
            // shell fallback, whose result is neither waited for nor reported.
            result = true;
        }
        return result;
    }


    public static void endCall1(Context context) {
        // Each route sits in its own try, so a failure does not stop the later routes, including
        // an Error such as a missing hidden method. All routes run even when an earlier one has
        // succeeded.
        try {
            endCall(context);
        } catch (Error e) {
            Lg.e("endcall error=" + e.getMessage());
        } catch (Exception e) {
            Lg.e("endcall Exception=" + e.getMessage());
        }

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return;
            }

            // getDeclaredMethod on the runtime class finds only methods declared in that class.
            // setAccessible is needed because getITelephony is not part of the public API.
            Method m1 = tm.getClass().getDeclaredMethod("getITelephony");
            m1.setAccessible(true);
            Object iTelephony = m1.invoke(tm);
            if (iTelephony == null) {
                return;
            }

            Method m3 = iTelephony.getClass().getMethod("endCall");
            m3.setAccessible(true);
            m3.invoke(iTelephony);
        } catch (Error e) {
            Lg.e("endcall1 error=" + e.getMessage());
        } catch (Exception e) {
            Lg.e("endcall1 Exception=" + e.getMessage());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                /* 调用android.telecom.TelecomManager的ANSWER_PHONE_CALLS权限 */
            TelecomManager tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);

            /* 使用 ContextCompat.checkSelfPermission() 方法来检查 */
            int call_phone_permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS);

            /* 如果状态不是 PackageManager.PERMISSION_GRANTED 则代表未取得权限 */
            if (call_phone_permission != PackageManager.PERMISSION_GRANTED) {
                // Without the permission the method returns quietly, after the earlier routes have
                // already run.
                return;
            } else {
                Lg.e("权限正确 调用打电话方法");
                tm.endCall();
            }
        }
    }


    /**
     * 反射获取底层ITelephony实例对象
     */
    @SuppressLint("PrivateApi")
    private static ITelephony getTelephonyService(Context mContext) {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        ITelephony iTelephony = null;
        try {

            // Any reflection failure is caught and yields null, including the NullPointerException
            // from a null TelephonyManager. endCall treats that null as a failed direct attempt.
            Method getITelephonyMethod = Class.forName(telephonyManager.getClass().getName()).getDeclaredMethod("getITelephony");
            getITelephonyMethod.setAccessible(true);
            //获取ITelephony对象
            iTelephony = (ITelephony) getITelephonyMethod.invoke(telephonyManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iTelephony;

    }


    @SuppressLint("PrivateApi")
    public static boolean killCall(Context context) {
        try {
            // Get the boring old TelephonyManager
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Get the getITelephony() method
            Class classTelephony = TelephonyManager.class;
            Method methodGetITelephony = classTelephony.getDeclaredMethod("getITelephony");

            // Ignore that the method is supposed to be private
            methodGetITelephony.setAccessible(true);

            // Invoke getITelephony() to get the ITelephony interface
            Object telephonyInterface = methodGetITelephony.invoke(telephonyManager);

            // Get the endCall method from ITelephony
            Class telephonyInterfaceClass =
                    Class.forName(telephonyInterface.getClass().getName());
            // getDeclaredMethod looks only at the binder object's exact class, so an endCall
            // inherited from a superclass is not found. In that case, as with any other exception,
            // the method returns false.
            Method methodEndCall = telephonyInterfaceClass.getDeclaredMethod("endCall");

            // Invoke endCall()
            methodEndCall.invoke(telephonyInterface);
            return true;
        } catch (Exception ex) { // Many things can go wrong with reflection calls
            return false;
        }
    }


}
