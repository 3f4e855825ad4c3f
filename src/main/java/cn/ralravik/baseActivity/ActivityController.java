package cn.ralravik.baseActivity;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's activity stack: every screen puts itself on it when created and takes itself off when
 * destroyed, so that a screen can close others by class, the whole app can be closed at once, and
 * a broadcast can find the screen in front.
 */
public class ActivityController {

    private static final List<Activity> activities = new ArrayList<>();
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    /** The screen last created or resumed, or null when none is open. */
    public static synchronized Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static synchronized void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /** Finishes every open screen of that class. */
    public static synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /** Finishes every open screen. */
    public static synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /** Whether a screen of the class with that name is open. */
    public static synchronized boolean isExist(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
