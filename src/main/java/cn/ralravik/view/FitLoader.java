/*
 * Keeps one loading dialog per Activity in a static map and posts every show and stop to the main
 * thread, so callers on any thread can use it. showLoading builds an Activity's dialog the first
 * time and shows it if hidden; stopLoading takes the entry out of the map and dismisses it. Both
 * go through the same main-thread queue, so a stop called after a show runs after it.
 */
package cn.ralravik.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 加载框: a spinner over the screen while a request or a watch operation runs, one per screen;
 * stopLoading takes that screen's spinner away. Contexts that are not screens show nothing.
 */
public class FitLoader {

    /**
     * Keyed by the Context passed in, so the same Activity finds its own dialog on every call.
     */
    private static final Map<Context, Dialog> LOADERS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showLoading(final Context context) {
        // Non-Activity contexts return before posting, so they never get a map entry.
        if (!(context instanceof Activity)) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = (Activity) context;
                // A finishing Activity gets no dialog, so no new window is opened over a screen on
                // its way out.
                if (activity.isFinishing()) {
                    return;
                }
                Dialog dialog = LOADERS.get(context);
                if (dialog == null) {
                    dialog = new Dialog(activity);
                    dialog.setContentView(new ProgressBar(activity));
                    dialog.setCancelable(false);
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    LOADERS.put(context, dialog);
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    public static void stopLoading(final Context context) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Removed rather than read, so the next showLoading for this screen builds a fresh
                // dialog.
                Dialog dialog = LOADERS.remove(context);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
