/*
 * Every overload funnels into showToast(Context, String), which drops null input, switches to the
 * application context, then shows the toast at once on the main thread or posts it through one
 * shared main-looper Handler.
 */
package cn.ralravik.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.ralravik.App;

/**
 * 吐司工具: short toasts, posted to the main thread so presenters and observers may call it from any
 * thread. show() uses the application context.
 */
public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so posted toasts run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        showToast(App.getInstance(), text);
    }

    public static void show(int resId) {
        showToast(App.getInstance(), App.getInstance().getString(resId));
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(final Context context, final String text) {
        // A null context or text is ignored silently rather than throwing.
        if (context == null || text == null) {
            return;
        }
        // The Runnable captures only this and text, so a posted toast holds no reference to the
        // caller's activity.
        final Context appContext = context.getApplicationContext();
        // On the main thread the toast shows synchronously; posting happens only from other
        // threads.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
