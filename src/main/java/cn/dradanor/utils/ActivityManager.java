package cn.dradanor.utils;

import android.app.Activity;

import cn.ralravik.baseActivity.ActivityController;

/**
 * The activity stack as the MVP screens and their presenters use it. It works on
 * ActivityController's stack, so there is one stack for every screen of the app.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    public static ActivityManager getAppManager() {
        return INSTANCE;
    }

    private ActivityManager() {
    }

    /**
     * Puts a newly created screen on the stack; it is also the current one until another comes to
     * the front.
     */
    public void addActivity(Activity activity) {
        ActivityController.addActivity(activity);
        ActivityController.setCurrentActivity(activity);
    }

    /**
     * Takes a destroyed screen off the stack.
     */
    public void popActivity(Activity activity) {
        ActivityController.removeActivity(activity);
    }

    /**
     * Finishes the current screen.
     */
    public void finishActivity() {
        Activity activity = ActivityController.getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every open screen of the given class.
     */
    public void finishActivity(Class<?> cls) {
        ActivityController.finishActivity(cls);
    }

    public void finishAllActivity() {
        ActivityController.finishAll();
    }
}
