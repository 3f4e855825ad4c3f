// The platform's hidden telephony interface as apps ship it (its Java form, no AIDL compiler here),
// so that the call hang-up code compiles. At run time the platform's own ITelephony is used; where
// it lacks endCall the callers catch the error and end the call through TelecomManager.
package com.android.internal.telephony;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITelephony extends IInterface {

    /** Ends the current call; true when there was one. */
    boolean endCall() throws RemoteException;

    abstract class Stub extends android.os.Binder implements ITelephony {

        public static ITelephony asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.android.internal.telephony.ITelephony");
            if (local instanceof ITelephony) {
                return (ITelephony) local;
            }
            return null;
        }
    }
}
